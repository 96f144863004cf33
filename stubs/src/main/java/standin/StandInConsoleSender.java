// Stand-in for the Bukkit console sender (org.bukkit.command.ConsoleCommandSender), for running the plug-in without a server.
package standin;

import org.bukkit.command.ConsoleCommandSender;

/** Has every permission; its messages are printed as "[console] text". */
public class StandInConsoleSender implements ConsoleCommandSender {

    private final StandInServer server;

    StandInConsoleSender(StandInServer server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }
}
