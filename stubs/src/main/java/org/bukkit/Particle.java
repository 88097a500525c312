// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

/** The particles that the plug-in and its tridents.yml name; none of them takes extra data. */
public enum Particle {
    TOTEM, EXPLOSION_NORMAL, SMOKE_NORMAL, FIREWORKS_SPARK, FLAME, CLOUD, CRIT;

    public Class<?> getDataType() {
        return Void.class;
    }
}
