// Part of the stand-in: an item's name, lore and flags.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	private boolean unbreakable;
	private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	/**
	 * The lore list is shared, not copied as in Bukkit's getLore and setLore, so later edits to it
	 * reach this meta.
	 */
	public List<String> getLore() { return lore; }
	public void setLore(List<String> lore) { this.lore = lore; }
	public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	public void addItemFlags(ItemFlag... flags) { this.flags.addAll(Arrays.asList(flags)); }

	private List<Object> fields() {
		return Arrays.asList(displayName, lore, unbreakable, flags);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.unbreakable = unbreakable;
		copy.flags.addAll(flags);
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && fields().equals(meta.fields());
	}

	@Override
	public int hashCode() {
		return fields().hashCode();
	}
}
