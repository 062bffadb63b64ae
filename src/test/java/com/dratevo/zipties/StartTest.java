/*
 * Checks what the first enable leaves behind. The default config.yml and messages.yml are written
 * to the plugin's folder, and the configuration manager builds the ziptie item with its & codes
 * already turned into § colour codes.
 */
package com.dratevo.zipties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
	@Test
	void enablingWritesTheDefaultsAndBuildsTheZiptiesItem() {
		// The files are read back from disk rather than through the plugin, so this checks what
		// was actually saved.
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "Zipties/config.yml"));
		assertEquals(1000, config.getDouble("zipties.price"));
		assertEquals(List.of("msg", "help"), config.getStringList("zipties.allowed-commands"));
		assertEquals("&7Error: You do not have anyone ziptied.",
				YamlConfiguration.loadConfiguration(new File(folder, "Zipties/messages.yml")).getString("player-not-ziptied"));

		ItemStack item = plugin.getConfigManager().getZiptiesItem();
		assertEquals(Material.STRING, item.getType());
		assertEquals(3, item.getAmount());
		assertEquals("§aZipties", item.getItemMeta().getDisplayName());
		assertEquals(List.of("§7Right-Click a player to tie them up"), item.getItemMeta().getLore());
	}
}
