// Stand-in for ru.terrakok.cicerone.Navigator (Cicerone 3.x, not served here): carries out
// navigation commands on the screen.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
