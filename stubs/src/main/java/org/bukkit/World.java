package org.bukkit;

/**
 * Stand-in for a world; its spawn lies at x 0, z 0.
 */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
