package org.bukkit;

/**
 * Stand-in for a position in a world.
 */
public class Location {

	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Chunk getChunk() {
		// Built here without the world, unlike Bukkit, which asks the world.
		return new Chunk(getBlockX() >> 4, getBlockZ() >> 4);
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setZ(double z) {
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
