// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_BASS, BLOCK_ANVIL_USE, ENTITY_EXPERIENCE_ORB_PICKUP }
