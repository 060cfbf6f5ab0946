package org.bukkit.inventory.meta;

import org.bukkit.Color;

/**
 * Stand-in for leather armour's meta: its dyed colour.
 */
public class LeatherArmorMeta extends ItemMeta {

	private Color color;

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}
}
