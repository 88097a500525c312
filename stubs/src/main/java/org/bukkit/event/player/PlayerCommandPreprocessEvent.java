// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A command line typed by a player, with its leading slash, before the command runs. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
    private final String message;

    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
