// Part of the stand-in: a command that plugin.yml lists.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Skips Bukkit's permission check and usage message.
		return executor.onCommand(sender, this, label, args);
	}
}
