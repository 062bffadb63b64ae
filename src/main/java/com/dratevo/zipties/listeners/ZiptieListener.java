package com.dratevo.zipties.listeners;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.runnables.ZiptieTimer;
import com.dratevo.zipties.state.State;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class ZiptieListener implements Listener {

	private final Zipties zipties;

	public ZiptieListener(Zipties instance) {
		this.zipties = instance;
	}

	/**
	 * Lets through a pig spawn that another handler cancelled, but only once, right after the
	 * ziptie manager sets allowSpawn.
	 */
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent event) {
		if (event.isCancelled() && zipties.getZiptieManager().allowSpawn() && event.getEntityType() == EntityType.PIG) {
			event.setCancelled(false);
		}
		// The flag is cleared after any spawn event this handler sees, so the permission covers a
		// single spawn.
		zipties.getZiptieManager().allowSpawn(false);
	}

	/**
	 * A ziptied player may only use the commands in zipties.allowed-commands.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		final Player player = event.getPlayer();
		final String label = event.getMessage().substring(1).split(" ")[0];

		if (zipties.getStateManager().getPlayerState(player) == State.ZIPTIED_STATE && zipties.getConfigManager().getAllowedCommands().stream().noneMatch(label::equalsIgnoreCase)) {
			event.setCancelled(true);
			player.sendMessage(zipties.getMessageManager().getMessageWithPrefix("no-permission"));
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractAtEntityEvent event) {
		// Only main-hand clicks on players count; the off-hand event would otherwise fire the same
		// action twice.
		if (event.isCancelled() || event.getHand() != EquipmentSlot.HAND || !(event.getRightClicked() instanceof Player)) return;
		final Player player = event.getPlayer();
		final Player clicked = (Player) event.getRightClicked();

		//Allow only if the clicked player is not ziptied
		if (zipties.getStateManager().getPlayerState(clicked) != State.NORMAL_STATE) return;

		//Player must have permission, hold a zipties item, and be standing still; players with the bypass permission can't be restrained
		if (!player.hasPermission("zipties.use") || clicked.hasPermission("zipties.bypass") || !player.getInventory().getItemInMainHand().isSimilar(zipties.getConfigManager().getZiptiesItem()) || player.getVelocity().length() >= 0.1) return;

		//Check that neither player is part of a running timer
		for (ZiptieTimer ziptieTimer : zipties.getZiptieManager().getZiptieTimers()) {
			// Players are compared by reference; finished timers stay in the list but are ignored
			// through done().
			if ((ziptieTimer.getRestrainer() == player || ziptieTimer.getVictim() == player) && !ziptieTimer.done()) return;
			if ((ziptieTimer.getRestrainer() == clicked || ziptieTimer.getVictim() == clicked) && !ziptieTimer.done()) return;
		}

		//The player already has someone ziptied and can't ziptie someone else
		if (zipties.getZiptieManager().getZipties().containsKey(player)) {
			player.sendMessage(zipties.getMessageManager().getMessageWithPrefix("player-already-ziptied"));
			return;
		}

		//The clicked player is currently holding someone ziptied
		if (zipties.getZiptieManager().getZipties().containsKey(clicked)) return;

		// The timer is created with the configured use-time; being added to the list marks both
		// players as busy for the checks above.
		zipties.getZiptieManager().getZiptieTimers().add(new ZiptieTimer(player, clicked, zipties.getConfigManager().getZiptiesTime(), zipties));
	}

}
