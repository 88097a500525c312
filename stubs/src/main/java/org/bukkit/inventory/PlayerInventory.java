// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots and the off hand; the held slot is the main hand. */
public class PlayerInventory extends Inventory {
    private int heldSlot;
    private ItemStack offHand;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }

    /** Swaps the main-hand and off-hand items. */
    public void swapHands() {
        ItemStack main = getItem(heldSlot);
        setItem(heldSlot, offHand);
        offHand = main;
    }
}
