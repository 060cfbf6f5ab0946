package org.bukkit.enchantments;

/**
 * Stand-in for a few of the enchantments, known by name.
 */
public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, KNOCKBACK, FIRE_ASPECT, DIG_SPEED, DURABILITY;

	public String getName() {
		return name();
	}

	/** The enchantment of that name, or null when there is none. */
	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values()) {
			if (enchantment.name().equals(name)) {
				return enchantment;
			}
		}
		return null;
	}
}
