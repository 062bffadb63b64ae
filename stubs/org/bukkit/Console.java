// Part of the stand-in: the console; one line of standard input a step.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Console {
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server(new File("plugins"));
		server.loadPlugin();
		Economy economy = server.getServicesManager().load(Economy.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			Player player = server.getPlayer(words[0]);
			try {
				switch (player == null ? words[0] : words[1]) {
					case "" -> { }
					case "join" -> server.join(words[1]);
					case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tick(); }
					case "protect" -> server.getWorld().setSpawnProtection(words[1].equals("on"));
					case "stop" -> server.disablePlugin();
					case "perm" -> player.addPermission(words[2]);
					case "money" -> economy.depositPlayer(player, Double.parseDouble(words[2]));
					case "click" -> player.rightClick(server.getPlayer(words[2]));
					case "move" -> player.move(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
					case "hitch" -> player.hitchLeash();
					case "die" -> player.die();
					case "respawn" -> player.respawn();
					case "quit" -> player.quit();
					case "info" -> {
						Location at = player.getLocation();
						List<String> items = new ArrayList<>();
						for (ItemStack item : player.getInventory()) {
							if (item != null && item.getType() != Material.AIR) items.add(item.getType() + " x" + item.getAmount());
						}
						System.out.println("[" + player.getName() + "] at " + at.getX() + " " + at.getY() + " " + at.getZ()
								+ ", walk speed " + player.getWalkSpeed()
								+ ", effects " + player.getActivePotionEffects().stream().map(PotionEffect::getType).toList()
								+ ", items " + items + ", balance " + economy.getBalance(player));
					}
					default -> {
						if (player != null && words[1].startsWith("/")) player.chat(line.trim().substring(words[0].length()).trim());
						else System.out.println("Unknown line: " + line);
					}
				}
			} catch (RuntimeException e) {
				System.out.println("Error in line '" + line + "': " + e);
			}
		}
		server.disablePlugin();
	}
}
