/*
 * Keeps ziptie states consistent across sessions. Players are reset to the normal state on join
 * and respawn. A quitting player who is ziptied is reset, and anyone the quitter holds ziptied is
 * freed.
 */
package com.dratevo.zipties.listeners;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.state.State;
import com.dratevo.zipties.util.Msg;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerListener implements Listener {

	private final Zipties zipties;

	public PlayerListener(Zipties instance) {
		this.zipties = instance;
	}

	@EventHandler(ignoreCancelled = true)
	public void onJoin(PlayerJoinEvent event) {
		// Resetting on join means a state left from an earlier session does not carry over.
		zipties.getStateManager().setState(null, event.getPlayer(), State.NORMAL_STATE);
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		zipties.getStateManager().setState(null, event.getPlayer(), State.NORMAL_STATE);
	}

	@EventHandler(ignoreCancelled = true)
	public void onPlayerDisconnect(PlayerQuitEvent event) {
		final Player player = event.getPlayer();

		if (zipties.getStateManager().getPlayerState(player) == State.ZIPTIED_STATE) {
			zipties.getStateManager().setState(null, event.getPlayer(), State.NORMAL_STATE);
		}

		// The ziptie map is keyed by restrainer, so this finds the player the quitter held. That
		// player is freed with the same notice the untie command sends.
		if (zipties.getZiptieManager().getZipties().containsKey(player)) {
			Player tied = zipties.getZiptieManager().getZipties().get(player);
			zipties.getStateManager().setState(null, tied, State.NORMAL_STATE);

			tied.sendMessage("");
			tied.sendMessage(Msg.color("                  &2The zipties have broken!"));
			tied.sendMessage("");
			tied.sendTitle(Msg.color("&2The zipties have broken!"), Msg.color("&aYou can escape!"), 10, 20, 10);
		}
	}

}
