// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Trident;
import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {
    private final Trident projectile;

    public ProjectileLaunchEvent(Trident projectile) {
        this.projectile = projectile;
    }

    public Trident getEntity() {
        return projectile;
    }
}
