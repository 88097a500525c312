// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/** A command of a plug-in, found by its name or an alias. */
public class Command {
    private final Plugin plugin;
    private final String name;
    private final List<String> aliases;
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public Command(Plugin plugin, String name, List<String> aliases, String usage) {
        this.plugin = plugin;
        this.name = name;
        this.aliases = aliases;
        this.usage = usage;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Runs the executor; when it returns false the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        if (!done && !usage.isEmpty()) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return done;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer == null ? List.of() : completer.onTabComplete(sender, this, alias, args);
    }
}
