// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

public enum Material { AIR, TRIDENT, WHITE_STAINED_GLASS_PANE, BOOK }
