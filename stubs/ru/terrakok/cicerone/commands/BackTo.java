// Stand-in for ru.terrakok.cicerone.commands.BackTo (Cicerone 3.x, not served here): return to the
// screen with the key on the back stack; a null key returns to the root.
package ru.terrakok.cicerone.commands;

public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
