// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.potion;

/** The effect types that the plug-in and its tridents.yml name. */
public enum PotionEffectType {
    DAMAGE_RESISTANCE, SPEED, SLOW, POISON, WEAKNESS, BLINDNESS, FIRE_RESISTANCE, JUMP, GLOWING;

    public String getName() {
        return name();
    }

    /** The type of that name, ignoring case, or null. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
