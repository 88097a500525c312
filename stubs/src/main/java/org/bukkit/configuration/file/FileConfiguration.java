// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

/** A configuration read from and written to a file. */
public abstract class FileConfiguration extends ConfigurationSection {
    private boolean copyDefaults;

    protected FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return new Options();
    }

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public abstract String saveToString();

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath()));
    }

    /** Writes the values; with copyDefaults, the defaults missing from them are written too. */
    public void save(File file) throws IOException {
        if (copyDefaults && defaults != null) {
            copyMissing(((FileConfiguration) defaults).map, map);
        }
        Files.writeString(file.toPath(), saveToString());
    }

    @SuppressWarnings("unchecked")
    private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
        from.forEach((key, value) -> {
            if (!to.containsKey(key)) {
                to.put(key, value);
            } else if (value instanceof Map && to.get(key) instanceof Map) {
                copyMissing((Map<String, Object>) value, (Map<String, Object>) to.get(key));
            }
        });
    }

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
