/*
 * Checks the custom tridents: the trail while one flies, the particles, damage and effects when it
 * hits, the passive effect while held, the exact-lore rule, how long a thrown trident stays
 * tracked, and loading tridents.yml. give picks by index in the manager's key-sorted list, so with
 * the default keys 1 to 4, index 0 is the Storm, 1 the Inferno and 2 the Blast Trident.
 */
package me.norvaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import me.norvaren.tridents.CustomTrident;
import me.norvaren.tridents.CustomTridentManager;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class TridentTest extends ServerTest {

    /** Puts the trident type at that index of the manager into the player's first empty slot. */
    static void give(String name, int index) {
        player(name).getInventory().addItem(CustomTridentManager.getCustomTridents().get(index).getItemStack());
    }

    @Test
    void boughtTridentLeavesATrailAndHitsWithItsEffects() {
        // Tom buys the Inferno Trident at slot 11 for 250 of his 300.
        run("join Tom", "join Tim", "op Tom", "eco give Tom 300", "Tom: twa shop", "click Tom 11");
        // One tick after the throw, the flying trident has left a single FLAME particle.
        assertTrue(run("throw Tom", "tick").contains("Particle FLAME x1 at"));
        String out = run("hit Tom Tim");
        // A tracked hit deals 1.0, against the 8.0 an untracked trident deals in
        // onlyAnExactLoreIsTrackedAndNotForever.
        assertTrue(out.contains("Particle FLAME x30 at") && out.contains("Tim took 1.0 damage, health 19.0"), out);
        // The hit adds 100 ticks of weakness and 60 fire ticks.
        assertEquals(100, effect("Tim", PotionEffectType.WEAKNESS));
        assertEquals(60, player("Tim").getFireTicks());
    }

    @Test
    void lightningAndExplosionWithTheirParticleStyles() {
        run("join Kim", "join Kit");
        // The Storm Trident lands in slot 0 and is thrown first; "hold Kim 1" then switches to the
        // Blast Trident in slot 1.
        give("Kim", 0);
        give("Kim", 2);
        String out = run("throw Kim", "hit Kim Kit");
        assertTrue(out.contains("Lightning struck at 0.0 64.0 0.0") && count(out, "Particle FIREWORKS_SPARK") == 40, out);
        assertTrue(effect("Kit", PotionEffectType.SLOW) > 0 && effect("Kit", PotionEffectType.BLINDNESS) > 0);
        out = run("hold Kim 1", "throw Kim", "hit Kim Kit", "tick 2");
        assertTrue(out.contains("Explosion of power 1.0 at") && out.contains("Particle EXPLOSION_NORMAL x50"), out);
        assertTrue(out.contains("Particle SMOKE_NORMAL x0 at"));
    }

    @Test
    void heldTridentRenewsItsPassiveEffect() {
        run("join Pam");
        // The Inferno Trident goes into the first empty slot, which the test treats as held.
        give("Pam", 1);
        run("tick 40");
        // More than 60 ticks remain both after 40 and after 80 ticks, so the effect is being
        // renewed, not running down.
        assertTrue(effect("Pam", PotionEffectType.FIRE_RESISTANCE) > 60);
        run("tick 40");
        assertTrue(effect("Pam", PotionEffectType.FIRE_RESISTANCE) > 60);
        // Holding the empty slot 5 for 120 ticks lets the effect lapse to 0.
        run("hold Pam 5", "tick 120");
        assertEquals(0, effect("Pam", PotionEffectType.FIRE_RESISTANCE));
    }

    @Test
    void onlyAnExactLoreIsTrackedAndNotForever() {
        run("join Uma", "join Uli");
        // A copy of the Inferno Trident with one extra lore line is not tracked: it deals the
        // plain 8.0 and shows no particles.
        ItemStack altered = CustomTridentManager.getCustomTridents().get(1).getItemStack();
        ItemMeta meta = altered.getItemMeta();
        List<String> lore = meta.getLore();
        lore.add("extra");
        meta.setLore(lore);
        altered.setItemMeta(meta);
        player("Uma").getInventory().addItem(altered);
        String out = run("throw Uma", "tick", "hit Uma Uli");
        assertTrue(out.contains("Uli took 8.0 damage") && !out.contains("Particle"), out);
        give("Uma", 1);
        // Even a real Inferno Trident deals the plain 8.0 without the 30-particle burst once 1201
        // ticks have passed since the throw.
        out = run("hold Uma 1", "throw Uma", "tick 1201", "hit Uma Uli");
        assertTrue(out.contains("Uli took 8.0 damage") && !out.contains("x30"));
    }

    @Test
    void loadingSortsByKeyAndSkipsUnknownNames() throws Exception {
        // The default file holds keys 1 to 4.
        assertEquals(List.of(1, 2, 3, 4), CustomTridentManager.getCustomTridents().stream().map(CustomTrident::getKey).toList());
        String original = Files.readString(dataFile("tridents.yml"));
        // Keys are written as 7 then 5, with the unknown names NOPE and SPARKS.
        Files.writeString(dataFile("tridents.yml"), "7:\n  Name: Odd\n  Description: d\n  Hit-Effects: [POISON, NOPE]\n  Trail-Particle-Type: SPARKS\n5:\n  Name: Even\n  Description: d\n");
        String out = run("twa reload");
        Files.writeString(dataFile("tridents.yml"), original);
        assertTrue(out.contains("WARNING: Invalid potion effect type found in tridents.yml: NOPE"), out);
        assertTrue(out.contains("WARNING: Invalid particle type found in tridents.yml: SPARKS"));
        List<CustomTrident> tridents = CustomTridentManager.getCustomTridents();
        // Loading sorts by key, keeps POISON, drops NOPE with a warning, and leaves the trail
        // particle null.
        assertEquals(List.of(5, 7), tridents.stream().map(CustomTrident::getKey).toList());
        assertEquals(List.of(PotionEffectType.POISON), tridents.get(1).getHitEffects());
        assertNull(tridents.get(1).getTrailParticleType());
        run("twa reload");
        assertFalse(CustomTridentManager.getCustomTridents().get(0).getPassiveEffects().isEmpty());
    }
}
