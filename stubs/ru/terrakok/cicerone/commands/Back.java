// Stand-in for ru.terrakok.cicerone.commands.Back (Cicerone 3.x, not served here): leave the
// current screen (or the app on the root screen).
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
