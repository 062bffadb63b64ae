/*
 * Drives the purchase and untie commands through chat on the test server. It checks both what
 * players are told, captured from standard output, and the resulting balance, inventory and
 * dropped items. Most cases start from buy, which grants zipties.use and deposits 1000, the
 * default price, so a successful purchase leaves a balance of 0.
 */
package com.dratevo.zipties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {
	@Test
	void buyingGivesAPackAndWithdrawsThePrice() {
		assertTrue(output(() -> buy(red)).contains("[Red] [Zipties] You purchased a pack of Zipties"));
		assertEquals(0, economy.getBalance(red));
		assertTrue(red.getInventory().getItemInMainHand().isSimilar(plugin.getConfigManager().getZiptiesItem()));
		assertEquals(3, red.getInventory().getItemInMainHand().getAmount());
	}

	@Test
	void withAFullInventoryThePackIsDroppedAtThePlayersFeet() {
		// Each chain gets its own display name so none of them stack, and the 36 filled slots
		// leave no room for the pack.
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = new ItemStack(Material.CHAIN, 1);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName("Chain " + slot);
			item.setItemMeta(meta);
			red.getInventory().addItem(item);
		}
		buy(red);
		Item dropped = (Item) server.getWorld().getEntities().stream().filter(entity -> entity.getType() == EntityType.DROPPED_ITEM).findFirst().orElseThrow();
		assertTrue(dropped.getItemStack().isSimilar(plugin.getConfigManager().getZiptiesItem()));
		// assertNotSame requires the dropped stack to be a copy, so changing it cannot alter the
		// configured item.
		assertNotSame(plugin.getConfigManager().getZiptiesItem(), dropped.getItemStack());
		assertEquals(3, dropped.getItemStack().getAmount());
	}

	@Test
	void withoutPermissionOrEnoughMoneyNothingIsSold() {
		// Money is deposited first, so the first refusal can only be for the missing permission.
		// With 999, one under the default price of 1000, the second refusal is for funds.
		economy.depositPlayer(red, 999);
		assertTrue(output(() -> red.chat("/zipties")).contains("[Red] [Zipties] Error: You do not have permission for this command."));
		red.addPermission("zipties.use");
		assertTrue(output(() -> red.chat("/zipties")).contains("[Red] [Zipties] Error: You do not have enough money"));
		assertEquals(999, economy.getBalance(red));
		assertEquals(Material.AIR, red.getInventory().getItemInMainHand().getType());
	}

	@Test
	void aSenderThatIsNotAPlayerCannotBuyAndGetsNoReplyToUntie() {
		List<String> told = new ArrayList<>();
		// This sender is not a Player yet holds every permission. The purchase still gets the
		// permission error and untie adds nothing, so exactly one line is recorded.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) { told.add(message); }
			public boolean hasPermission(String permission) { return true; }
		};
		server.getPluginCommand("zipties").execute(console, "zipties", new String[0]);
		server.getPluginCommand("untie").execute(console, "untie", new String[0]);
		assertEquals(List.of("§7[§aZipties§7] §7Error: You do not have permission for this command."), told);
	}

	@Test
	void untieWithNobodyHeldSaysSo() {
		assertTrue(output(() -> red.chat("/untie")).contains("[Red] [Zipties] Error: You do not have anyone ziptied."));
	}

	@Test
	void anEditedPriceAndMessageAreUsedOnTheNextStart() throws Exception {
		// The plugin is disabled first so the files change between runs. start then builds a new
		// server on the same temporary folder, which reads them again.
		server.disablePlugin();
		edit("config.yml", "zipties.price", 10);
		edit("messages.yml", "purchase-zipties", "&7Bought");
		start();
		assertTrue(output(() -> buy(red)).contains("[Red] [Zipties] Bought"));
		// 990 is the 1000 that buy deposits less the edited price of 10.
		assertEquals(990, economy.getBalance(red));
	}

	private void edit(String name, String path, Object value) throws Exception {
		File file = new File(folder, "Zipties/" + name);
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
		configuration.set(path, value);
		configuration.save(file);
	}
}
