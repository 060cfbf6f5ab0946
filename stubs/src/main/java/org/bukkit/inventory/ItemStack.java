package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Stand-in for a stack of items: its type, its durability (the damage taken, or a map's id) and
 * its meta.
 */
public class ItemStack {

	private final Material type;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta, or a new empty one of the kind this type takes (none for AIR); the stack keeps it only once set back. */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		switch (type) {
		case AIR:
			return null;
		case FIREWORK:
			return new FireworkMeta();
		case BOOK_AND_QUILL:
		case WRITTEN_BOOK:
			return new BookMeta();
		case SKULL_ITEM:
			return new SkullMeta();
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new LeatherArmorMeta();
		default:
			return new ItemMeta();
		}
	}

	/** Keeps a copy of the meta. */
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}
}
