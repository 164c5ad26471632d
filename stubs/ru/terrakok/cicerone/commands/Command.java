// Stand-in for ru.terrakok.cicerone.commands.Command (Cicerone 3.x, not served here): one step of
// navigation for a Navigator to carry out.
package ru.terrakok.cicerone.commands;

public interface Command {
}
