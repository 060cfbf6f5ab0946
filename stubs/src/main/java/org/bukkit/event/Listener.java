package org.bukkit.event;

/**
 * Stand-in for a class whose {@link EventHandler} methods receive events.
 */
public interface Listener {
}
