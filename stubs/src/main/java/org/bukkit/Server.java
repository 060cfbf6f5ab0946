package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.HandlerList;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server: one world, its maps, the plug-in it has loaded with the commands
 * of its plugin.yml, and the dispatch of a typed command line. The newest server is the one that
 * {@link Bukkit} reaches.
 */
public class Server {

	public final World world = new World("world");
	private final Map<Short, MapView> maps = new HashMap<Short, MapView>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** The map of that id, or null when there is none. */
	public MapView getMap(short id) {
		return maps.get(id);
	}

	/** Makes the map of that id, in the world of its centre. */
	public MapView createMap(short id, Location centre) {
		MapView map = new MapView(id, centre.getWorld(), centre.getBlockX(), centre.getBlockZ());
		maps.put(id, map);
		return map;
	}

	/**
	 * Loads a plug-in as from the plugins folder: its plugin.yml from the class loader, then its
	 * main class, then onEnable.
	 */
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
		plugin.init(this, description);
		plugin.onEnable();
		return plugin;
	}

	/** Disables the plug-in and drops every listener, as the server does when it stops. */
	public void disable() {
		plugin.onDisable();
		HandlerList.unregisterAll();
	}

	/**
	 * Runs a command line, typed without its slash, for the sender: an unknown command is answered
	 * "Unknown command"; an executor that returns false has the command's usage sent; what it throws
	 * is answered with an internal error and logged.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage().replace("<command>", words[0]));
			}
		} catch (Throwable e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			Logger.getLogger("Server").log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
		}
	}
}
