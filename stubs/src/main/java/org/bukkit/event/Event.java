// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.event;

/** An event; the server honours a cancelled one. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
