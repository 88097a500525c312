// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;

/** One world. What happens in it is printed, one line a call. */
public class World {

    /**
     * A Firework is built whatever type is asked, so a type it can't be cast to gives a
     * ClassCastException; Bukkit spawns the type requested.
     */
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        Bukkit.getServer().print("Firework spawned at " + location);
        return type.cast(new Firework(location));
    }

    public void dropItem(Location location, ItemStack item) {
        Bukkit.getServer().print("Dropped " + Server.name(item) + " at " + location);
    }

    public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.getServer().print("Explosion of power " + power + " at " + new Location(this, x, y, z));
    }

    public void strikeLightning(Location location) {
        Bukkit.getServer().print("Lightning struck at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("Particle " + particle + " x" + count + " at " + location);
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data, boolean force) {
        spawnParticle(particle, location, count);
    }
}
