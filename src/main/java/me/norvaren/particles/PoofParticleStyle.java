/*
 * Bursts 30 particles of the given type around the hit entity, spread up to 1.5 blocks on each
 * axis, at speed 0.1.
 */
package me.norvaren.particles;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;

public class PoofParticleStyle implements TridentParticleStyle {

    @Override
    public void spawnParticles(LivingEntity hitEntity, Particle particleType) {
        hitEntity.getWorld().spawnParticle(particleType, hitEntity.getLocation(), 30, 1.5D, 1.5D, 1.5D, 0.1);
    }

    @Override
    public String getName() {
        return "Poof";
    }
}
