package org.bukkit.entity;

/**
 * Stand-in for anything in a world that a player can right-click.
 */
public class Entity {
}
