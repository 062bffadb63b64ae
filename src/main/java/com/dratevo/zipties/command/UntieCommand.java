/*
 * Lets a player release whoever they hold ziptied. The tied player is looked up through the ziptie
 * manager and set back to the normal state, then told by chat and title that the zipties broke,
 * and the sender gets a prefixed confirmation naming them.
 */
package com.dratevo.zipties.command;

import com.dratevo.zipties.Zipties;
import com.dratevo.zipties.state.State;
import com.dratevo.zipties.util.Msg;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UntieCommand implements CommandExecutor {

	private final Zipties zipties;

	public UntieCommand(Zipties instance) {
		this.zipties = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-player senders get no reply, and returning true keeps Bukkit from printing the
		// command usage.
		if (!(sender instanceof Player)) return true;

		final Player player = (Player) sender;

		if (zipties.getZiptieManager().getZiptiedPlayer(player) != null) {
			Player tied = zipties.getZiptieManager().getZiptiedPlayer(player);

			zipties.getStateManager().setState(null, tied, State.NORMAL_STATE);

			tied.sendMessage("");
			tied.sendMessage(Msg.color("                  &2The zipties have broken!"));
			tied.sendMessage("");
			// Title timings are in ticks: 10 fade-in, 20 stay and 10 fade-out, about two seconds
			// on screen in all.
			tied.sendTitle(Msg.color("&2The zipties have broken!"), Msg.color("&aYou can escape!"), 10, 20, 10);
			player.sendMessage(zipties.getMessageManager().getPrefix() + " You have untied " + tied.getName());
		} else {
			sender.sendMessage(zipties.getMessageManager().getMessageWithPrefix("player-not-ziptied"));
		}
		return true;
	}

}
