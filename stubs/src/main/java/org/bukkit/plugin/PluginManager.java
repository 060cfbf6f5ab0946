package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/**
 * Stand-in for the server's plug-in manager: it registers listeners and passes events to them.
 */
public class PluginManager {

	/** Registers each method of the listener marked {@link EventHandler}. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				HandlerList.HANDLERS.add(new Object[] {listener, method});
			}
		}
	}

	/**
	 * Passes the event to every handler that takes its kind, in the order they were registered. The
	 * handlers are those registered when the call began, so a listener may unregister itself while
	 * it is called; what a handler throws is logged.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(HandlerList.HANDLERS)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Exception e) {
					Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler[0], e);
				}
			}
		}
	}
}
