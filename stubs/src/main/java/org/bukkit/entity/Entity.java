// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
    private final EntityType type;
    private Location location;
    private int ticksLived;
    private int fireTicks;
    private boolean dead;

    protected Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public String getName() {
        return type.toString();
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public int getTicksLived() {
        return ticksLived;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isValid() {
        return !dead;
    }

    public void remove() {
        dead = true;
    }

    /** One server tick: the entity ages. */
    public void tick() {
        // Fire ticks stay as set; on the real server a burning entity's fire ticks count down each
        // tick.
        ticksLived++;
    }
}
