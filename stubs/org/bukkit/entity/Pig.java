// Part of the stand-in: a pig, which can be leashed.
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends LivingEntity {
	private Entity leashHolder;

	public Pig(Location location) {
		super(EntityType.PIG, location);
	}

	public void setLeashHolder(Entity holder) {
		leashHolder = removed ? null : holder;
	}

	public Entity getLeashHolder() {
		return leashHolder;
	}

	public boolean isLeashed() {
		return leashHolder != null;
	}

	/**
	 * setBaby and setSilent both do nothing here, unlike in Bukkit.
	 */
	public void setBaby() {
	}

	public void setSilent(boolean silent) {
	}

	@Override
	public void remove() {
		super.remove();
		leashHolder = null;
	}
}
