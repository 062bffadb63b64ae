// Part of the stand-in: a task that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
		return task = plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	public void cancel() {
		// Unscheduled, this gives NullPointerException; Bukkit throws IllegalStateException.
		task.cancel();
	}
}
