/*
 * Plugin entry point that refuses to run without a Vault economy provider: it prints a disabled
 * banner and turns itself off in that case. Otherwise it stores a static handle and prints an
 * enabled banner. It then registers listeners, makes sure config.yml exists and wires the command
 * executors and tab completers. Last, it reloads player data, loads tridents, starts two repeating
 * tasks and repeats the economy lookup one tick later. Other classes reach the plugin and its
 * economy through getPlugin and getEconomy.
 */
package me.veltalix.tw;

import java.io.File;

import me.norvaren.actions.PlayerDamaged;
import me.norvaren.actions.PlayerJoinLeave;
import me.norvaren.actions.PlayerMove;
import me.norvaren.actions.PreventCommands;
import me.norvaren.commands.AdminCommands;
import me.norvaren.commands.NormalCommands;
import me.norvaren.commands.TWATabCommands;
import me.norvaren.commands.TWTabCommands;
import me.norvaren.listeners.GUIClick;
import me.norvaren.listeners.TridentListener;
import me.norvaren.tridents.CustomTridentManager;
import me.norvaren.utils.DataManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class NorvaRen extends JavaPlugin implements Listener {

    /**
     * Assigned only after the economy check passes, so getPlugin returns null when the plugin
     * disabled itself for missing Vault.
     */
    private static NorvaRen instance;
    /**
     * Stays null until setupEconomy finds a provider, so getEconomy can return null.
     */
    private Economy economy = null;

    public void onEnable() {
        // The check comes first so a server without an economy gets no listeners, commands or
        // tasks; the return after disablePlugin skips the rest of startup.
        if (!setupEconomy() ) {
            Bukkit.getConsoleSender().sendMessage("§a========================================");
            Bukkit.getConsoleSender().sendMessage("§8[§fNorvaRen§8]§e By: ExampleDev");
            Bukkit.getConsoleSender().sendMessage("§7 ");
            Bukkit.getConsoleSender().sendMessage("§7Status: §cDisabled");
            Bukkit.getConsoleSender().sendMessage("§7Error: §cVault dependency not found!");
            Bukkit.getConsoleSender().sendMessage("§7Error: §cPlease install vault + economy");
            Bukkit.getConsoleSender().sendMessage("§7 ");
            Bukkit.getConsoleSender().sendMessage("§8[§fNorvaRen§8]§e version " + getDescription().getVersion());
            Bukkit.getConsoleSender().sendMessage("§a========================================");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        // Fetches this plugin through the plugin manager by the name "NorvaRen"; the cast holds
        // only while that name resolves to this class.
        instance = (NorvaRen) Bukkit.getServer().getPluginManager().getPlugin("NorvaRen");
        Bukkit.getConsoleSender().sendMessage("§a========================================");
        Bukkit.getConsoleSender().sendMessage("§8[§fNorvaRen§8]§e By: ExampleDev");
        Bukkit.getConsoleSender().sendMessage("§7 ");
        Bukkit.getConsoleSender().sendMessage("§7Status: §eEnabled");
        Bukkit.getConsoleSender().sendMessage("§7Error: §eNone");
        Bukkit.getConsoleSender().sendMessage("§7 ");
        Bukkit.getConsoleSender().sendMessage("§8[§fNorvaRen§8]§e version " + getDescription().getVersion());
        Bukkit.getConsoleSender().sendMessage("§a========================================");
        registerEvents();
        saveDefaultConfig();
        configMain();
        // One executor object serves both norvaren and truce, so any state it keeps is
        // shared between the two commands.
        CommandExecutor cmdExe = new NormalCommands();
        getCommand("norvaren").setExecutor(cmdExe);
        getCommand("norvaren").setTabCompleter(new TWTabCommands());
        getCommand("tridentwarfareadmin").setTabCompleter(new TWATabCommands());
        getCommand("tridentwarfareadmin").setExecutor(new AdminCommands());
        getCommand("truce").setExecutor(cmdExe);
        DataManager.getManager().reloadConfig();
        CustomTridentManager.loadTridentsFromFile();
        // Trident task starts with no delay and repeats every 40 ticks, two seconds at 20 ticks
        // per second.
        new CustomTridentManager().runTaskTimer(this, 0, 40);
        // The returned boolean is ignored here; the effect is that the economy field is replaced
        // by whatever provider is registered one tick after enable.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, this::setupEconomy, 1);
    }

    /**
     * Returns false when the Vault plugin or an Economy service registration is absent, and true
     * only for a non-null provider, which is kept in economy as a side effect.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    public static NorvaRen getPlugin() {
        return instance;
    }

    public Economy getEconomy() {
        return economy;
    }

    private void registerEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(new GUIClick(), this);
        pm.registerEvents(new PlayerDamaged(), this);
        pm.registerEvents(new PlayerJoinLeave(), this);
        pm.registerEvents(new PlayerMove(), this);
        pm.registerEvents(new PreventCommands(), this);
        TridentListener tl = new TridentListener();
        pm.registerEvents(tl, this);
        // The same TridentListener object both receives events and runs as a task every tick with
        // no initial delay, so any state it keeps is seen by both.
        tl.runTaskTimer(this,0,1);
    }

    /**
     * Acts only when config.yml is missing from the data folder, saving the in-memory config with
     * defaults copied; an existing file is left as it is.
     */
    public void configMain() {
        File config = new File(getDataFolder(), "config.yml");
        if (!config.exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

}
