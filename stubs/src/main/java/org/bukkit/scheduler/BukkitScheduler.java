// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Tasks counted in ticks; the server calls tick() for each tick. */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** A scheduled task; a period of 0 runs it once. */
    public class Task {
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        private boolean cancelled;

        private Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextTick = currentTick + Math.max(1, delay);
            this.period = period;
        }

        public void cancel() {
            cancelled = true;
        }
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
        schedule(plugin, runnable, delay, 0);
        return tasks.size();
    }

    public Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    public void cancelTasks(Plugin plugin) {
        tasks.forEach(task -> task.cancelled |= task.plugin == plugin);
    }

    /** Runs the tasks that are due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextTick > currentTick) {
                continue;
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace(Bukkit.getServer().getOut());
            }
            if (task.period > 0) {
                task.nextTick += task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
