/*
 * Loads the trident types from tridents.yml into a shared static list and, when scheduled as a
 * repeating task, reapplies each held trident's passive potion effects to players. The list starts
 * empty, so loadTridentsFromFile must run before run or getCustomTridents return anything useful;
 * each reload replaces its contents. Bonus effects and particle styles are fixed instances
 * registered in the static block and looked up by name while loading.
 */
package me.norvaren.tridents;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.veltalix.tw.NorvaRen;
import me.norvaren.bonus.ExplosionBonusEffect;
import me.norvaren.bonus.FireBonusEffect;
import me.norvaren.bonus.LightningBonusEffect;
import me.norvaren.bonus.TridentHitBonusEffect;
import me.norvaren.particles.HelixParticleStyle;
import me.norvaren.particles.PoofParticleStyle;
import me.norvaren.particles.ShockwaveParticleStyle;
import me.norvaren.particles.TridentParticleStyle;
import me.norvaren.utils.TWUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class CustomTridentManager extends BukkitRunnable {

    /**
     * Kept sorted by key after each load; getCustomTridents hands out this same list, so callers
     * see later reloads.
     */
    private static List<CustomTrident> tridentTypes = new ArrayList<>();

    private static List<TridentParticleStyle> tridentParticleStyles = new ArrayList<>();
    private static List<TridentHitBonusEffect> tridentHitBonusEffects = new ArrayList<>();

    static {
        tridentParticleStyles.add(new PoofParticleStyle());
        tridentParticleStyles.add(new HelixParticleStyle());
        tridentParticleStyles.add(new ShockwaveParticleStyle());
        tridentHitBonusEffects.add(new ExplosionBonusEffect());
        tridentHitBonusEffects.add(new FireBonusEffect());
        tridentHitBonusEffects.add(new LightningBonusEffect());
    }

    public static void loadTridentsFromFile() {
        // Clearing first means a reload drops types removed from the file instead of duplicating
        // the rest.
        tridentTypes.clear();
        File tridentsYml = new File(NorvaRen.getPlugin().getDataFolder().getAbsolutePath() + "/tridents.yml");
        // On first start the bundled tridents.yml resource is copied into the plugin data folder;
        // a failed write is only logged and loading still continues.
        if(!tridentsYml.exists()) {
            try (InputStream stream = NorvaRen.getPlugin().getResource("tridents.yml")) {
                tridentsYml.getParentFile().mkdir();
                Files.copy(stream, Paths.get(tridentsYml.getAbsolutePath()));
                NorvaRen.getPlugin().getLogger().warning("Created tridents.yml file");
            } catch (IOException e) {
                e.printStackTrace();
                NorvaRen.getPlugin().getLogger().severe("Unable to write tridents.yml to disk!");
            }
        }
        ConfigurationSection mainSection = YamlConfiguration.loadConfiguration(tridentsYml);
        for(String key : mainSection.getKeys(false)) {
            ConfigurationSection section = mainSection.getConfigurationSection(key);
            // Top-level keys must be integers; a key "3" becomes sort key 3, while a non-numeric
            // key throws NumberFormatException and stops the load.
            int keyValue = Integer.parseInt(key);
            String name = section.getString("Name");
            String description = section.getString("Description");
            int price = section.getInt("Price");
            List<PotionEffectType> hitEffects = TWUtils.parsePotionEffectTypeNames(section.getStringList("Hit-Effects"));
            List<PotionEffectType> passiveEffects = TWUtils.parsePotionEffectTypeNames(section.getStringList("Passive-Effects"));

            // Unknown or missing names give null, which CustomTrident treats as having no bonus
            // effect.
            TridentHitBonusEffect hitBonusEffect = getHitBonusEffect(section.getString("Hit-Bonus-Effect"));
            TridentParticleStyle hitParticleStyle = getParticleStyle(section.getString("Hit-Particle-Style"));
            Particle hitParticleType = TWUtils.getParticleByName(section.getString("Hit-Particle-Type"));
            Particle trailParticleType = TWUtils.getParticleByName(section.getString("Trail-Particle-Type"));
            tridentTypes.add(new CustomTrident(keyValue, name, description, price, hitEffects, passiveEffects, hitBonusEffect, hitParticleStyle, hitParticleType, trailParticleType));
        }
        // Sorting gives an order independent of the file, so keys written as 3, 1, 2 load as 1, 2,
        // 3.
        tridentTypes.sort(Comparator.comparingInt(CustomTrident::getKey));
    }

    /**
     * Case-insensitive linear search; a null name matches nothing because equalsIgnoreCase(null)
     * is false.
     */
    private static TridentHitBonusEffect getHitBonusEffect(String name) {
        for(TridentHitBonusEffect hitEffect : tridentHitBonusEffects) {
            if(hitEffect.getName().equalsIgnoreCase(name)) return hitEffect;
        }
        return null;
    }

    private static TridentParticleStyle getParticleStyle(String name) {
        for(TridentParticleStyle style : tridentParticleStyles) {
            if(style.getName().equalsIgnoreCase(name)) return style;
        }
        return null;
    }

    public static List<CustomTrident> getCustomTridents() {
        return tridentTypes;
    }

    @Override
    public void run() {
        // For each online player holding a trident in the main hand, only the first type whose
        // name matches applies.
        for(Player player : Bukkit.getOnlinePlayers()) {
            ItemStack item = player.getInventory().getItemInMainHand();
            if(item.getType() == Material.TRIDENT) {
                for(CustomTrident trident : tridentTypes) {
                    if(trident.matchItemStack(item)) {
                        for(PotionEffectType potionEffectType : trident.getPassiveEffects()) {
                            // Grants the effect for 100 ticks (five seconds at 20 ticks per
                            // second) at amplifier 0, the weakest level, forcing replacement of an
                            // existing effect of that type, so the effect persists only while the
                            // task repeats within that window.
                            player.addPotionEffect(new PotionEffect(potionEffectType, 100, 0), true);
                        }
                        break;
                    }
                }
            }
        }
    }
}
