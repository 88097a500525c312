/*
 * Helpers that turn potion effect and particle names between config text and Bukkit types. The
 * lookups log a warning naming tridents.yml and skip or return null for unknown entries instead of
 * throwing, so callers must handle missing values.
 */
package me.norvaren.utils;

import java.util.ArrayList;
import java.util.List;

import me.veltalix.tw.NorvaRen;

import org.bukkit.Particle;
import org.bukkit.potion.PotionEffectType;

public class TWUtils {
    /**
     * Splits the effect's name on underscores and title-cases each piece, so FIRE_RESISTANCE gives
     * "Fire Resistance " with a space after every word, the last one included.
     */
    public static String getPotionEffectTypeName(PotionEffectType type) {
        String enumName = type.getName();
        String[] pieces = enumName.split("_");

        String result = "";
        for(String piece : pieces)
            result += capitalizeWord(piece) + " ";
        return result;
    }

    /**
     * Only the rest of the word is lowercased, and the first character is kept as given. An empty
     * word makes charAt(0) throw.
     */
    public static String capitalizeWord(String word) {
        return word.charAt(0) + word.substring(1).toLowerCase();
    }

    /**
     * The output keeps the input order but may be shorter, because unknown names are logged and
     * dropped, so the result can be empty.
     */
    public static List<PotionEffectType> parsePotionEffectTypeNames(List<String> potionEffectTypeNames) {
        List<PotionEffectType> potionEffectTypes = new ArrayList<>();
        for (String potionEffectTypeName : potionEffectTypeNames) {
            PotionEffectType potionEffectType = PotionEffectType.getByName(potionEffectTypeName);
            if (potionEffectType == null) {
                NorvaRen.getPlugin().getLogger().warning("Invalid potion effect type found in tridents.yml: " + potionEffectTypeName);
                continue;
            }
            potionEffectTypes.add(potionEffectType);
        }
        return potionEffectTypes;
    }
    /**
     * Matches enum constant names ignoring case. Null or "none" returns null without a warning,
     * and an unknown name returns null with one.
     */
    public static Particle getParticleByName(String name) {
        if (name == null || name.equalsIgnoreCase("none")) {
            return null;
        }
        for (Particle particle : Particle.values()) {
            if (particle.name().equalsIgnoreCase(name)) {
                return particle;
            }
        }
        NorvaRen.getPlugin().getLogger().warning("Invalid particle type found in tridents.yml: " + name);
        return null;
    }
}
