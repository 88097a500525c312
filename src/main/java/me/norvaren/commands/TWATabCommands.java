/*
 * Tab completion for the admin command: TWTabCommands.matching checks the first argument against
 * reload, shop, help and version.
 */
package me.norvaren.commands;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TWATabCommands implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        return TWTabCommands.matching(Arrays.asList("reload", "shop", "help", "version"), args);
    }
}
