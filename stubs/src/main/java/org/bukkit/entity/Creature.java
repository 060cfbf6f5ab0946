package org.bukkit.entity;

/**
 * Stand-in for a living mob, which may carry a custom name above its head.
 */
public class Creature extends Entity {

	private String customName;
	private boolean customNameVisible;

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}
}
