/*
 * Handles clicks in the shop menu. Every click there is cancelled so nothing can be moved. A click
 * on a trident icon withdraws the mapped price through the economy and gives the trident. The slot
 * lookup depends on the map left by the shop's latest build.
 */
package me.norvaren.listeners;

import me.veltalix.tw.NorvaRen;
import me.norvaren.gui.ShopGUI;
import me.norvaren.tridents.CustomTrident;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class GUIClick implements Listener {

    @EventHandler
    public void onInvClick(InventoryClickEvent e) {
        // Clicks outside any inventory, or with no current item, are ignored.
        if (e.getClickedInventory() == null || e.getCurrentItem() == null) {
            return;
        }
        // The cast assumes the clicker is a Player.
        Player player = (Player) e.getWhoClicked();

        // The menu is matched by a substring of the title, which must match the title the shop
        // builds with.
        if (e.getView().getTitle().contains("Trident Warfare Shop")) {
            e.setCancelled(true); // Don't allow them to take items

            // Filters out the panes and the book, so only trident icons reach the purchase step.
            if (e.getCurrentItem().getType() != Material.TRIDENT || !e.getCurrentItem().hasItemMeta()) {
                return;
            }

            // Raw slot so clicks in the player's own inventory don't match shop slots
            CustomTrident clicked = ShopGUI.getInstance().getAssignedSlotData().get(e.getRawSlot());
            if (clicked == null) {
                return;
            }

            // If the withdrawal fails, no item is given and only the failure message is sent. On
            // success, the balance is read after the withdrawal, so the message shows what is
            // left.
            if (NorvaRen.getPlugin().getEconomy().withdrawPlayer(player, clicked.getPrice()).transactionSuccess()) {
                String balance = NorvaRen.getPlugin().getEconomy().format(NorvaRen.getPlugin().getEconomy().getBalance(player));
                // What doesn't fit in a full inventory is dropped at the player's feet.
                player.getInventory().addItem(clicked.getItemStack()).values().forEach(item -> player.getWorld().dropItem(player.getLocation(), item));
                // The %balance% placeholder is filled in, and & colour codes are translated.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', NorvaRen.getPlugin().getConfig().getString("Shop-Messages.Successful-Purchase").replace("%balance%", balance)));
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', NorvaRen.getPlugin().getConfig().getString("Shop-Messages.Unsuccessful-Purchase")));
            }

        }
    }
}
