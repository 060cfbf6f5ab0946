package org.bukkit.map;

import org.bukkit.World;

/**
 * Stand-in for a map: its id, the world it was made in, the block at its centre and its scale.
 */
public class MapView {

	public enum Scale {
		CLOSEST, CLOSE, NORMAL, FAR, FARTHEST
	}

	private final short id;
	private final World world;
	private int centerX, centerZ;
	private Scale scale = Scale.CLOSEST;

	public MapView(short id, World world, int centerX, int centerZ) {
		this.id = id;
		this.world = world;
		this.centerX = centerX;
		this.centerZ = centerZ;
	}

	public short getId() {
		return id;
	}

	public World getWorld() {
		return world;
	}

	public int getCenterX() {
		return centerX;
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public int getCenterZ() {
		return centerZ;
	}

	public void setCenterZ(int centerZ) {
		this.centerZ = centerZ;
	}

	public Scale getScale() {
		return scale;
	}

	public void setScale(Scale scale) {
		this.scale = scale;
	}
}
