/*
 * On-hit particle effect for a struck entity, with a display name.
 */
package me.norvaren.particles;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;

public interface TridentParticleStyle {

    void spawnParticles(LivingEntity hitEntity, Particle particleType);

    String getName();
}
