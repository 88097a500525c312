/*
 * Runs one-on-one matches between two players. It keeps pending invites as player pairs, players
 * in the countdown, and running matches. It also snapshots each player's location, game mode,
 * food, fire ticks, XP, health and potion effects. stopPendingRequest settles an invite; on
 * acceptance joinMatch takes the snapshots and schedules a 600-tick countdown that opens the shop
 * and then moves the pair into play. leaveMatch pays out prize commands, restores the snapshots,
 * broadcasts the result and records wins and losses through updateStats. All state sits in a
 * lazily created singleton whose getters hand out the live collections.
 */
package me.veltalix.tw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.norvaren.gui.ShopGUI;
import me.norvaren.utils.DataManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WarfareManager {

    /**
     * Created on the first getInstance call and kept for the rest of the run.
     */
    private static WarfareManager instance;
    /**
     * Each entry is a two-player array; stopPendingRequest reads index 0 and 1 and compares whole
     * arrays with Arrays.equals, so element order matters.
     */
    private List<Player[]> pendingNorvaRenRequests = new ArrayList<>();
    /**
     * Holds players between acceptance and tick 600; joinMatch adds both, and each player's final
     * countdown task removes that player.
     */
    private List<Player> playersGameStarting = new ArrayList<>();
    /**
     * Each match is the same array passed to joinMatch, added once per player at tick 600, so a
     * pair appears twice; leaveMatch removes it once per player.
     */
    private List<Player[]> playersInGame = new ArrayList<>();
    /**
     * Snapshot maps are filled in joinMatch and emptied per player in leaveMatch, which unboxes
     * the values and so needs an entry for every player it restores.
     */
    private Map<Player, Location> originalLocation = new HashMap<>();
    private Map<Player, GameMode> originalGamemode = new HashMap<>();
    private Map<Player, Integer> originalFoodLevel = new HashMap<>();
    private Map<Player, Integer> originalFireTicks = new HashMap<>();
    private Map<Player, Float> originalEXP = new HashMap<>();
    private Map<Player, Double> originalHealth = new HashMap<>();
    private Map<Player, Collection<PotionEffect>> originalPotionEffects = new HashMap<>();

    public static WarfareManager getInstance() {
        if(instance == null) {
            instance = new WarfareManager();
        }
        return instance;
    }

    /**
     * Always returns true. Both players are snapshotted before any task is scheduled, so
     * leaveMatch restores their state from before the match; the config captured here is read when
     * each task runs.
     */
    private boolean joinMatch(Player accepter, Player requester, Player[] players) {
        FileConfiguration config = NorvaRen.getPlugin().getConfig();
        originalLocation.put(accepter, accepter.getLocation());
        originalGamemode.put(accepter, accepter.getGameMode());
        originalFoodLevel.put(accepter, accepter.getFoodLevel());
        originalFireTicks.put(accepter, accepter.getFireTicks());
        originalEXP.put(accepter, accepter.getExp());
        originalHealth.put(accepter, accepter.getHealth());
        originalPotionEffects.put(accepter, accepter.getActivePotionEffects());
        originalLocation.put(requester, requester.getLocation());
        originalGamemode.put(requester, requester.getGameMode());
        originalFoodLevel.put(requester, requester.getFoodLevel());
        originalFireTicks.put(requester, requester.getFireTicks());
        originalEXP.put(requester, requester.getExp());
        originalHealth.put(requester, requester.getHealth());
        originalPotionEffects.put(requester, requester.getActivePotionEffects());
        playersGameStarting.add(accepter);
        playersGameStarting.add(requester);
        // Countdown in ticks: weapon select after 1s, shop opens at 4s, match starts at 30s
        for(Player plr : players) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Weapon-Select")));
                    // Amplifier 1 is Resistance II for 600 ticks, so from tick 20 it lasts until
                    // tick 620, one second past the start.
                    plr.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 1));
                }
            }, 20);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "26")));
                    // The shop opened here stays open until the closeInventory call at tick 580,
                    // just before the match begins.
                    ShopGUI.getInstance().openShop(plr);
                }
            }, 80);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "20")));
                }
            }, 200);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "10")));
                }
            }, 400);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "5")));
                    // From five seconds down, every second also plays a bass note at volume 2 and
                    // pitch 2.
                    plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 2, 2);
                }
            }, 500);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "4")));
                    plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 2, 2);
                }
            }, 520);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "3")));
                    plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 2, 2);
                }
            }, 540);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "2")));
                    plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 2, 2);
                }
            }, 560);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Message-Countdown").replaceAll("%seconds%", "1")));
                    plr.playSound(plr.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 2, 2);
                    plr.closeInventory();
                }
            }, 580);
            Bukkit.getScheduler().scheduleSyncDelayedTask(NorvaRen.getPlugin(), new Runnable() {
                @Override
                public void run() {
                    // Runs once for each player, which is why the shared array is added to
                    // playersInGame twice.
                    playersGameStarting.remove(plr);
                    playersInGame.add(players);
                    plr.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Begin.Countdown." +
                            "Start-Message")));
                    plr.playSound(plr.getLocation(), Sound.BLOCK_ANVIL_USE, 2, 2);
                    // Game mode, fire and food are reset for the fight; health and XP keep their
                    // current values.
                    plr.setGameMode(GameMode.SURVIVAL);
                    plr.setFireTicks(0);
                    plr.setFoodLevel(20);
                }
            }, 600);
        }
        return true;
    }

    /**
     * player is the loser and killer the winner; both must be in players and have snapshots from
     * joinMatch.
     */
    public void leaveMatch(Player[] players, Player player, Player killer) {
        Firework f = killer.getWorld().spawn(killer.getLocation(), Firework.class);
        FireworkMeta fm = f.getFireworkMeta();
        fm.addEffect(FireworkEffect.builder().flicker(true).trail(true).with(FireworkEffect.Type.BALL_LARGE).withColor(Color.AQUA).build());
        f.setFireworkMeta(fm);
        // Each Prize-Commands entry is run by the console with %winner% and %loser% replaced
        // literally by the two names.
        for(String command : NorvaRen.getPlugin().getConfig().getStringList("Prize-Commands")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%winner%", killer.getPlayer().getName())
                    .replace("%loser%", player.getPlayer().getName()));
        }
        for(Player p : players) {
            // Each player is returned to the location, game mode, food, fire, XP and health taken
            // when the invite was accepted.
            p.teleport(WarfareManager.getInstance().getOriginalLocation().get(p));
            p.setGameMode(WarfareManager.getInstance().getOriginalGamemode().get(p));
            p.setFoodLevel(WarfareManager.getInstance().getOriginalFoodLevel().get(p));
            p.setFireTicks(WarfareManager.getInstance().getOriginalFireTicks().get(p));
            p.setExp(WarfareManager.getInstance().getOriginalEXP().get(p));
            p.setHealth(WarfareManager.getInstance().getOriginalHealth().get(p));
            // Current effects such as the countdown resistance are removed first so only the saved
            // effects remain afterwards.
            if (!p.getActivePotionEffects().isEmpty()) {
                for (PotionEffect potion : p.getActivePotionEffects()) {
                    p.removePotionEffect(potion.getType());
                }
            }
            for (PotionEffect potion : WarfareManager.getInstance().getOriginalPotionEffects().get(p)) {
                p.addPotionEffect(potion);
            }
            // Called once per player, matching the two additions made at tick 600.
            WarfareManager.getInstance().getPlayersInGame().remove(players);
            WarfareManager.getInstance().getOriginalLocation().remove(p);
            WarfareManager.getInstance().getOriginalGamemode().remove(p);
            WarfareManager.getInstance().getOriginalFoodLevel().remove(p);
            WarfareManager.getInstance().getOriginalFireTicks().remove(p);
            WarfareManager.getInstance().getOriginalEXP().remove(p);
            WarfareManager.getInstance().getOriginalHealth().remove(p);
            WarfareManager.getInstance().getOriginalPotionEffects().remove(p);
        }
        FileConfiguration config = NorvaRen.getPlugin().getConfig();
        killer.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Broadcast.Winner-Points")));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Broadcast.Loser-Points")));
        // Names are inserted after colour codes are translated, so an & inside a name is not
        // turned into a colour.
        String messageToBroadcast = ChatColor.translateAlternateColorCodes('&', config.getString("Match-Broadcast." +
                "End-Message")).replaceAll("%winner%", killer.getName()).replaceAll("%loser%", player.getName());
        Bukkit.broadcastMessage(messageToBroadcast);
        // Each updateStats call saves the data file, so a finished match saves it twice.
        updateStats(killer, true);
        updateStats(player, false);
    }

    /**
     * Under Players.<uuid>, wins and losses are set to 0 when absent, and then one of them is
     * raised; a new player who wins ends with wins 1 and losses 0.
     */
    public void updateStats(Player player, boolean playerWon) {
        DataManager data = DataManager.getManager();
        if(!data.getConfig().contains("Players."+player.getUniqueId()+".wins")) {
            data.getConfig().set("Players."+player.getUniqueId()+".wins", 0);
        }
        if(!data.getConfig().contains("Players."+player.getUniqueId()+".losses")) {
            data.getConfig().set("Players."+player.getUniqueId()+".losses", 0);
        }
        if(playerWon) {
            data.getConfig().set("Players." + player.getUniqueId() + ".wins", data.getConfig().getInt("Players." + player.getUniqueId() + ".wins") + 1);
        } else {
            data.getConfig().set("Players." + player.getUniqueId() + ".losses", data.getConfig().getInt("Players." + player.getUniqueId() + ".losses") + 1);
        }
        data.saveConfig();
    }

    /**
     * Returns true on every path. The No-Active-Invite message is sent when the list is empty or
     * no entry starts with the accepter.
     */
    public boolean stopPendingRequest(Player accepter, boolean isAccepting) {
        Player requester = null;
        FileConfiguration config = NorvaRen.getPlugin().getConfig();
        if(pendingNorvaRenRequests.isEmpty()) {
            accepter.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.No-Active-Invite")));
            return true;
        }
        for(Player[] players : pendingNorvaRenRequests) {
            if(players[0].equals(accepter)) {
                // indexOf returns the first index whose element equals accepter, which is 0 here
                // because players[0] just matched, so requester becomes players[1].
                if(Arrays.asList(players).indexOf(accepter) == 1) {
                    requester = players[0];
                } else {
                    requester = players[1];
                }
                break;
            }
        }
        if(requester == null) {
            accepter.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.No-Active-Invite")));
            return true;
        }
        // The rebuilt pair keeps the stored order, accepter then requester, so Arrays.equals finds
        // the entry; the break right after the removal ends the loop over the list just changed.
        Player[] players = new Player[] {accepter, requester};
        for(Player[] pp : pendingNorvaRenRequests) {
            if(Arrays.equals(pp, players)) {
                pendingNorvaRenRequests.remove(pp);
                break;
            }
        }
        // Accepting notifies both players and starts the match; denying only sends messages and
        // takes no snapshots.
        if(isAccepting) {
            accepter.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite." +
                    "Accepted-Request").replace("%player%", requester.getName())));
            requester.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite." +
                    "Accepted-Received").replace("%sender%", accepter.getName())));
            joinMatch(accepter, requester, players);
        } else {
            accepter.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite." +
                    "Denied-Request")));
            requester.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite." +
                    "Denied-Received").replace("%sender%", accepter.getName())));
        }
        return true;
    }

    /**
     * Getters return the collections themselves, so changes callers make, as leaveMatch does,
     * alter this manager's state directly.
     */
    public List<Player[]> getPlayersInGame() {
        return playersInGame;
    }

    public Map<Player, GameMode> getOriginalGamemode() {
        return originalGamemode;
    }

    public Map<Player, Location> getOriginalLocation() {
        return originalLocation;
    }

    public Map<Player, Integer> getOriginalFoodLevel() {
        return originalFoodLevel;
    }

    public Map<Player, Integer> getOriginalFireTicks() {
        return originalFireTicks;
    }

    public Map<Player, Float> getOriginalEXP() {
        return originalEXP;
    }

    public Map<Player, Double> getOriginalHealth() {
        return originalHealth;
    }

    public Map<Player, Collection<PotionEffect>> getOriginalPotionEffects() {
        return originalPotionEffects;
    }

    public List<Player> getPlayersGameStarting() {
        return playersGameStarting;
    }

    public List<Player[]> getPendingRequests()  {
        return pendingNorvaRenRequests;
    }
}
