/*
 * Deals a small explosion at the hit entity's position and shows a burst of explosion particles
 * above it.
 */
package me.norvaren.bonus;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;

public class ExplosionBonusEffect implements TridentHitBonusEffect{

    @Override
    public void playEffect(LivingEntity hitEntity) {
        Location loc = hitEntity.getLocation();
        // Power 1, with setFire and breakBlocks both false, so the blast damages nearby entities
        // but leaves blocks and fire alone.
        hitEntity.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 1,false, false);
        // Particles are spawned one block above the entity's feet, 50 of them.
        hitEntity.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, hitEntity.getLocation().add(0, 1, 0), 50);
    }

    @Override
    public String getName() {
        return "Explosion";
    }
}
