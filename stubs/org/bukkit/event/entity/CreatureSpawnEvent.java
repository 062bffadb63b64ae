// Part of the stand-in: a living entity spawns.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event implements Cancellable {
	private final Entity entity;

	/**
	 * Takes no spawn reason, unlike Bukkit's constructor.
	 */
	public CreatureSpawnEvent(Entity entity) {
		this.entity = entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
	}
}
