// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in loaded from a jar or classes folder, with its data folder under plugins/. */
public abstract class JavaPlugin implements Plugin {
    private PluginDescriptionFile description;
    private URLClassLoader loader;
    private File dataFolder;
    private FileConfiguration config;
    private final Logger logger = Logger.getAnonymousLogger();

    /** Reads the plugin.yml, creates the main class and registers its commands and permissions. */
    public static JavaPlugin load(File file, File pluginsFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException("no plugin.yml in " + file);
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.loader = loader;
        plugin.dataFolder = new File(pluginsFolder, description.getName());
        plugin.logger.setUseParentHandlers(false);
        plugin.logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                Bukkit.getServer().print("[" + description.getName() + "] " + record.getLevel() + ": " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.getPluginManager().addPlugin(plugin);
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            @SuppressWarnings("unchecked")
            List<String> aliases = (List<String>) command.getValue().getOrDefault("aliases", List.of());
            String usage = String.valueOf(command.getValue().getOrDefault("usage", "/" + command.getKey()));
            Bukkit.getServer().register(new Command(plugin, command.getKey(), aliases, usage));
        }
        description.getPermissions().forEach((name, entries) -> Bukkit.getPluginManager().addPermissionDefault(name, entries.get("default")));
        return plugin;
    }

    /**
     * Abstract in this stub, so every plug-in must implement it; in Bukkit, onEnable has an empty
     * default body.
     */
    public abstract void onEnable();

    @SuppressWarnings("unchecked")
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            if (type.isInstance(plugin)) {
                return (T) plugin;
            }
        }
        throw new IllegalStateException(type + " is not loaded");
    }

    @Override
    public String getName() {
        return description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Returns the server's command of that name without checking that this plug-in owns it, unlike
     * Bukkit, which returns null for another plug-in's command.
     */
    public Command getCommand(String name) {
        return Bukkit.getServer().getCommand(name);
    }

    /** The plug-in's own resource, or null. */
    public InputStream getResource(String name) {
        try {
            URL url = loader.findResource(name);
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the resource into the data folder; an existing file is kept unless replace is set. */
    public void saveResource(String name, boolean replace) {
        File target = new File(dataFolder, name);
        // An existing file is kept silently here, while Bukkit logs a warning that the file
        // already exists.
        if (target.exists() && !replace) {
            return;
        }
        target.getParentFile().mkdirs();
        try (InputStream in = getResource(name)) {
            if (in == null) {
                throw new IllegalArgumentException("no resource " + name);
            }
            Files.write(target.toPath(), in.readAllBytes());
        } catch (IOException e) {
            logger.severe("Could not save " + name + ": " + e);
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Re-reads config.yml, with the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        try (InputStream in = getResource("config.yml")) {
            if (in != null) {
                YamlConfiguration defaults = new YamlConfiguration();
                defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                config.setDefaults(defaults);
            }
        } catch (IOException | InvalidConfigurationException e) {
            logger.severe("Could not load the default config.yml: " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e);
        }
    }
}
