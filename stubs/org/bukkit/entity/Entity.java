// Part of the stand-in: an entity in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private Location location;
	boolean removed;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns nothing here; Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location.clone();
	}

	public void remove() {
		removed = true;
		getWorld().getEntities().remove(this);
	}
}
