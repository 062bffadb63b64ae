/*
 * Sets the plugin up on enable in a fixed order. Configuration and then messages are loaded, the
 * ziptie and state managers are created and the economy service is looked up. Only after that are
 * the two listeners registered and the zipties and untie commands bound, each given this plugin,
 * whose getters expose those objects.
 */
package com.dratevo.zipties;

import com.dratevo.zipties.command.UntieCommand;
import com.dratevo.zipties.command.ZiptiesCommand;
import com.dratevo.zipties.config.ConfigManager;
import com.dratevo.zipties.config.MessageManager;
import com.dratevo.zipties.listeners.PlayerListener;
import com.dratevo.zipties.listeners.ZiptieListener;
import com.dratevo.zipties.state.StateManager;
import com.dratevo.zipties.state.ZiptieManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Zipties extends JavaPlugin {

	private ConfigManager configManager;
	private MessageManager messageManager;
	private ZiptieManager ziptieManager;
	private StateManager stateManager;
	private Economy economy;

	@Override
	public void onEnable() {
		configManager = new ConfigManager(this);
		configManager.load();
		messageManager = new MessageManager(this);
		messageManager.load();
		ziptieManager = new ZiptieManager();
		stateManager = new StateManager(this);
		// Bukkit's ServicesManager.load returns null when no economy provider is registered, and
		// getEconomy then returns null too.
		economy = getServer().getServicesManager().load(Economy.class);

		getServer().getPluginManager().registerEvents(new ZiptieListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		// getCommand returns null for a name plugin.yml does not declare, so both labels must be
		// listed there.
		getCommand("zipties").setExecutor(new ZiptiesCommand(this));
		getCommand("untie").setExecutor(new UntieCommand(this));
	}

	@Override
	public void onDisable() {
		// Relies on onEnable having run, since stateManager is only set there.
		stateManager.stop();
	}

	public ConfigManager getConfigManager() {
		return configManager;
	}

	public MessageManager getMessageManager() {
		return messageManager;
	}

	public ZiptieManager getZiptieManager() {
		return ziptieManager;
	}

	public StateManager getStateManager() {
		return stateManager;
	}

	public Economy getEconomy() {
		return economy;
	}

}
