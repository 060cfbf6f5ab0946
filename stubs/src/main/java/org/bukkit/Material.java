package org.bukkit;

/**
 * Stand-in for the item types the plug-in and its console use, with their ids and how many uses
 * they have (0 for none).
 */
public enum Material {
	AIR(0, 0), STONE(1, 0), IRON_SWORD(267, 250), LEATHER_HELMET(298, 55), LEATHER_CHESTPLATE(299, 80),
	LEATHER_LEGGINGS(300, 75), LEATHER_BOOTS(301, 65), MAP(358, 0), BOOK_AND_QUILL(386, 0),
	WRITTEN_BOOK(387, 0), SKULL_ITEM(397, 0), FIREWORK(401, 0);

	private final int id;
	private final short maxDurability;

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() {
		return id;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
