// Part of the stand-in: a player's 36 slots; slot 0 is the main hand.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;

public class PlayerInventory implements Iterable<ItemStack> {
	private final ItemStack[] slots = new ItemStack[36];

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftovers = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			if (!store(items[i])) leftovers.put(i, items[i]);
		}
		return leftovers;
	}

	private boolean store(ItemStack item) {
		for (ItemStack stack : slots) {
			if (stack != null && stack.isSimilar(item)) {
				// Merges with no stack-size cap, unlike Bukkit, which splits stacks at the
				// material's maximum.
				stack.setAmount(stack.getAmount() + item.getAmount());
				return true;
			}
		}
		for (int slot = 0; slot < slots.length; slot++) {
			if (slots[slot] == null || slots[slot].getType() == Material.AIR) {
				slots[slot] = item.clone();
				return true;
			}
		}
		return false;
	}

	public ItemStack getItemInMainHand() {
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(slots).iterator();
	}
}
