/*
 * Implements a player-only command that edits the item in the player's hand, with args[1] choosing
 * which property to change: display name and colour, leather armour colour, durability,
 * player-head owner, book writability or author, or a map's center and scale. The method works
 * through an if/else chain of those keywords, and each branch checks the item type and argument
 * count before it changes anything. A branch returns true once it has handled the request, even
 * when it only sends an error message. Returning false leaves Bukkit to show the command's usage
 * text.
 */
package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.lib.StringUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;

/**
 * The deprecated Bukkit calls in this class (held-item access, numeric type ids and map lookup by
 * id) would otherwise raise warnings.
 */
@SuppressWarnings("deprecation")
public class NBTSetHandler implements CommandExecutor {
	
	private Plugin plugin;
	
	public NBTSetHandler(Plugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only a Player has a held item, so any other sender gets the usage text.
		if (sender instanceof Player == false) return false;
		if (args.length < 2) return false;
		Player player = (Player) sender;
		ItemStack holdItem = player.getItemInHand();
		if (args[1].equalsIgnoreCase("name")) {
			if (args.length < 3) {
				player.sendMessage("There was no name provided, cannot name item.");
				return true;
			}
			String color = "WHITE";
			// A colour token must be the first word after "name". Its first two characters are
			// dropped and the rest is upper-cased, and then the token is nulled out in args before
			// the name is assembled from args.
			if (StringUtil.startsWithIgnoreCase(NBTCommandHandler.COLOR_PREFIX, args[2])) {
				color = args[2].substring(2).toUpperCase();
				args[2] = null;
			}
			String newItemName = "";
			try {
				// ChatColor.valueOf throws for an unknown name such as "PURPLEISH", so a misspelt
				// colour ends up in the catch below. When no colour is given, the name defaults to
				// WHITE.
				newItemName = ChatColor.valueOf(color) + StringUtil.assembleString(args);
				ItemMeta holdItemMeta = holdItem.getItemMeta();
				if (holdItemMeta == null) {
					player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
					return true;
				}
				holdItemMeta.setDisplayName(newItemName);
				holdItem.setItemMeta(holdItemMeta);
				return true;
			}
			catch (Exception x) { player.sendMessage(ChatColor.RED + "That color doe not exist!"); return false; }

		}
		else if (args[1].equalsIgnoreCase("armor") && (args[2].equalsIgnoreCase("color") || args[2].equalsIgnoreCase("colour"))) {
			// Only type ids 298 through 301 inclusive get past this check.
			if ( holdItem.getTypeId() < 298 || holdItem.getTypeId() > 301) {
				player.sendMessage(ChatColor.RED + "You must be holding a piece of leather armor for this to work.");
				return true;
			}
			// Exactly six words are needed, so args[3], args[4] and args[5] are red, green and
			// blue.
			if (args.length != 6) {
				player.sendMessage(ChatColor.RED + "command format /nbt set armor color <r> <g> <b>");
				return true;
			}
			LeatherArmorMeta leatherMeta = (LeatherArmorMeta) holdItem.getItemMeta();
			int[] rgbValues = {0,0,0};
			try {
				rgbValues[0] = Integer.parseInt(args[3]);
				rgbValues[1] = Integer.parseInt(args[4]);
				rgbValues[2] = Integer.parseInt(args[5]);
				// Color.fromRGB rejects any component outside 0-255, so "300 0 0" gets the same
				// message as text that is not a number.
				leatherMeta.setColor(Color.fromRGB(rgbValues[0], rgbValues[1], rgbValues[2]));
			}
			catch (Exception x) {
				player.sendMessage(ChatColor.RED + "You must enter three values denoting red green and blue, between 0-255 seperated by spaces.");
				return true;
			}
			holdItem.setItemMeta(leatherMeta);
			player.setItemInHand(holdItem);
			player.sendMessage(ChatColor.GREEN + "Armor colored.");
			return true;
		}
		else if (args[1].equalsIgnoreCase("durability")) {
			if (args.length < 3) {
				player.sendMessage(ChatColor.RED + "You must provide the amount of uses as the durability values");
				return false;
			}
			short dur = 0;
			try { dur = Short.parseShort(args[2]); }
			catch (Exception x) { player.sendMessage(ChatColor.RED + "Durability value must be a whole number"); return false; }
			// A maximum durability of zero marks items that take no damage.
			if (holdItem.getType().getMaxDurability() == 0) {
				player.sendMessage(ChatColor.RED + "This item cannot have it's durability set.");
				return true;
			}
			// Bukkit's durability value counts damage taken, but the user enters uses left. With a
			// maximum of 250 and input 200, the damage stored is 50. With input 260, the damage
			// stored is -10.
			short maxDur = holdItem.getType().getMaxDurability();
			if (dur > maxDur) {
				dur = (short) (dur-maxDur);
				dur = (short) (dur * -1);
				holdItem.setDurability(dur);
				return true;
			}
			else if (dur <= maxDur) { 
				// A negative input also lands here. For example, -5 with a maximum of 250 stores a
				// damage of 255.
				short actualDur = (short) (maxDur-dur);
				holdItem.setDurability(actualDur);
				return true;
			}
		}
		else if(args[1].equalsIgnoreCase("playerhead")) {
			// The sub-keyword must be "owner" and a fourth word must give the name. Anything else
			// returns the usage text.
			if (args[2].equalsIgnoreCase("owner") && args.length > 3) {
				if (holdItem.getType() != Material.SKULL_ITEM) { 
					player.sendMessage(ChatColor.RED + "You must be holding a head item for this command to work.");
					return true;
				}
				SkullMeta skullMeta = (SkullMeta) holdItem.getItemMeta();
				skullMeta.setOwner(args[3]);
				holdItem.setItemMeta(skullMeta);
				player.setItemInHand(holdItem);
				player.sendMessage(ChatColor.GREEN + "Set player head owner to: " + args[3]);
				return true;
			}
			return false;
		}
		else if(args[1].equalsIgnoreCase("book")) {
			if (holdItem.getType() != Material.BOOK_AND_QUILL && holdItem.getType() != Material.WRITTEN_BOOK) {
				player.sendMessage(ChatColor.RED + "You must be holding a written book or a book and quill for this command.");
				return true;
			}
			if (args[2].equalsIgnoreCase("writable")) {
				BookMeta bm = (BookMeta) holdItem.getItemMeta();
				try {
					// The meta is read before the stack is replaced, so the new book-and-quill
					// keeps the pages and other BookMeta of the old book. It is a new stack of
					// one.
					holdItem = new ItemStack(Material.BOOK_AND_QUILL); 
					holdItem.setItemMeta(bm);
					player.setItemInHand(holdItem);
				} catch (Exception x) { x.printStackTrace(); }
				holdItem.setItemMeta(bm);
				return true;
			}
			else if (args[2].equalsIgnoreCase("title")) {
				// This only sends a message. The branch then goes on to the Author check, which
				// does not match, so the command ends on the final return false.
				player.sendMessage(ChatColor.GREEN + "Please use /nbt set name, title and name are both the same thing (Support for this will be implemented though)");
			}
			if (args[2].equalsIgnoreCase("Author")) {
				// A book-and-quill passes the check above but is turned away here.
				if (holdItem.getType() != Material.WRITTEN_BOOK) {
					player.sendMessage(ChatColor.RED + "Sorry only written books support this.");
					return true;
				}
				if (args.length < 4) {
					player.sendMessage(ChatColor.RED + "you must provide the authors name for this to work.");
					return true;
				}
				BookMeta bm = (BookMeta) holdItem.getItemMeta();
				bm.setAuthor(args[3]);
				holdItem.setItemMeta(bm);
				player.setItemInHand(holdItem);
				player.sendMessage(ChatColor.GREEN + "Set author of Written book to: " + args[3]);
				return true;
			}
		}
		else if(args[1].equalsIgnoreCase("map")) {
			if (holdItem.getType() != Material.MAP) {
				player.sendMessage(ChatColor.RED + "You must be holding a map item to use this command");
				return true;
			}
			if (args[2].equalsIgnoreCase("center")) {
				Location centerLoc = player.getLocation();
				// With no coordinates, the center is the player's own position and the chunk check
				// is skipped.
				if (args.length == 3) {
					player.sendMessage(ChatColor.GREEN + "No coordinates specified, setting x and z to current player position");
				}
				else {
					try { 
						centerLoc.setX(Integer.parseInt(args[3]));
						// If only x is given, reading args[4] throws, and the catch below sends
						// the two-number hint.
						centerLoc.setZ(Integer.parseInt(args[4])); 
					}
					catch (Exception x1) {
						player.sendMessage(ChatColor.RED + "Please either, enter two numbers corresponding to the x and z coordinate or, none defaulting to player x/z position.");
						return true;
					}
					if (!centerLoc.getChunk().isLoaded()) {
						player.sendMessage(ChatColor.RED + "Chunk must be loaded for this work, otherwise you will have issues with the map rendering");
						return true;
					}
				}
				// A map item's durability holds its map id, and that id selects the MapView to
				// change.
				MapView mapView = Bukkit.getMap(holdItem.getDurability());
				mapView.setCenterX(centerLoc.getBlockX());
				mapView.setCenterZ(centerLoc.getBlockZ());
				player.sendMessage(ChatColor.GREEN + "Changed map center");
				return true;
			}
			else if (args[2].equalsIgnoreCase("scale")) {
				if (args.length == 3) {
					player.sendMessage(ChatColor.RED + "You must enter a scale value from 1 to 5!");
					return true;
				}
				MapView mapView = Bukkit.getMap(holdItem.getDurability());
				int scale;
				try { scale = Integer.parseInt(args[3]); }
				catch (Exception x1) {
					player.sendMessage(ChatColor.RED + "You must enter a scale value from 1 to 5!");
					return true;
				}
				// Input 1 to 5 maps from the closest scale to the farthest, so 3 gives NORMAL. Any
				// other number is refused before a scale is set.
				switch(scale) {
					case 1: 
						mapView.setScale(MapView.Scale.CLOSEST);
						break;
					case 2: 
						mapView.setScale(MapView.Scale.CLOSE);
						break;
					case 3: 
						mapView.setScale(MapView.Scale.NORMAL);
						break;
					case 4: 
						mapView.setScale(MapView.Scale.FAR);
						break;
					case 5: 
						mapView.setScale(MapView.Scale.FARTHEST);
						break;			
					default:
						player.sendMessage(ChatColor.RED + "Invalid scale value.");
						return true;
				}
				player.sendMessage(ChatColor.GREEN + "Scale Set");
				return true;
			}

		}
		// Unknown keywords end here, along with a book command that matches no sub-keyword and a
		// map command other than center or scale, so Bukkit shows the usage.
		return false;
	}
}
