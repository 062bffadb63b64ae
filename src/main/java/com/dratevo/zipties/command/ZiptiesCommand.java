/*
 * Sells one pack of the configured ziptie item through the Vault economy. A player with the use
 * permission and a balance of at least the configured price receives a copy of the item and is
 * charged that price.
 */
package com.dratevo.zipties.command;

import com.dratevo.zipties.Zipties;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ZiptiesCommand implements CommandExecutor {

	private final Zipties zipties;

	public ZiptiesCommand(Zipties instance) {
		this.zipties = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders also get the no-permission message, since only players can buy.
		if (!(sender instanceof Player) || !sender.hasPermission("zipties.use")) {
			sender.sendMessage(zipties.getMessageManager().getMessageWithPrefix("no-permission"));
			return true;
		}

		final Player player = (Player) sender;
		Economy economy = zipties.getEconomy();

		// An equal balance is enough: with a price of 1000 and a balance of 1000 the purchase goes
		// through and leaves 0.
		if (economy.getBalance(player) >= zipties.getConfigManager().getZiptiesPrice()) {
			// The item goes in before the money is taken; if the inventory is full, addItem
			// returns the leftovers and they are dropped at the player's feet.
			player.getInventory().addItem(zipties.getConfigManager().getZiptiesItem().clone()).values().forEach(leftover -> player.getWorld().dropItem(player.getLocation(), leftover));
			economy.withdrawPlayer(player, zipties.getConfigManager().getZiptiesPrice());
			player.sendMessage(zipties.getMessageManager().getMessageWithPrefix("purchase-zipties"));
		} else {
			player.sendMessage(zipties.getMessageManager().getMessageWithPrefix("not-enough-money"));
		}
		return true;
	}

}
