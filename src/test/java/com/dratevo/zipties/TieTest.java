/*
 * Runs the tie cycle on the test server with ticks advanced by hand. tie buys a pack, right-clicks
 * Blue and runs 70 ticks, enough for the countdown to end with Blue held. Each way of ending a tie
 * must leave what assertFree checks: normal speed, no effects, no pig, and no one held by Red.
 */
package com.dratevo.zipties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TieTest extends PluginTest {
	void tie() {
		buy(red);
		red.rightClick(blue);
		ticks(70);
	}

	void assertFree() {
		// 0.2 is the default walk speed and a tie sets it to 0, so this shows the speed was put
		// back.
		assertEquals(0.2F, blue.getWalkSpeed());
		assertTrue(blue.getActivePotionEffects().isEmpty());
		assertTrue(server.getWorld().getEntities().stream().noneMatch(Pig.class::isInstance));
		assertNull(plugin.getZiptieManager().getZiptiedPlayer(red));
	}

	@Test
	void tyingUsesOneZiptieAndRestrainsTheVictim() {
		assertTrue(output(this::tie).contains("[Red] [Zipties] You have ziptied Blue"));
		assertSame(blue, plugin.getZiptieManager().getZiptiedPlayer(red));
		assertEquals(0, blue.getWalkSpeed());
		assertEquals(List.of(PotionEffectType.JUMP, PotionEffectType.WEAKNESS), blue.getActivePotionEffects().stream().map(PotionEffect::getType).toList());
		assertEquals(2, red.getInventory().getItemInMainHand().getAmount());
	}

	@Test
	void movingDuringTheCountdownAbortsIt() {
		buy(red);
		red.rightClick(blue);
		ticks(10);
		// Blue moves 3 blocks 10 ticks in, long before the countdown ends; the next two ticks give
		// the countdown its chance to notice.
		blue.move(3, 0, 0);
		String told = output(() -> ticks(2));
		assertTrue(told.contains("[Blue] [Zipties] You are no longer being ziptied."));
		assertTrue(told.contains("[Red] [Zipties] You failed to ziptie Blue."));
		ticks(70);
		assertFree();
		assertEquals(3, red.getInventory().getItemInMainHand().getAmount());
	}

	@Test
	void theTiedPlayerIsLedByTheLeash() {
		tie();
		red.move(5, 0, 0);
		ticks(2);
		// Red moves 5 blocks, past the 2 at which the leash pulls, and Blue must follow to x 5
		// within two ticks.
		assertEquals(5, blue.getLocation().getX());
	}

	@Test
	void untieFreesTheHeldPlayer() {
		tie();
		String told = output(() -> red.chat("/untie"));
		assertTrue(told.contains("[Red] [Zipties] You have untied Blue"));
		assertTrue(told.contains("[Blue] (title) The zipties have broken!"));
		assertFree();
	}

	@ParameterizedTest
	@ValueSource(strings = {"leash snaps", "fence hitch", "holder quits", "victim respawns", "plugin disabled"})
	void theTieEnds(String way) {
		tie();
		switch (way) {
			case "leash snaps" -> { red.move(20, 0, 0); ticks(3); }
			case "fence hitch" -> { red.hitchLeash(); ticks(3); }
			case "holder quits" -> red.quit();
			case "victim respawns" -> { blue.die(); blue.respawn(); }
			default -> server.disablePlugin();
		}
		assertFree();
	}

	@Test
	void noCountdownStartsWhenARuleForbidsIt() {
		buy(red);
		blue.addPermission("zipties.bypass");
		red.rightClick(blue);
		// Blue is refused through zipties.bypass. Green's first click carries no zipties, and for
		// the second the lead, added before them, is what Green holds.
		red.move(1, 0, 0);
		red.rightClick(green);
		ticks(1);
		green.addPermission("zipties.use");
		green.rightClick(red);
		green.getInventory().addItem(new ItemStack(Material.LEAD, 1), plugin.getConfigManager().getZiptiesItem());
		green.rightClick(red);
		assertTrue(plugin.getZiptieManager().getZiptieTimers().isEmpty());
	}

	@Test
	void aPlayerInACountdownOrHoldingSomeoneCannotStartAnother() {
		buy(red);
		buy(green);
		// Red's first click starts the only countdown. Red is then busy and Blue is already
		// targeted, so the other two clicks must add none.
		red.rightClick(blue);
		red.rightClick(green);
		green.rightClick(blue);
		ticks(70);
		assertTrue(output(() -> red.rightClick(green)).contains("[Red] [Zipties] Error: You already have someone ziptied."));
		assertEquals(1, plugin.getZiptieManager().getZiptieTimers().size());
	}

	@Test
	void aPigSpawnThatAnotherPluginCancelsStillTies() {
		// Spawn protection cancels the pig's spawn and removes it, yet the tie must still hold
		// five ticks later.
		server.getWorld().setSpawnProtection(true);
		tie();
		ticks(5);
		assertSame(blue, plugin.getZiptieManager().getZiptiedPlayer(red));
		assertEquals(0, blue.getWalkSpeed());
	}

	@Test
	void aTiedPlayerMayOnlyUseTheAllowedCommands() {
		tie();
		assertTrue(output(() -> blue.chat("/untie")).contains("[Blue] [Zipties] Error: You do not have permission for this command."));
		// /MSG gets past the filter despite its capitals and fails only because no msg command
		// exists here. /untie, which is not on the allowed list, is refused with the permission
		// error.
		assertTrue(output(() -> blue.chat("/MSG Red hi")).contains("[Blue] Unknown command."));
		red.chat("/untie");
		assertTrue(output(() -> blue.chat("/untie")).contains("[Blue] [Zipties] Error: You do not have anyone ziptied."));
	}
}
