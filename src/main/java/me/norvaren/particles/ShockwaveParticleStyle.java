/*
 * Rings the hit entity with 40 firework sparks on a circle of radius 4, 0.75 blocks above its
 * feet.
 */
package me.norvaren.particles;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;

public class ShockwaveParticleStyle implements TridentParticleStyle {

    @Override
    public void spawnParticles(LivingEntity hitEntity, Particle particleType) {
        for (double angle = 0; angle < 2 * Math.PI; angle += Math.PI / 20) {
            double dx = Math.cos(angle) * 4;
            double dz = Math.sin(angle) * 4;

            // Emulate a movement vector
            double moveAngle = Math.atan2(dz, dx);
            double moveX = Math.cos(moveAngle);
            double moveZ = Math.sin(moveAngle);
            hitEntity.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, hitEntity.getLocation().clone().add(dx, 0.75D, dz), 0, moveX, 0.5D, moveZ, 0.05);
        }
    }

    @Override
    public String getName() {
        return "Shockwave";
    }
}
