package org.bukkit.inventory.meta;

/**
 * Stand-in for a head's meta: the player whose head it is.
 */
public class SkullMeta extends ItemMeta {

	private String owner;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
