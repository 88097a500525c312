/*
 * Tracks tridents that players throw from custom trident items and applies their effects. On
 * launch, the held item's lore is matched against the custom tridents, and a match adds the entity
 * to a shared list. Each scheduled run prunes that list and draws trails. Hit and damage handlers
 * act only on entities still in the list. A trident therefore counts as custom only from its
 * launch until it is pruned.
 */
package me.norvaren.listeners;

import java.util.ArrayList;
import java.util.List;

import me.norvaren.tridents.CustomTrident;
import me.norvaren.tridents.CustomTridentManager;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class TridentListener extends BukkitRunnable implements Listener {

    /**
     * Entries are found by linear scan and leave the list only through run.
     */
    private List<ThrownTrident> tridents;

    public TridentListener() {
        tridents = new ArrayList<>();
    }

    /**
     * Compares entities by reference. It returns null for tridents not thrown from a custom item,
     * or already pruned.
     */
    private ThrownTrident getActiveTrident(Trident trident) {
        for (ThrownTrident thrownTrident : tridents) {
            if (thrownTrident.getTrident() == trident) {
                return thrownTrident;
            }
        }
        return null;
    }

    private void addTridentByMeta(Trident trident, ItemMeta meta) {
        if (meta == null) {
            return;
        }
        // The first custom trident with equal lore wins. With no match, the trident stays
        // untracked and gets no trail, effects or damage change.
        List<String> lore = meta.getLore(); // If the lore equals to a custom tridents, that trident will be used
        for (CustomTrident ct : CustomTridentManager.getCustomTridents()) {
            if (ct.getItemStack().getItemMeta().getLore().equals(lore)) {
                tridents.add(new ThrownTrident(trident, ct));
                break;
            }
        }
    }

    @Override
    public void run() {
        // Remove expired tridents
        for (int i = tridents.size() - 1; i >= 0; i--) {
            Trident trident = tridents.get(i).getTrident();
            // Remove the trident if:
            // 1) The trident has been alive for 60 seconds or more
            // 2) The trident is dead
            // 3) The trident is invalid
            if (trident.getTicksLived() >= 1200 || trident.isDead() || !trident.isValid()) {
                tridents.remove(i);
            }
        }

        // Trails are drawn once per run, so how often they appear follows the task period.
        for (ThrownTrident trident : tridents) {
            trident.spawnTrail();
        }
    }

    @EventHandler
    public void onTridentThrow(ProjectileLaunchEvent e) {
        if (e.getEntity().getType() == EntityType.TRIDENT && e.getEntity().getShooter() instanceof Player) {
            Trident trident = (Trident) e.getEntity();
            Player player = (Player) trident.getShooter();

            // The lore is read at the moment of launch from the main-hand item, or from the
            // off-hand item when the main hand holds no trident.
            ItemStack tridentItem = player.getInventory().getItemInMainHand();
            if (tridentItem.getType() != Material.TRIDENT) {
                tridentItem = player.getInventory().getItemInOffHand();
            }
            ItemMeta tridentMeta = tridentItem.getItemMeta();
            addTridentByMeta(trident, tridentMeta);
        }
    }

    @EventHandler
    public void onTridentHit(ProjectileHitEvent e) {
        if (e.getEntity().getType() == EntityType.TRIDENT) {
            Trident t = (Trident) e.getEntity();
            ThrownTrident trident = getActiveTrident(t);
            if (trident == null) {
                return;
            }
            if (e.getHitEntity() instanceof LivingEntity) {
                LivingEntity hitEntity = (LivingEntity) e.getHitEntity();

                // Each effect lasts 100 ticks (5 seconds) at amplifier 0, which is level I. The
                // trident stays tracked after the hit.
                for (PotionEffectType effectType : trident.getPotionEffects()) {
                    hitEntity.addPotionEffect(new PotionEffect(effectType, 100, 0));
                }
                trident.playBonusEffect(hitEntity);
                trident.playHitParticles(hitEntity);
            }

        }
    }

    @EventHandler
    public void onEntityDamagedByTrident(EntityDamageByEntityEvent e) {
        if (e.getDamager().getType() == EntityType.TRIDENT) {
            Trident t = (Trident) e.getDamager();
            ThrownTrident trident = getActiveTrident(t);
            if (trident == null) {
                return;
            }
            if (e.getEntity() instanceof LivingEntity) {
                // A fixed 1.0 damage replaces the normal hit damage, only for tracked tridents
                // striking living entities.
                e.setDamage(1.0D);
            }
        }
    }

}
