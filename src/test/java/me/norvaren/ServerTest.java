package me.norvaren;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * One stand-in server per test class, in a temporary folder, with the plug-in loaded from
 * target/classes by its plugin.yml; tests drive it with console lines.
 */
abstract class ServerTest {
    @TempDir
    static Path dir;
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static Server server;
    static String started;

    @BeforeAll
    static void startServer() {
        started = start(true);
    }

    static String start(boolean economy) {
        server = new Server(dir.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8), economy);
        output.reset();
        server.load(new File("target/classes"));
        return run();
    }

    /** Runs the console lines and returns what they printed. */
    static String run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        String printed = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return printed;
    }

    static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    static Path dataFile(String name) {
        return dir.resolve("plugins/NorvaRen/" + name);
    }

    static Inventory openShop(String name) {
        return player(name).getOpenInventory().getInventory(0);
    }

    static String name(ItemStack item) {
        return ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    /** Ticks left of the player's effect of that type, 0 when it has none. */
    static int effect(String name, PotionEffectType type) {
        return player(name).getActivePotionEffects().stream().filter(e -> e.getType() == type).mapToInt(PotionEffect::getDuration).sum();
    }
}
