package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

/**
 * Stand-in for a plug-in as the server and its handlers see it.
 */
public interface Plugin {

	Server getServer();

	Logger getLogger();
}
