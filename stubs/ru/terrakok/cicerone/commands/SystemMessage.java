// Stand-in for ru.terrakok.cicerone.commands.SystemMessage (Cicerone 3.x, not served here): show a
// short message to the user.
package ru.terrakok.cicerone.commands;

public class SystemMessage implements Command {
    private final String message;

    public SystemMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
