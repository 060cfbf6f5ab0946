package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the server's list of registered event handlers: each entry is a listener and one of
 * its {@link EventHandler} methods, in the order they were registered.
 */
public final class HandlerList {

	public static final List<Object[]> HANDLERS = new ArrayList<Object[]>();

	private HandlerList() {
	}

	/** Removes every handler of that listener. */
	public static void unregisterAll(Listener listener) {
		HANDLERS.removeIf(handler -> handler[0] == listener);
	}

	/** Removes every handler, as the server does when it stops. */
	public static void unregisterAll() {
		HANDLERS.clear();
	}
}
