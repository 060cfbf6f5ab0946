package org.bukkit.entity;

/**
 * Stand-in for an ocelot, which a tamed one shows as a cat of some type.
 */
public class Ocelot extends Animals {

	public enum Type {
		WILD_OCELOT, BLACK_CAT, RED_CAT, SIAMESE_CAT
	}

	private boolean sitting;
	private Type catType = Type.WILD_OCELOT;

	public boolean isSitting() {
		return sitting;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public Type getCatType() {
		return catType;
	}

	public void setCatType(Type catType) {
		this.catType = catType;
	}
}
