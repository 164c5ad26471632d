// Stand-in for ru.terrakok.cicerone.Router (Cicerone 3.x, not served here; the library's
// BaseRouter is folded in): turns navigation calls into commands for the navigator.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

public class Router {
    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    /** Clears the back stack and shows the screen as its root. */
    public void newRootScreen(String screenKey) {
        executeCommands(new BackTo(null), new Replace(screenKey, null));
    }

    public void showSystemMessage(String message) {
        executeCommands(new SystemMessage(message));
    }
}
