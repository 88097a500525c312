// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;

/** A thrown trident, in flight until it hits. */
public class Trident extends Entity {
    private final LivingEntity shooter;

    public Trident(Location location, LivingEntity shooter) {
        super(EntityType.TRIDENT, location);
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}
