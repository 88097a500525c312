/*
 * Handles the admin command: a reload path open to any sender holding tw.admin, then player-only
 * shop, help and version subcommands under the command name tridentwarfareadmin. Reload saves the
 * data file, then reloads the plugin config, then reloads tridents from file, in that order. Any
 * input that matches no branch returns false, so the server falls back to the command's usage
 * text.
 */
package me.norvaren.commands;

import me.veltalix.tw.NorvaRen;
import me.norvaren.gui.ShopGUI;
import me.norvaren.tridents.CustomTridentManager;
import me.norvaren.utils.DataManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class AdminCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Fetched up front because the reload branches save it before reloading anything.
        DataManager data = DataManager.getManager();
        FileConfiguration config = NorvaRen.getPlugin().getConfig();

        // Console path: only "reload" is handled here, and it needs tw.admin; everything else
        // drops to the final return false.
        if(!(sender instanceof Player)) {
            if(args.length > 0){
                if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("tw.admin")){
                    // The data file is written to disk first, so the in-memory player data is
                    // saved before the config is reloaded from disk.
                    data.saveConfig();
                    NorvaRen.getPlugin().reloadConfig();
                    CustomTridentManager.loadTridentsFromFile();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fNorvaRen&8] &7> &eConfig files reloaded!"));
                    return true;
                }
            }
        }

        // The reload check comes before the command-name check below, so for players too it does
        // not look at which command label was used.
        if(sender instanceof Player){
            Player p = (Player) sender;
            if(args.length > 0){
                // Player reload also plays a sound and totem particles.
                if(args[0].equalsIgnoreCase("reload") && sender.hasPermission("tw.admin")){
                    data.saveConfig();
                    NorvaRen.getPlugin().reloadConfig();
                    CustomTridentManager.loadTridentsFromFile();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fNorvaRen&8] &7> &eConfig files reloaded!"));
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 2, 2);
                    p.spawnParticle(Particle.TOTEM, p.getLocation().add(0, 1, 0), 50);
                    return true;
                }
            }
        }

        // A player who typed "reload" without tw.admin reaches this block, matches no branch and
        // ends at return false.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("tridentwarfareadmin")) {

                // With no arguments the help text is shown to admins, and anyone else is pointed
                // at /tw.
                if(args.length == 0){
                    if (sender.hasPermission("tw.admin")) {
                        // The header and footer come from config, so a missing key there gives a
                        // null that the colour translation receives.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Header")));
                        p.sendMessage(" ");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa reload  &7- Reload all files."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa shop    &7- Open the trident shop."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa help    &7- Show this help menu."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa version &7- Check the plugin version."));
                        p.sendMessage(" ");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Footer")));
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to view this!" + ChatColor.GRAY + " You can use /tw");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("shop")){
                    if(sender.hasPermission("tw.admin")){
                        ShopGUI.getInstance().openShop(p);
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("help")){
                    if(sender.hasPermission("tw.admin")){
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Header")));
                        p.sendMessage(" ");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa reload  &7- Reload all files."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa shop    &7- Open the trident shop."));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa help    &7- Show this help menu"));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/twa version &7- Check the plugin version."));
                        p.sendMessage(" ");
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Footer")));
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "You do not have permission to do that!");
                        return true;
                    }
                } else if(args[0].equalsIgnoreCase("version")) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fTW&8] &7> &fPlugin version &91.0.1"));
                    return true;
                }
            }
        }
        // Returning false makes the server print the command's usage message.
        return false;
    }
}
