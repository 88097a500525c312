// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
