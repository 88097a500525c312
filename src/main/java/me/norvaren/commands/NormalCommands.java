/*
 * Runs the player-facing norvaren and truce commands, turning chat arguments into calls on the
 * WarfareManager singleton: sending or replacing duel invites, accepting or denying them, showing
 * stats from the data file and forfeiting a running match. Messages come from plugin config keys
 * with & colour codes translated. Matches and pending requests are two-player arrays held by
 * WarfareManager, which this class reads and edits directly. The order inside a new request
 * matters, because the invited player is stored first.
 */
package me.norvaren.commands;

import me.veltalix.tw.NorvaRen;
import me.veltalix.tw.WarfareManager;
import me.norvaren.utils.DataManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class NormalCommands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Both commands need a Player, because every path uses the sender's location, UUID or
        // match membership.
        if(!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "You have to be a player to use this command!");
            return true;
        }
        Player player = (Player)sender;
        FileConfiguration config = NorvaRen.getPlugin().getConfig();
        DataManager data = DataManager.getManager();

        // Dispatch is by the lowercased registered command name, and an unknown name does nothing
        // but still returns true.
        switch (cmd.getName().toLowerCase()){
            case "norvaren":
                onNorvaRen(args, player, config, data);
                break;
            case "truce":
                onTruce(args, player, config, data);
                break;
        }
        return true;
    }

    /**
     * Checks run in a fixed order: no arguments shows help even without tw.warfare, then the
     * permission check, then exactly one argument, then the keywords, and only after those is the
     * argument treated as a player name.
     */
    private void onNorvaRen(String[] args, Player player, FileConfiguration config, DataManager data) {

        if(args == null || args.length == 0){
            sendHelpMessage(player);
            return;
        }

        if(!player.hasPermission("tw.warfare")){
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.No-Permission")));
            return;
        }

        if(args.length != 1){
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Invalid-Args")));
            return;
        }

        if(args[0].equalsIgnoreCase("deny")){
            // Deny and accept both go through stopPendingRequest; the boolean is true only for
            // accept.
            WarfareManager.getInstance().stopPendingRequest(player, false);
            return;
        }

        if(args[0].equalsIgnoreCase("accept")){
            WarfareManager.getInstance().stopPendingRequest(player, true);
            return;
        }

        if(args[0].equalsIgnoreCase("help")){
            sendHelpMessage(player);
            return;
        }

        if(args[0].equalsIgnoreCase("stats")){
            // getInt gives 0 when the player has no stored path yet, so new players see 0 wins and
            // 0 losses.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Player-Stats.View-Wins").replace("%wins%", String.valueOf(data.getConfig().getInt("Players." + player.getUniqueId() + ".wins")))));
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Player-Stats.View-Loss").replace("%losses%", String.valueOf(data.getConfig().getInt("Players." + player.getUniqueId() + ".losses")))));
            return;
        }

        // With only the sender online no invite is possible, so control goes to the Invalid-Args
        // message at the end.
        if(Bukkit.getOnlinePlayers().size() > 1){
            // getPlayer returns null when no online player matches, and contains(null) is false,
            // so unknown names fall through to Invalid-Args.
            if(Bukkit.getOnlinePlayers().contains(Bukkit.getPlayer(args[0]))){
                Player target = Bukkit.getPlayer(args[0]);
                if(player.equals(target)){
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Invalid-Args")));
                    return;
                }

                // Each match array holds the two opponents at index 0 and 1; a target in any match
                // cannot be invited.
                for(Player[] match : WarfareManager.getInstance().getPlayersInGame()){
                    if(match[0].equals(target) || match[1].equals(target)){
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.Player-In-Match")));
                        return;
                    }
                }

                // The range check is per axis, a 40-block cube centred on the sender rather than a
                // sphere. For example, sender x=100 and target x=121 gives -21 < -20, so the
                // Distance-Error message is sent.
                if(player.getLocation().getX() - target.getLocation().getX() > 20|| player.getLocation().getY() - target.getLocation().getY() > 20 || player.getLocation().getZ() - target.getLocation().getZ() > 20
                        || player.getLocation().getX() - target.getLocation().getX() < -20|| player.getLocation().getY() - target.getLocation().getY() < -20 || player.getLocation().getZ() - target.getLocation().getZ() < -20){
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("Match-Begin.Distance-Error")));
                    return;
                }
                // Any older request involving either player is cancelled first. Both members of
                // the first such pair are told it is gone, and that pair is removed.
                if(!WarfareManager.getInstance().getPendingRequests().isEmpty()){
                    for(Player[] pendingMatch : WarfareManager.getInstance().getPendingRequests()){
                        boolean stopLoop = false;
                        for(Player member : pendingMatch){
                            if(member.equals(player) || member.equals(target)){
                                member.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.No-Active-Invite")));
                                stopLoop = true;
                            }
                        }
                        if(stopLoop){
                            // The loop ends right after the removal, so the iterator is never
                            // advanced over the changed collection. Only one stale request is
                            // cleared per invite.
                            WarfareManager.getInstance().getPendingRequests().remove(pendingMatch);
                            break;
                        }
                    }
                }
                // Stored as {receiver, sender}; code that reads pending requests relies on this
                // order.
                WarfareManager.getInstance().getPendingRequests().add(new Player[]{target, player});
                player.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("Match-Invite.Invite-Message").replace("%player%", target.getName())));
                target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.Receiver-Message").replace("%sender%", player.getName())));
                return;
            }
            // Reached when the name matches no online player.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Invalid-Args")));
            return;
        }
        // Reached when the sender is the only player online.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Invalid-Args")));
    }

    /**
     * Arguments are ignored: the first match containing the player is found, and the opponent is
     * passed to leaveMatch as the killer, so giving up counts as a loss to that opponent.
     */
    private void onTruce(String[] args, Player player, FileConfiguration config, DataManager data) {
        for(Player[] match : WarfareManager.getInstance().getPlayersInGame()){
            if(match[0].equals(player) || match[1].equals(player)){
                Player killer;
                if(match[0].equals(player)){
                    killer = match[1];
                } else {
                    killer = match[0];
                }
                WarfareManager.getInstance().leaveMatch(match, player, killer);
                return;
            }
        }
        // Sent when the player is in none of the active matches.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Match-Invite.Not-In-Match-Error")));
    }

    /**
     * Reads the config again rather than taking it as a parameter, because it is also called from
     * the no-argument path before any other checks.
     */
    private void sendHelpMessage(Player player) {
        FileConfiguration config = NorvaRen.getPlugin().getConfig();
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Header")));
        player.sendMessage(" ");
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/tw stats   &7- Show your warfare stats."));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/tw <player>  &7- Invite someone to a battle."));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/tw accept  &7- Accept a battle invite."));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/tw deny    &7- Deny someones warfare invite."));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &f/truce      &7- Give up during a battle."));
        player.sendMessage(" ");
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("General-Messages.Message-Footer")));
    }
}
