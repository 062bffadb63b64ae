// Part of the stand-in: registers event handlers and calls them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public void callEvent(Event event) {
		// Runs in registration order; Bukkit sorts by priority.
		for (Map.Entry<Listener, Method> handler : new ArrayList<>(handlers)) {
			Method method = handler.getValue();
			boolean skipped = method.getAnnotation(EventHandler.class).ignoreCancelled()
					&& event instanceof Cancellable cancellable && cancellable.isCancelled();
			if (!skipped && method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					// A failing handler stops the call; Bukkit logs it and continues.
					throw new IllegalStateException(e.getCause());
				}
			}
		}
	}

	public void clearPlugins() {
		handlers.clear();
	}
}
