package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a player: what he holds, where he stands, whether he is an op, and the messages he
 * has been sent, kept in order.
 */
public class Player implements CommandSender {

	public final List<String> messages = new ArrayList<String>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private final Location location;
	private boolean op;

	public Player(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op has every permission, anyone else none. */
	public boolean hasPermission(String permission) {
		return op;
	}
}
