/*
 * Contract for drawing a chosen particle type at a location, identified by name.
 */
package me.norvaren.tridents;

import org.bukkit.Location;
import org.bukkit.Particle;

public interface TridentParticleStyle {

    void spawnParticles(Location loc, Particle particleType);

    String getName();

}
