/*
 * Reads config.yml from the plugin data folder, writing a default file on first run, and caches
 * the item template, price, pack size, use time and allowed commands. load() must run before any
 * getter, because the fields stay unset until then. Each call rebuilds the template item from the
 * configuration read in the constructor.
 */
package com.dratevo.zipties.config;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.util.Msg;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigManager {

	private final File file;
	private FileConfiguration configuration;
	private Zipties plugin;

	/**
	 * Template item built by load(). Buyers get a clone of it, and held items are compared against
	 * it with isSimilar, which ignores stack amount.
	 */
	private ItemStack zipties;

	private double ziptiesPrice;
	private int ziptiesAmount, ziptiesTime;

	private String itemType;
	private String[] ziptiesLore;
	private String ziptiesName;

	public List<String> allowedCommands;

	public ConfigManager(Zipties instance) {
		this.plugin = instance;
		this.file = new File(plugin.getDataFolder(), "config.yml");
		this.configuration = YamlConfiguration.loadConfiguration(file);
	}

	public void load() {
		if (!file.exists()) {
			// The file is absent, so this yields an empty configuration that the defaults below
			// fill in.
			configuration = YamlConfiguration.loadConfiguration(file);
			// Must name a Material constant exactly, because Material.valueOf below throws
			// IllegalArgumentException on any other value and load fails.
			configuration.set("zipties.item", "STRING");
			configuration.set("zipties.name", "&aZipties");
			configuration.set("zipties.lore", Collections.singletonList("&7Right-Click a player to tie them up"));
			configuration.set("zipties.price", 1000D);
			configuration.set("zipties.amount", 3);
			configuration.set("zipties.use-time", 3);
			configuration.set("zipties.allowed-commands", Arrays.asList("msg", "help"));

			try {
				configuration.save(file);
				plugin.getLogger().info("Created config.yml");
			} catch (IOException e) {
				// If saving fails, the defaults are still set in memory, so the values below are
				// read from them anyway.
				e.printStackTrace();
			}
		}

		itemType = configuration.getString("zipties.item");
		ziptiesName = configuration.getString("zipties.name");
		// A missing lore key gives an empty list, so the item then has no lore lines.
		ziptiesLore = configuration.getStringList("zipties.lore").toArray(new String[] {});
		ziptiesPrice = configuration.getDouble("zipties.price");
		ziptiesAmount = configuration.getInt("zipties.amount");
		ziptiesTime = configuration.getInt("zipties.use-time");
		allowedCommands = configuration.getStringList("zipties.allowed-commands");

		 // The stack size is the configured amount, so with the default of 3 each purchase gives
		 // three items.
		 ItemStack zipties = new ItemStack(Material.valueOf(itemType), ziptiesAmount);
		 ItemMeta ziptiesMeta = zipties.getItemMeta();

		 ziptiesMeta.setDisplayName(Msg.color(ziptiesName));
		 ziptiesMeta.setLore(Arrays.stream(ziptiesLore).map(Msg::color).collect(Collectors.toList()));
		 // Made unbreakable, with the unbreakable and attribute lines hidden so they don't appear
		 // in its tooltip.
		 ziptiesMeta.setUnbreakable(true);
		 ziptiesMeta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		 ziptiesMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		 zipties.setItemMeta(ziptiesMeta);
		 this.zipties = zipties;
	}

	public ItemStack getZiptiesItem() {
		return zipties;
	}

	public double getZiptiesPrice() {
		return ziptiesPrice;
	}

	public int getZiptiesTime() {
		return ziptiesTime;
	}

	public List<String> getAllowedCommands() {
		return allowedCommands;
	}

}
