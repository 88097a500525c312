// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Trident;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
    private final Trident projectile;
    private final Entity hitEntity;

    public ProjectileHitEvent(Trident projectile, Entity hitEntity) {
        this.projectile = projectile;
        this.hitEntity = hitEntity;
    }

    public Trident getEntity() {
        return projectile;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }
}
