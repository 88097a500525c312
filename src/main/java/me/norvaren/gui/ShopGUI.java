/*
 * Builds a 45-slot chest menu that lists each custom trident inside a pane border, with a book
 * showing the player's balance, and opens it for that player. The single shared instance keeps the
 * slot-to-trident map from the most recent build. The click listener reads that map to resolve a
 * purchase, so the map is replaced whenever any player opens the shop.
 */
package me.norvaren.gui;

import java.util.HashMap;
import java.util.Map;

import me.veltalix.tw.NorvaRen;
import me.norvaren.tridents.CustomTrident;
import me.norvaren.tridents.CustomTridentManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShopGUI {

    private static ShopGUI instance;
    /**
     * Keys are top-inventory slot indexes. The map is created fresh on every build, so it only
     * holds slots filled in the latest build.
     */
    private Map<Integer, CustomTrident> assignedSlots; // <Slot number: trident>

    private ShopGUI() {

    }

    public static ShopGUI getInstance() {
        if (instance == null) {
            instance = new ShopGUI();
        }
        return instance;
    }

    public void openShop(Player player) {
        player.openInventory(buildShopInventory(player));
    }

    public Map<Integer, CustomTrident> getAssignedSlotData() {
        return assignedSlots;
    }

    // Builds the shop inventory with the purchasable tridents, a pane border and the player's balance.
    private Inventory buildShopInventory(Player player) {

        // The menu has no holder. The click listener recognises it by this title text, so the two
        // strings must stay in step.
        Inventory shop = Bukkit.createInventory(null, 45, "Trident Warfare Shop");
        assignedSlots = new HashMap<>();

        ItemStack pane = new ItemStack(Material.WHITE_STAINED_GLASS_PANE);
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName(ChatColor.WHITE + " ");
        pane.setItemMeta(paneMeta);

        ItemStack book = new ItemStack(Material.BOOK);
        ItemMeta bookMeta = book.getItemMeta();
        Economy eco = NorvaRen.getPlugin().getEconomy();
        bookMeta.setDisplayName(ChatColor.YELLOW + "Current Balance: " + ChatColor.GREEN + eco.format(eco.getBalance(player)));
        book.setItemMeta(bookMeta);

        // Traced through the loop, icons fill slots 10 to 16. Reaching the break at 16 moves the
        // next icon to 19, and later rows fill 19 to 25 and then 28 to 34. That allows at most 21
        // tridents; any further tridents are not shown.
        int currentSlot = 10, nextSlotBreak = 16;
        for (CustomTrident ct : CustomTridentManager.getCustomTridents()) {
            ItemStack tridentIcon = ct.getItemStackForGUI();
            shop.setItem(currentSlot, tridentIcon);
            assignedSlots.put(currentSlot, ct);

            if (currentSlot == nextSlotBreak) {
                currentSlot += 2;
                nextSlotBreak += 9;
            }

            currentSlot++;

            if (currentSlot > 34) {
                break; // The inner area of the shop is full
            }
        }

        // Set pane border
        for (int i = 0; i <= 9; i++) {
            shop.setItem(i, pane);
        }

        // Left column: slots 9, 18 and 27.
        for (int i = 9; i <= 27; i += 9) {
            shop.setItem(i, pane);
        }

        // Right column: slots 17, 26 and 35.
        for (int i = 17; i <= 35; i += 9) {
            shop.setItem(i, pane);
        }

        // Bottom row. It must be written before the book, which replaces the pane at slot 40 in
        // the middle of this row.
        for (int i = 36; i <= 44; i++) {
            shop.setItem(i, pane);
        }

        shop.setItem(40, book);

        return shop;
    }
}
