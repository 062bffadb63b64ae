/*
 * Loads messages.yml, writing defaults on first run, and serves messages by key with color codes
 * translated on every call. The prefix is cached by load(), so load() must run before getPrefix or
 * getMessageWithPrefix.
 */
package com.dratevo.zipties.config;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.util.Msg;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageManager {

	private final File file;
	private final FileConfiguration configuration;
	private Zipties plugin;

	private String prefix;

	public MessageManager(Zipties instance) {
		this.plugin = instance;
		this.file = new File(plugin.getDataFolder(), "messages.yml");
		configuration = YamlConfiguration.loadConfiguration(file);
	}

	public void load() {
		if (!file.exists()) {
			// Defaults are set on the configuration loaded in the constructor, which is empty
			// because the file does not exist.
			configuration.set("prefix", "&7[&aZipties&7]");
			configuration.set("no-permission", "&7Error: You do not have permission for this command.");
			configuration.set("purchase-zipties", "&7You purchased a pack of Zipties");
			configuration.set("not-enough-money", "&7Error: You do not have enough money to buy a pack of zipties");
			configuration.set("player-not-ziptied", "&7Error: You do not have anyone ziptied.");
			configuration.set("player-already-ziptied", "&7Error: You already have someone ziptied.");

			try {
				configuration.save(file);
				plugin.getLogger().info("Created messages.yml");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		prefix = configuration.getString("prefix");
	}

	public String getPrefix() {
		return Msg.color(prefix);
	}

	public String getMessage(String path) {
		return Msg.color(configuration.getString(path));
	}

	public String getMessageWithPrefix(String path) {
		// Prefix and message are joined with one space before coloring, so the defaults give
		// "&7[&aZipties&7] &7Error: ..." translated as one string.
		return Msg.color(prefix + " " + configuration.getString(path));
	}

}
