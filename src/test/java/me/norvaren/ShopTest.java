/*
 * Checks the shop inventory's layout, purchases paid through the stub economy, and the cap on how
 * many tridents the shop shows. Players are made operators so the admin command twa shop opens the
 * shop for them.
 */
package me.norvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.norvaren.gui.ShopGUI;
import me.veltalix.tw.NorvaRen;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ShopTest extends ServerTest {

    @Test
    void shopShowsTheTridentsInKeyOrder() {
        assertTrue(run("join Sue", "op Sue", "eco give Sue 70", "Sue: twa shop").contains("[Sue] (opened Trident Warfare Shop)"));
        Inventory shop = openShop("Sue");
        // 45 slots make five rows of nine.
        assertEquals(45, shop.getSize());
        List<String> names = new ArrayList<>();
        // The four tridents take slots 10 to 13 in key order, and slot 14 stays empty.
        for (int slot = 10; slot <= 13; slot++) {
            names.add(name(shop.getItem(slot)));
        }
        assertEquals(List.of("Storm Trident", "Inferno Trident", "Blast Trident", "Venom Trident"), names);
        List<String> lore = shop.getItem(10).getItemMeta().getLore();
        assertTrue(lore.contains(ChatColor.GRAY + "Charged by the storm.") && lore.contains(ChatColor.YELLOW + "Purchase: $" + ChatColor.GREEN + 400), lore.toString());
        assertNull(shop.getItem(14));
        // Slots 0, 9, 17, 36 and 44 lie on the border of the 9-wide grid.
        for (int slot : new int[] {0, 9, 17, 36, 44}) {
            assertEquals(Material.WHITE_STAINED_GLASS_PANE, shop.getItem(slot).getType());
        }
        // The stub economy formats 70 as "$70.00" with two decimals.
        assertEquals("Current Balance: $70.00", name(shop.getItem(40)));
    }

    @Test
    void purchaseWithdrawsAndGivesTheTrident() {
        run("join Pat", "op Pat", "eco give Pat 500", "Pat: twa shop");
        // 500 - 250 = 250 left means the Inferno Trident in slot 11 costs 250. The click leaves
        // the shop item in place.
        assertTrue(run("click Pat 11").contains("[Pat] [NorvaRen] > Purchase complete! Your balance: $250.00"));
        assertEquals("Inferno Trident", name(player("Pat").getInventory().getItem(0)));
        assertNotNull(openShop("Pat").getItem(11));
        // Clicks on a border pane and on the balance item print nothing and take nothing out of
        // the shop.
        assertEquals("", run("click Pat 0", "click Pat 40"));
        assertNotNull(openShop("Pat").getItem(0));
        // A short balance buys nothing.
        assertTrue(run("click Pat 12").contains("[Pat] [NorvaRen] > You cannot afford this trident."));
        assertNull(player("Pat").getInventory().getItem(1));
        assertEquals(250, NorvaRen.getPlugin().getEconomy().getBalance(player("Pat")));
        // With a full inventory the bought trident drops at the buyer's feet.
        for (int slot = 1; slot < 36; slot++) {
            player("Pat").getInventory().setItem(slot, new ItemStack(Material.BOOK));
        }
        assertTrue(run("click Pat 11").contains("Dropped Inferno Trident at 0.0 64.0 0.0"));
    }

    @Test
    void shopHoldsAtMost21Tridents() throws Exception {
        String original = Files.readString(dataFile("tridents.yml"));
        StringBuilder many = new StringBuilder();
        for (int key = 1; key <= 25; key++) {
            many.append(key).append(":\n  Name: T").append(key).append("\n  Description: d\n  Price: 1\n");
        }
        // 25 entries are written, and the original file is restored and reloaded so later tests
        // see the usual four tridents.
        Files.writeString(dataFile("tridents.yml"), many);
        run("twa reload", "join Cap", "op Cap", "Cap: twa shop");
        Files.writeString(dataFile("tridents.yml"), original);
        run("twa reload");
        // The inner 3 rows of 7 columns hold 3 × 7 = 21 tridents, the last at slot 3 × 9 + 7 = 34,
        // so slot 35 is still border.
        assertEquals(21, ShopGUI.getInstance().getAssignedSlotData().size());
        assertEquals("T21", name(openShop("Cap").getItem(34)));
        assertEquals(Material.WHITE_STAINED_GLASS_PANE, openShop("Cap").getItem(35).getType());
    }
}
