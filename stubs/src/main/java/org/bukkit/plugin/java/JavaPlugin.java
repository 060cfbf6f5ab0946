package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the base class of a plug-in's main class; the server hands it its description
 * before it enables it.
 */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;

	/** Called by the server once it has made the plug-in, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** The command of that name from plugin.yml, or null when it declares none. */
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
