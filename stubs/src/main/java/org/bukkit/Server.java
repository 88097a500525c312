// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: loads plug-in jars, keeps players, commands and the world, runs ticks, and reads
 * console lines (see the README for the verbs). With an economy it also stands in for Vault.
 */
public class Server {
    private final File root;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Player, Trident> thrown = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File root, PrintStream out, boolean economy) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
        if (economy) {
            Plugin vault = () -> "Vault";
            pluginManager.addPlugin(vault);
            Economy eco = new Economy();
            servicesManager.register(Economy.class, eco);
            Command give = new Command(vault, "eco", List.of(), "Usage: eco give <player> <amount>");
            give.setExecutor((sender, command, label, args) -> {
                if (args.length != 3 || !args[0].equalsIgnoreCase("give")) {
                    return false;
                }
                eco.depositPlayer(args[1], Double.parseDouble(args[2]));
                sender.sendMessage("Gave " + eco.format(Double.parseDouble(args[2])) + " to " + args[1]);
                return true;
            });
            register(give);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out, !Arrays.asList(args).contains("--no-economy"));
        for (String arg : args) {
            if (!arg.startsWith("--")) {
                server.load(new File(arg));
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.run(line);
        }
    }

    /** Loads a plug-in jar (or classes folder) by its plugin.yml and enables it. */
    public void load(File file) {
        try {
            JavaPlugin plugin = JavaPlugin.load(file, new File(root, "plugins"));
            print("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            plugin.onEnable();
        } catch (Exception e) {
            e.printStackTrace(out);
        }
    }

    /** Runs one console line. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return;
        }
        try {
            if (w[0].endsWith(":")) {
                Player player = player(w[0].substring(0, w[0].length() - 1));
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, "/" + line.substring(line.indexOf(':') + 1).trim());
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    dispatchCommand(player, event.getMessage().substring(1));
                }
                return;
            }
            switch (w[0]) {
                case "join" -> {
                    Player player = new Player(w[1], w.length > 4 ? location(w, 2) : new Location(world, 0, 64, 0));
                    players.put(w[1].toLowerCase(Locale.ROOT), player);
                    entities.add(player);
                    print(w[1] + " joined the game");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    Player player = player(w[1]);
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    players.values().remove(player);
                    entities.remove(player);
                    print(player.getName() + " left the game");
                }
                case "op" -> player(w[1]).setOp(true);
                case "tab" -> {
                    String[] args = w.length > 3 ? Arrays.copyOfRange(w, 3, w.length) : new String[] {""};
                    print("Completions: " + String.join(" ", command(w[2]).tabComplete(player(w[1]), w[2], args)));
                }
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                        tick();
                    }
                }
                case "move" -> {
                    Player player = player(w[1]);
                    PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), location(w, 2));
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) {
                        player.teleport(event.getTo());
                    }
                }
                case "hold" -> player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                case "swap" -> player(w[1]).getInventory().swapHands();
                case "click" -> click(player(w[1]), Integer.parseInt(w[2]));
                case "throw" -> {
                    Player player = player(w[1]);
                    Trident trident = new Trident(player.getLocation(), player);
                    entities.add(trident);
                    thrown.put(player, trident);
                    print(player.getName() + " threw a trident");
                    pluginManager.callEvent(new ProjectileLaunchEvent(trident));
                }
                case "hit" -> {
                    Trident trident = thrown.remove(player(w[1]));
                    if (trident == null) {
                        throw new IllegalArgumentException(w[1] + " has no trident in flight");
                    }
                    Player target = player(w[2]);
                    pluginManager.callEvent(new ProjectileHitEvent(trident, target));
                    damage(new EntityDamageByEntityEvent(trident, target, 8.0));
                    trident.remove();
                }
                case "damage" -> damage(new EntityDamageEvent(player(w[1]), Double.parseDouble(w[2])));
                case "look" -> look(player(w[1]));
                default -> dispatchCommand(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("Error: " + e.getMessage());
        }
    }

    private Location location(String[] w, int from) {
        return new Location(world, Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private Command command(String label) {
        Command command = getCommand(label);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command: " + label);
        }
        return command;
    }

    /** One tick: due tasks run, potion effects count down, entities age. */
    public void tick() {
        scheduler.tick();
        for (Entity entity : new ArrayList<>(entities)) {
            entity.tick();
        }
        entities.removeIf(Entity::isDead);
    }

    private void click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalArgumentException(player.getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        pluginManager.callEvent(event);
        ItemStack item = event.getCurrentItem();
        if (!event.isCancelled() && item != null) {
            event.getClickedInventory().setItem(view.convertSlot(rawSlot), null);
            print(player.getName() + " took " + name(item) + " from slot " + rawSlot);
        }
    }

    /** Applies the damage unless a listener cancels it; a player at 0 health dies and respawns. */
    private void damage(EntityDamageEvent event) {
        pluginManager.callEvent(event);
        if (event.isCancelled() || !(event.getEntity() instanceof LivingEntity living)) {
            return;
        }
        living.setHealth(Math.max(0, living.getHealth() - event.getFinalDamage()));
        print(living.getName() + " took " + event.getFinalDamage() + " damage, health " + living.getHealth());
        // A death here only prints and refills health to 20; no death or respawn event is called,
        // as the real server does for a dying player.
        if (living.getHealth() <= 0) {
            print(living.getName() + " died");
            living.setHealth(20);
        }
    }

    private void look(Player p) {
        List<String> items = new ArrayList<>();
        for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
            if (p.getInventory().getItem(slot) != null) {
                items.add(slot + ":" + name(p.getInventory().getItem(slot)));
            }
        }
        List<String> effects = new ArrayList<>();
        p.getActivePotionEffects().forEach(e -> effects.add(e.getType() + " " + e.getAmplifier() + " " + e.getDuration() + "t"));
        print(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", fire " + p.getFireTicks() + ", exp " + p.getExp() + ", effects " + effects + ", items " + items
                + ", view " + (p.getOpenInventory() == null ? "none" : p.getOpenInventory().getTitle()));
    }

    static String name(ItemStack item) {
        String name = item.hasItemMeta() ? ChatColor.stripColor(item.getItemMeta().getDisplayName()) : "";
        return name.isEmpty() ? item.getType().toString() : name;
    }

    /** Prints a line with its colour codes stripped. */
    public void print(String text) {
        out.println(ChatColor.stripColor(text));
    }

    public void register(Command command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
        command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(Locale.ROOT), command));
    }

    public void unregisterCommands(Plugin plugin) {
        commands.values().removeIf(command -> command.getPlugin() == plugin);
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] w = commandLine.trim().split("\\s+");
        Command command = getCommand(w[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + w[0]);
            return false;
        }
        try {
            return command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
        } catch (RuntimeException e) {
            e.printStackTrace(out);
            sender.sendMessage("An internal error occurred while running this command");
            return false;
        }
    }

    /**
     * Sends to every player and the console and returns nothing; Bukkit's broadcastMessage returns
     * the number of recipients.
     */
    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        print(message);
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    /**
     * Only a whole name, case ignored, is found here; Bukkit's getPlayer also matches an online
     * player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PrintStream getOut() {
        return out;
    }
}
