// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An open inventory above the player's own: raw slots below its size are the top's. */
public class InventoryView {
    private final Inventory top;
    private final Player player;

    public InventoryView(Inventory top, Player player) {
        this.top = top;
        this.player = player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0 || rawSlot >= top.getSize() + player.getInventory().getSize()) {
            return null;
        }
        return rawSlot < top.getSize() ? top : player.getInventory();
    }

    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }
}
