/*
 * Draws a twin-strand helix of smoke rising around the hit entity. It re-runs every 2 ticks so the
 * helix spins, then cancels itself.
 */
package me.norvaren.particles;

import me.veltalix.tw.NorvaRen;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.scheduler.BukkitRunnable;

public class HelixParticleStyle implements TridentParticleStyle {

    @Override
    public void spawnParticles(LivingEntity hitEntity, Particle particleType) {
        new BukkitRunnable() {

            // The rotation advances by π/8 per run. The run cancels once this passes 10π, which
            // happens after 81 runs, about 162 ticks.
            double phi = 0;

            @Override
            public void run() {
                phi += Math.PI / 8;
                // The location is fetched on each run so the helix follows the entity. Adding and
                // then subtracting the offset reuses this one copy.
                Location loc1 = hitEntity.getLocation();

                for (double t = 0; t <= 2 * Math.PI; t += Math.PI / 16) {
                    for (double i = 0; i <= 1; i++) {
                        // The radius 0.3·(2π−t) narrows from about 1.88 to 0 as the height 0.5·t
                        // climbs to about 3.14 blocks. Setting i to 0 or 1 offsets the two strands
                        // by π.
                        double x = 0.3 * (2 * Math.PI - t) * Math.cos(t + phi + i * Math.PI);
                        double y = 0.5 * t;
                        double z = 0.3 * (2 * Math.PI - t) * Math.sin(t + phi + i * Math.PI);
                        loc1.add(x, y, z);
                        hitEntity.getWorld().spawnParticle(Particle.SMOKE_NORMAL, loc1, 0, 0D, 0D, 0D, 1);
                        loc1.subtract(x, y, z);
                    }
                }

                if (phi > 10 * Math.PI) {
                    cancel();
                }
            }
        }.runTaskTimer(NorvaRen.getPlugin(), 0, 2L);
    }

    @Override
    public String getName() {
        return "Helix";
    }
}
