/*
 * Tab completion for the player command. The fixed sub-commands and every online player's name are
 * narrowed by matching, which the admin completer also uses, and only a single argument gets
 * suggestions.
 */
package me.norvaren.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TWTabCommands implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        // An ArrayList copy is needed, since the fixed-size list from Arrays.asList could not take
        // the added names.
        List<String> options = new ArrayList<>(Arrays.asList("help", "stats", "accept", "deny"));
        for (Player player : Bukkit.getOnlinePlayers()) {
            options.add(player.getName());
        }
        return matching(options, args);
    }

    /**
     * Only the first argument is completed: the options that start with it, ignoring case.
     */
    static List<String> matching(List<String> options, String[] args) {
        List<String> result = new ArrayList<>();
        // With no argument or with two or more, the result stays empty, as with "tw stats s".
        if (args.length == 1) {
            for (String option : options) {
                if (option.toLowerCase().startsWith(args[0].toLowerCase())) {
                    result.add(option);
                }
            }
        }
        return result;
    }
}
