/*
 * Blocks every command but /truce for players who are in the countdown or in a match, and replies
 * with the configured Blocked-Command message. Other players' commands pass untouched.
 */
package me.norvaren.actions;

import me.veltalix.tw.NorvaRen;
import me.veltalix.tw.WarfareManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreventCommands implements Listener {

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
        Player player = e.getPlayer();
        // Either the countdown set or a match found by PlayerDamaged.getMatch puts the player
        // under the rule.
        if (!WarfareManager.getInstance().getPlayersGameStarting().contains(player) && PlayerDamaged.getMatch(player) == null) {
            return;
        }
        // During the countdown and the match, /truce is the only command allowed.
        if (!e.getMessage().split(" ")[0].equalsIgnoreCase("/truce")) {
            // Only the first word is compared, ignoring case, so "/TRUCE now" passes while
            // "/truces" or "/tw stats" is cancelled.
            e.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', NorvaRen.getPlugin().getConfig().getString("General-Messages.Blocked-Command")));
        }
    }
}
