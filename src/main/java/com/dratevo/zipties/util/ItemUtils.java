/*
 * Removes matching items from a player's inventory.
 */
package com.dratevo.zipties.util;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {
    public static void consumeItem(Player player, int count, ItemStack item) {
        for (final ItemStack stack : player.getInventory()) {
            // Only the first similar stack is changed. A stack smaller than count is cleared
            // entirely; otherwise count is subtracted, so 5 becomes 4 for count 1. A null item
            // removes nothing.
            if ((item == null) || (stack == null) || !stack.isSimilar(item)) {
                continue;
            }

            if (stack.getAmount() < count) {
                stack.setType(Material.AIR);
            } else {
                stack.setAmount(stack.getAmount() - count);
            }

            break;
        }

        player.updateInventory();
    }
}
