// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

public record Color(int rgb) {
    public static final Color AQUA = new Color(0x00FFFF);
}
