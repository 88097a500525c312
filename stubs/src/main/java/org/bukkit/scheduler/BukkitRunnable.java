// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitScheduler.Task task;

    public BukkitScheduler.Task runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().schedule(plugin, this, delay, period);
        return task;
    }

    public void cancel() {
        task.cancel();
    }
}
