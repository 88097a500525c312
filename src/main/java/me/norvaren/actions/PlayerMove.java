/*
 * Cancels any move that changes the x, y or z of a player in WarfareManager's countdown set. Other
 * players, and moves that only turn the head, pass unchanged.
 */
package me.norvaren.actions;

import me.veltalix.tw.WarfareManager;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMove implements Listener {

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if (!WarfareManager.getInstance().getPlayersGameStarting().contains(e.getPlayer())) {
            return;
        }
        // Players stay in place during the countdown; turning the head is still allowed.
        Location from = e.getFrom();
        Location to = e.getTo();
        if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
            e.setCancelled(true);
        }
    }
}
