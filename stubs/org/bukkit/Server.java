// Part of the stand-in: one world, players, ticks and one plugin.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File pluginsFolder;
	private final World world = new World(this);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		servicesManager.register(Economy.class, new Economy());
	}

	public World getWorld() { return world; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
	public Player getPlayer(String name) { return players.get(name); }

	public PluginCommand getPluginCommand(String label) {
		return plugin == null ? null : plugin.getCommand(label);
	}

	// Loads the plugin that plugin.yml on the classpath names, and enables it.
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, Object> description;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, PluginCommand> commands = new HashMap<>();
		((Map<?, ?>) description.get("commands")).keySet().forEach(label -> commands.put((String) label, new PluginCommand()));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name), commands);
		System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		return plugin;
	}

	public void disablePlugin() {
		if (plugin == null) return;
		plugin.onDisable();
		plugin = null;
		scheduler.cancelTasks();
		pluginManager.clearPlugins();
	}

	public Player join(String name) {
		Player player = new Player(this, name);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	// The leash as the game handles it, then the scheduled tasks.
	public void tick() {
		for (Entity entity : world.getEntities().toArray(new Entity[0])) {
			if (entity instanceof Pig pig && pig.getLeashHolder() instanceof Player holder) {
				// Unlike the game, which drops a leash past 10 blocks and pulls the mob toward its
				// holder gradually, this stub moves the pig straight onto the holder once it is
				// over 2 blocks away.
				double distance = pig.getLocation().distance(holder.getLocation());
				if (distance > 10) pig.setLeashHolder(null);
				else if (distance > 2) pig.teleport(holder.getLocation());
			}
		}
		players.values().forEach(player -> player.setVelocity(new Vector(0, 0, 0)));
		scheduler.tick();
	}
}
