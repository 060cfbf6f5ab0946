/*
 * Plain fields hold the state; no setter changes another field.
 */
package org.bukkit.entity;

import org.bukkit.DyeColor;

/**
 * Stand-in for a wolf, wild or tamed.
 */
public class Wolf extends Animals {

	private boolean sitting, angry, tamed;
	private DyeColor collarColor = DyeColor.RED;

	public boolean isSitting() {
		return sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public boolean isAngry() {
		return angry;
	}

	public void setAngry(boolean angry) {
		this.angry = angry;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public DyeColor getCollarColor() {
		return collarColor;
	}

	public void setCollarColor(DyeColor collarColor) {
		this.collarColor = collarColor;
	}
}
