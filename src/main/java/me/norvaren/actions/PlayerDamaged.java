package me.norvaren.actions;

import me.veltalix.tw.WarfareManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Ends a match instead of letting one of its players die.
 */
public class PlayerDamaged implements Listener {

    // HIGHEST, so the damage is judged after TridentListener has set a tracked trident's damage.
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDamaged(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player player = (Player) e.getEntity();
        Player[] match = getMatch(player);
        if (match == null || player.getHealth() - e.getFinalDamage() > 0) {
            return;
        }
        e.setCancelled(true);
        loseMatch(match, player);
    }

    /**
     * The match array in getPlayersInGame() that holds the player, or null.
     */
    static Player[] getMatch(Player player) {
        for (Player[] match : WarfareManager.getInstance().getPlayersInGame()) {
            if (match[0].equals(player) || match[1].equals(player)) {
                return match;
            }
        }
        return null;
    }

    /**
     * Ends the match with the player as loser and the other player of the match as winner.
     */
    static void loseMatch(Player[] match, Player loser) {
        WarfareManager.getInstance().leaveMatch(match, loser, match[0].equals(loser) ? match[1] : match[0]);
    }
}
