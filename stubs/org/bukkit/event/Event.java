// Part of the stand-in: an event; the cancellable ones expose its flag.
package org.bukkit.event;

/**
 * Every event carries this flag here, unlike Bukkit, where only Cancellable events have one.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
