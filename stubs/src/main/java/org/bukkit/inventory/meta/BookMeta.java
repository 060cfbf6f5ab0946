package org.bukkit.inventory.meta;

/**
 * Stand-in for a book's meta; only its author is kept beside the item meta.
 */
public class BookMeta extends ItemMeta {

	private String author;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
