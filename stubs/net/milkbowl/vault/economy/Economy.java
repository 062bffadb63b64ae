// Part of the stand-in, for Vault and an economy plugin: balances in memory, from 0.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0D);
	}

	/**
	 * Unlike Vault, this returns no EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) {
		balances.merge(player.getName(), -amount, Double::sum);
	}

	public void depositPlayer(Player player, double amount) {
		balances.merge(player.getName(), amount, Double::sum);
	}
}
