// Part of the stand-in: entity types.
package org.bukkit.entity;

public enum EntityType {
	PIG, PLAYER, LEASH_HITCH, DROPPED_ITEM
}
