// Part of the stand-in: sounds.
package org.bukkit;

public enum Sound {
	ITEM_ARMOR_EQUIP_IRON
}
