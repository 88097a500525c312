// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);

    String getName();
}
