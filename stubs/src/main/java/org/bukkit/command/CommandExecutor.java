// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
