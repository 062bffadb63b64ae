package com.dratevo.zipties.util;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtils {
    /**
     * Only the first stack that matches is reduced.
     */
    public static void consumeItem(Player player, int count, ItemStack item) {
        for (final ItemStack all : player.getInventory()) {
            int amount;

            if ((item == null) || (all == null) || !all.isSimilar(item)) {
                continue;
            }

            // A stack smaller than count is cleared entirely rather than reduced, and no further
            // stacks are taken from.
            if (all.getAmount() < count) {
                all.setType(Material.AIR);
            } else {
                amount = all.getAmount() - count;
                all.setAmount(amount);
            }

            break;
        }

        player.updateInventory();
    }
}
