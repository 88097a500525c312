// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/** The loaded plug-ins, their permissions' defaults and their event handlers. */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public void addPermissionDefault(String permission, Object value) {
        permissionDefaults.put(permission, value);
    }

    /** True for a permission whose default is true; "op" and unknown ones are for ops alone. */
    public boolean isGrantedByDefault(String permission) {
        return "true".equals(String.valueOf(permissionDefaults.get(permission)));
    }

    /** Finds the listener's @EventHandler methods, each taking one event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method, handler.priority()));
            }
        }
    }

    /** Runs every handler whose event type the event is, by priority, then in registration order. */
    public void callEvent(Event event) {
        List<Handler> matching = new ArrayList<>();
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                matching.add(handler);
            }
        }
        matching.sort(Comparator.comparing(Handler::priority));
        for (Handler handler : matching) {
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(Bukkit.getServer().getOut());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Stops the plug-in's commands, listeners and tasks. */
    public void disablePlugin(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
        Bukkit.getServer().unregisterCommands(plugin);
        Bukkit.getServer().print("Disabled " + plugin.getName());
    }
}
