// Stand-in (stubs/) of the game server API for running NorvaRen from a console; not the real server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** An online player. What reaches the player is printed as "[NAME] text". */
public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private float exp;
    private InventoryView openInventory;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** Derived from the name, so it stays the same across restarts. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    /** An op has every permission; others those that plugin.yml grants by default. */
    @Override
    public boolean hasPermission(String permission) {
        return op || Bukkit.getPluginManager().isGrantedByDefault(permission);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Location, volume and pitch are ignored; only the sound's name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[" + name + "] (sound " + sound + ")");
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("[" + name + "] (particle " + particle + " x" + count + " at " + location + ")");
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /**
     * No open or close event is called; in Bukkit opening fires InventoryOpenEvent and returns the
     * view, and closing fires InventoryCloseEvent.
     */
    public void openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory, this);
        Bukkit.getServer().print("[" + name + "] (opened " + inventory.getTitle() + ")");
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print("[" + name + "] (closed " + openInventory.getTitle() + ")");
        }
        openInventory = null;
    }
}
