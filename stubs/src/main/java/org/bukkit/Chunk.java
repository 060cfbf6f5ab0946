package org.bukkit;

/**
 * Stand-in for a 16 by 16 column of a world; only those within 10 chunks of the spawn are loaded.
 */
public class Chunk {

	private final int x, z;

	Chunk(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public boolean isLoaded() {
		return Math.abs(x) <= 10 && Math.abs(z) <= 10;
	}
}
