package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/**
 * Stand-in for an item's meta: display name, lore and enchantments with their levels.
 */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** A copy of the lore lines, or null when there are none. */
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	public Map<Enchantment, Integer> getEnchants() {
		return new LinkedHashMap<Enchantment, Integer>(enchants);
	}

	public boolean hasEnchants() {
		return !enchants.isEmpty();
	}

	/** Any level is taken when ignoreLevelRestriction is set; a null enchantment is refused. */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		if (enchantment == null) {
			throw new IllegalArgumentException("Enchantment cannot be null");
		}
		enchants.put(enchantment, level);
	}

	public void removeEnchant(Enchantment enchantment) {
		enchants.remove(enchantment);
	}

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.enchants = getEnchants();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
