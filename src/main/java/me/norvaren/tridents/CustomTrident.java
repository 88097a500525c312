/*
 * Holds one configured trident type and turns it into a Bukkit trident item whose bold name and
 * lore list its hit effects, bonus effect, passive effects and description. getItemStack builds
 * the base item, getItemStackForGUI adds a price line to that result, and matchItemStack
 * recognises an item as this type by comparing its color-stripped display name with the stored
 * name. The remaining getters expose the effect and particle settings to other code.
 */
package me.norvaren.tridents;

import java.util.ArrayList;
import java.util.List;

import me.norvaren.bonus.TridentHitBonusEffect;
import me.norvaren.particles.TridentParticleStyle;
import me.norvaren.utils.TWUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;

public class CustomTrident {

    private int key;
    private String name;
    private String description;
    private int price;
    private List<PotionEffectType> hitEffects;
    private List<PotionEffectType> passiveEffects;
    private TridentHitBonusEffect hitBonusEffect;
    private TridentParticleStyle hitParticleStyle;
    private Particle hitParticleType;
    private Particle trailParticleType;

    /**
     * Values are stored as given; getItemStack calls isEmpty on both effect lists, so they must
     * not be null, while hitBonusEffect may be null.
     */
    public CustomTrident(int key, String name, String description, int price, List<PotionEffectType> hitEffects, List<PotionEffectType> passiveEffects, TridentHitBonusEffect hitBonusEffect, TridentParticleStyle hitParticleStyle, Particle hitParticleType, Particle trailParticleType) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.price = price;
        this.hitEffects = hitEffects;
        this.passiveEffects = passiveEffects;
        this.hitBonusEffect = hitBonusEffect;
        this.hitParticleStyle = hitParticleStyle;
        this.hitParticleType = hitParticleType;
        this.trailParticleType = trailParticleType;
    }

    public int getKey() {
        return this.key;
    }

    public int getPrice() {
        return this.price;
    }

    /**
     * Lore is built in a fixed order: divider, each non-empty effect section followed by a blank
     * line, the description, then a closing divider that getItemStackForGUI relies on being last.
     */
    public ItemStack getItemStack() {
        ItemStack item = new ItemStack(Material.TRIDENT, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.BOLD + name);
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.DARK_GRAY + "=================");
        if (!hitEffects.isEmpty()) {
            lore.add(ChatColor.GOLD + "Damage Effects" + ChatColor.DARK_GRAY + ":");
            for (PotionEffectType potionEffect : hitEffects) {
                lore.add(ChatColor.DARK_GRAY + "- " + ChatColor.GRAY + TWUtils.getPotionEffectTypeName(potionEffect));
            }
            lore.add("");
        }
        if (hitBonusEffect != null) {
            lore.add(ChatColor.GOLD + "Bonus Effect" + ChatColor.DARK_GRAY + ":");
            // Keeps the first character and lowercases the rest, so a name "LIGHTNING" shows as
            // "Lightning".
            lore.add(ChatColor.DARK_GRAY + "- " + ChatColor.GRAY + hitBonusEffect.getName().charAt(0) + hitBonusEffect.getName().substring(1).toLowerCase());
            lore.add("");
        }
        if (!passiveEffects.isEmpty()) {
            lore.add(ChatColor.GOLD + "Passive Effects" + ChatColor.DARK_GRAY + ":");
            for (PotionEffectType potionEffect : passiveEffects) {
                lore.add(ChatColor.DARK_GRAY + "- " + ChatColor.GRAY + TWUtils.getPotionEffectTypeName(potionEffect));
            }
            lore.add("");
        }
        lore.add(ChatColor.GOLD + "Description" + ChatColor.DARK_GRAY + ":");
        // The regex matches a literal backslash followed by n, so a config value Fast\nLight with
        // those two characters becomes the lore lines "Fast" and "Light".
        for (String line : this.description.split("\\\\n")) {
            lore.add(ChatColor.GRAY + line);
        }
        lore.add(ChatColor.DARK_GRAY + "=================");
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_ENCHANTS);
        // Loyalty III makes the thrown trident return; HIDE_ENCHANTS keeps it out of the tooltip.
        meta.addEnchant(Enchantment.LOYALTY, 3, false);
        item.setItemMeta(meta);
        return item;
    }

    public ItemStack getItemStackForGUI() {
        ItemStack item = getItemStack();
        ItemMeta meta = item.getItemMeta();
        List<String> lore = meta.getLore();
        // Both inserts go at size-1, just before the closing divider, so for price 250 the lore
        // ends with a blank line, "Purchase: $250", then the divider.
        lore.add(lore.size() - 1, "");
        lore.add(lore.size() - 1, ChatColor.YELLOW + "Purchase: $" + ChatColor.GREEN + this.price);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Only the display name counts, with lore and enchantments ignored; stripColor removes the
     * BOLD prefix that getItemStack adds.
     */
    public boolean matchItemStack(ItemStack queryItem) {
        ItemMeta queryMeta = queryItem.getItemMeta();
        return ChatColor.stripColor(queryMeta.getDisplayName()).equals(this.name);
    }

    public List<PotionEffectType> getHitEffects() {
        return this.hitEffects;
    }

    public List<PotionEffectType> getPassiveEffects() {
        return this.passiveEffects;
    }

    public TridentHitBonusEffect getHitBonusEffect() {
        return this.hitBonusEffect;
    }

    public TridentParticleStyle getHitParticleStyle() {
        return this.hitParticleStyle;
    }

    public Particle getHitParticleType() {
        return this.hitParticleType;
    }

    public Particle getTrailParticleType() {
        return this.trailParticleType;
    }
}
