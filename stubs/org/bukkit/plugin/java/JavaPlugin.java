// Part of the stand-in: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * The logger is named after the data folder, not Bukkit's per-plugin PluginLogger.
	 */
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
