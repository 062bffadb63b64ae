// Part of the stand-in: the one world, its entities and spawn protection.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final List<Entity> entities = new ArrayList<>();
	private boolean spawnProtection;

	World(Server server) {
		this.server = server;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0, 0, 0);
	}

	/**
	 * Returns the live list here, whereas Bukkit returns a new list on each call.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	// Stands in for a protection plugin that cancels every creature spawn.
	public void setSpawnProtection(boolean spawnProtection) {
		this.spawnProtection = spawnProtection;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = type == EntityType.PIG ? new Pig(location) : new Entity(type, location);
		entities.add(entity);
		if (entity instanceof LivingEntity) {
			CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
			event.setCancelled(spawnProtection);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) entity.remove();
		}
		return entity;
	}

	public Item dropItem(Location location, ItemStack itemStack) {
		Item item = new Item(location, itemStack);
		entities.add(item);
		return item;
	}

	/**
	 * Does nothing here; Bukkit plays the sound to nearby players.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
