/*
 * Contract for an effect played at a trident hit location, identified by name.
 */
package me.norvaren.tridents;

import org.bukkit.Location;

public interface TridentHitBonusEffect {

    void playEffect(Location loc);

    String getName();
}
