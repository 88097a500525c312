// Stand-in (stubs/) of the Vault economy API: an in-memory economy; not the real Vault.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.entity.Player;

/** Balances by player name, in dollars. */
public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public String format(double amount) {
        return String.format(Locale.ROOT, "$%.2f", amount);
    }

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName().toLowerCase(Locale.ROOT), 0.0);
    }

    /** Fails, taking nothing, when the balance is short. */
    public EconomyResponse withdrawPlayer(Player player, double amount) {
        double balance = getBalance(player);
        if (balance < amount) {
            return new EconomyResponse(false);
        }
        balances.put(player.getName().toLowerCase(Locale.ROOT), balance - amount);
        return new EconomyResponse(true);
    }

    public EconomyResponse depositPlayer(String name, double amount) {
        balances.merge(name.toLowerCase(Locale.ROOT), amount, Double::sum);
        return new EconomyResponse(true);
    }
}
