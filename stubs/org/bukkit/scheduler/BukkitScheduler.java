// Part of the stand-in: runs tasks on server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long tick;

	// A task first runs on the tick after it is due; a period below 1 runs it every tick.
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(runnable, tick + delay, period);
		tasks.add(task);
		return task;
	}

	public void tick() {
		tick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (!task.cancelled && task.next <= tick) {
				task.next = tick + Math.max(task.period, 1);
				task.runnable.run();
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}

	public void cancelTasks() {
		tasks.clear();
	}
}
