package com.dratevo.zipties;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server with the plugin loaded from plugin.yml, and Red, Blue and Green online.
abstract class PluginTest {
	/**
	 * Each test gets a fresh folder, so every start writes the default config files.
	 */
	@TempDir
	File folder;
	Server server;
	Zipties plugin;
	Economy economy;
	Player red, blue, green;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		plugin = (Zipties) server.loadPlugin();
		economy = server.getServicesManager().load(Economy.class);
		red = server.join("Red");
		blue = server.join("Blue");
		green = server.join("Green");
	}

	void buy(Player player) {
		player.addPermission("zipties.use");
		// 1000 matches the default price. Repeated calls add up.
		economy.depositPlayer(player, 1000);
		player.chat("/zipties");
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++) server.tick();
	}

	// What the players are told while the action runs.
	String output(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Player messages are printed to System.out. The finally block restores it even if the
		// action throws.
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
