package org.bukkit;

import org.bukkit.map.MapView;

/**
 * Stand-in for the server API's static entry point: it reaches the running stand-in Server.
 */
public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	/** The running server's map of that id, or null when there is none. */
	public static MapView getMap(short id) {
		return server.getMap(id);
	}
}
