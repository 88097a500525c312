/*
 * Keeps one shared YAML store of player data in playerdata.yml inside the plugin's data folder.
 * getManager creates the single instance and loads the file on its first call. Callers then read
 * or edit the returned configuration and call saveConfig to write it back, or reloadConfig to read
 * it again from disk.
 */
package me.norvaren.utils;

import java.io.File;
import java.io.IOException;

import me.veltalix.tw.NorvaRen;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class DataManager {
    //setup
    private static DataManager instance;
    /**
     * The first call constructs the instance and loads the file, and later calls return that same
     * instance, so the file is read only once unless reloadConfig is used.
     */
    public static DataManager getManager() {
        if (instance == null) {
            instance = new DataManager();
            instance.setupFiles();
        }
        return instance;
    }
    private DataManager() {}

    private NorvaRen plugin = NorvaRen.getPlugin(NorvaRen.class);

    public File datafile;
    public YamlConfiguration data;

    private void setupFiles() {

        datafile = new File(plugin.getDataFolder(), "playerdata.yml");

        // When the file is missing, the bundled default playerdata.yml is copied out first (false
        // means never overwrite), so the load below has a file to read.
        if (!datafile.exists()) {
            datafile.getParentFile().mkdirs();
            plugin.saveResource("playerdata.yml", false);
        }
        data = new YamlConfiguration();
        // On a read or parse failure the stack trace is printed and data stays an empty
        // configuration, not null.
        try {
            data.load(datafile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }
    //files are setup!
    public FileConfiguration getConfig() {
        return data;

    }
    public void saveConfig() {
        try {
            data.save(datafile);
            Bukkit.getServer().getConsoleSender().sendMessage("Player data saved!");
        }catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage("Player data could not be saved!");
        }

    }

    public void reloadConfig() {
        // Replaces data with a new object, so configurations obtained earlier from getConfig no
        // longer see later edits or saves.
        data = YamlConfiguration.loadConfiguration(datafile);

    }
}
