// Part of the stand-in: a player, and what a player does on the server.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Vector velocity = new Vector(0, 0, 0);
	private float walkSpeed = 0.2F;
	private boolean online = true, dead;

	public Player(Server server, String name) {
		super(EntityType.PLAYER, server.getWorld().getSpawnLocation());
		this.server = server;
		this.name = name;
	}

	public String getName() { return name; }
	public boolean isOnline() { return online; }
	public boolean isDead() { return dead; }
	public Vector getVelocity() { return velocity; }
	public void setVelocity(Vector velocity) { this.velocity = velocity; }
	public float getWalkSpeed() { return walkSpeed; }
	public void setWalkSpeed(float walkSpeed) { this.walkSpeed = walkSpeed; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() { }
	public void addPermission(String permission) { permissions.add(permission); }

	@Override
	public boolean hasPermission(String permission) {
		// Only permissions added through addPermission count here; Bukkit also applies permission
		// defaults and operator status.
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("(?i)§[0-9a-fk-or]", ""));
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("(title) " + title + (subtitle.isEmpty() ? "" : " / " + subtitle));
	}

	public void chat(String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		// Every message is taken as a command here, with its first character dropped. Bukkit's
		// chat only runs a command when the text starts with a slash.
		String[] words = message.substring(1).split(" ");
		PluginCommand command = server.getPluginCommand(words[0].toLowerCase());
		if (command == null) sendMessage("Unknown command. Type \"/help\" for help.");
		else command.execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void rightClick(Entity clicked) {
		server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(this, clicked, EquipmentSlot.HAND));
	}

	public void move(double dx, double dy, double dz) {
		velocity = new Vector(dx, dy, dz);
		teleport(getLocation().add(dx, dy, dz));
	}

	// Ties the leash of each pig this player holds to a fence post at the player's place.
	public void hitchLeash() {
		Entity hitch = getWorld().spawnEntity(getLocation(), EntityType.LEASH_HITCH);
		for (Entity entity : getWorld().getEntities()) {
			if (entity instanceof Pig pig && pig.getLeashHolder() == this) pig.setLeashHolder(hitch);
		}
	}

	public void die() {
		dead = true;
	}

	public void respawn() {
		dead = false;
		server.getPluginManager().callEvent(new PlayerRespawnEvent(this));
	}

	public void quit() {
		server.getPluginManager().callEvent(new PlayerQuitEvent(this));
		online = false;
	}
}
