// Part of the stand-in: flags that hide parts of an item's tooltip.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_UNBREAKABLE, HIDE_ATTRIBUTES
}
