/*
 * On quit, a player who is in a match loses it through PlayerDamaged's helpers, so the other
 * player wins. Then every pending battle request the player sent or received is dropped.
 */
package me.norvaren.actions;

import me.veltalix.tw.WarfareManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinLeave implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // A player who leaves during a match loses it.
        Player[] match = PlayerDamaged.getMatch(player);
        if (match != null) {
            PlayerDamaged.loseMatch(match, player);
        }
        WarfareManager.getInstance().getPendingRequests().removeIf(request -> request[0].equals(player) || request[1].equals(player));
    }
}
