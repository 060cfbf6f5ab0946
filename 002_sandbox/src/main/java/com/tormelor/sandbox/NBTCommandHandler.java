/*
 * Handles the nbt command, which reads and edits the item in the player's hand. After checking the
 * sender, label, permission and argument count, it branches on the first argument (get, set, add,
 * repair, clearItem, list) and then on the second. Each edit fetches the item's meta, changes it
 * and writes it back with setItemMeta. Text values come from assembleString, and input that
 * matches no branch falls through to return false.
 */
package com.tormelor.sandbox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class NBTCommandHandler implements CommandExecutor{
	
	private Plugin plugin;
	
	public NBTCommandHandler(Plugin plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			plugin.getLogger().warning("The nbt command CANNOT be used via console");
			return false;
		}
		
		Player player = (Player) sender;
		
		
		// The label is the alias that was typed, so any alias other than nbt is refused and the
		// command name and label are echoed back.
		if(!label.equalsIgnoreCase("nbt")){
			player.sendMessage("Label is: Name: " + cmd.getName() + "Label: " + label);
			return false;
		}
		
		// Players without the NBTEdit.nbt permission node are refused.
		if (!player.hasPermission("NBTEdit.nbt")) {
			player.sendMessage("No permission");
			return false;
		}
		
		if (args.length < 1) {
			player.sendMessage("Not long enough");
			return false;
		}
		
		/*
		 * Get nbt info
		 */
		if(args[0].equalsIgnoreCase("get") && args.length > 1) {
			// Every get subcommand reads the item currently held in the player's hand.
			ItemStack item = player.getItemInHand();
			/*
			 * Gets name of item
			 */
			if(args[1].equalsIgnoreCase("name")) {
				// A missing meta and a null display name both fall back to reporting the
				// material's enum name.
				if(!item.hasItemMeta() || (item.getItemMeta().getDisplayName() == null)) {
					player.sendMessage("Item has no nbt set name, its material name is: " + item.getType().name());
					return true;
				}
				if(item.hasItemMeta() && item.getItemMeta().getDisplayName() != null) {
					ItemMeta iMeta = item.getItemMeta();
					player.sendMessage("Item display name is: " + iMeta.getDisplayName());
					return true;
				}
			}
			
			/*
			 * Gets list of enchants of item
			 */
			
			if(args[1].equalsIgnoreCase("enchants")) {
				if(!item.hasItemMeta() || !item.getItemMeta().hasEnchants()) {
					player.sendMessage("This item does not have any enchantments");
					return true;
				}
				if(item.hasItemMeta() && item.getItemMeta().hasEnchants()) {
					ItemMeta iMeta = item.getItemMeta();
					String enchantments = "";
					
					Map<Enchantment, Integer> eIMap = iMeta.getEnchants();
					
					for(Enchantment e : iMeta.getEnchants().keySet()) {
						// Each entry is the enchantment name followed directly by its level and
						// then a comma, so the message ends with a trailing comma and space.
						enchantments = enchantments + e.getName() + eIMap.get(e) + ", ";
					}
					player.sendMessage("This item contains enchantments: " + enchantments);
					return true;
				}
			}
			
			/*
			 * Gets percentage of durability left on item
			 * If the material has no durability, maxDur == 0
			 */
			
			if(args[1].equalsIgnoreCase("durability")) {
				// These are floats so the division does not truncate. Example: max 250 with
				// durability 50 prints 80.0.
				float maxDur = item.getType().getMaxDurability();
				float curDur = item.getDurability();
				// Guards the division below, since with floats a zero max would print NaN rather
				// than throw.
				if(maxDur == 0) {
					if(NBTEdit.debug) {
						player.sendMessage("Item with no durability, has a durability of 0");
						return true;
					}
					player.sendMessage("This item does not have durability");
					return true;
				}
				player.sendMessage(ChatColor.GREEN + "Percentage Left = " + (((maxDur - curDur)/maxDur) * 100));
				player.sendMessage(ChatColor.GREEN + "Uses used: " + curDur + ",  Out of: " + maxDur + " uses.");
				return true;
			}
		}
		
		/*
		 * Set nbt of item in player hand
		 */
		if(args[0].equalsIgnoreCase("set") && args.length > 1) {
			ItemStack item = player.getItemInHand();
			
			/*
			 * Changes name of item
			 * Still works if items doesn't have name, player may use this to name items
			 */
			if(args[1].equalsIgnoreCase("name")) {
				
				if(args.length > 2 && args[2] != null) {
					String newItemName = assembleString(args);
					ItemMeta iMeta = item.getItemMeta();
					// getItemMeta can return null, for example when the hand is empty.
					if(iMeta == null) {
						player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
						return true;
					}
					iMeta.setDisplayName(newItemName);
					// The meta from getItemMeta is a copy, so the rename only takes effect once it
					// is written back here.
					item.setItemMeta(iMeta);
					
					if(NBTEdit.debug) player.sendMessage("Renamed item to: " + newItemName);
					return true;
				}
				player.sendMessage("There was no name provided, cannot name item.");
				return true;
			}
		}
		
		/*
		 * Add to current nbt of item
		 */
		if(args[0].equalsIgnoreCase("add") && args.length > 1) {
			ItemStack item = player.getItemInHand();
			
			/*
			 * Add lore TAG to list of lore values
			 */
			if(args[1].equalsIgnoreCase("lore") && args.length > 2) {
				ItemMeta iMeta = item.getItemMeta();
				if(iMeta == null) {
					player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
					return true;
				}
				List<String> loreList = new ArrayList<String>();
				// Appends to the existing lore when there is one; otherwise a fresh list is
				// started.
				if(iMeta.getLore() != null) {
					loreList = iMeta.getLore();
				}
				loreList.add(assembleString(args));
				iMeta.setLore(loreList);
				
				item.setItemMeta(iMeta);
				return true;
			}
			
			/*
			 * Add valid enchants to items
			 */
			if(args[1].equalsIgnoreCase("enchant")) {
				
				ItemMeta iMeta = item.getItemMeta();
				
				// A missing name or level argument, or a non-numeric level, throws inside this
				// block and is reported as invalid; the command still returns true.
				try {
					Enchantment ench = Enchantment.getByName(args[2].toUpperCase());
					
					int enchantLevel = Integer.parseInt(args[3]);
					
					
					// Passing true lets the level go beyond the enchantment's normal maximum.
					iMeta.addEnchant(ench, enchantLevel, true);
					
					player.getItemInHand().setItemMeta(iMeta);
				}catch(Exception e) {
					player.sendMessage(ChatColor.RED + "That enchantment or level is not valid!");
				}
				return true;
			}
		}
		/*
		 * Set durability to zero
		 */
		if(args[0].equalsIgnoreCase("repair")) {
			ItemStack item = player.getItemInHand();
				// Durability here counts damage taken, so zero restores the item to full.
				item.setDurability(Short.parseShort("0"));
				return true;
		}
		
		/*
		 * Clears lore, name, enchantments of items
		 */
		if(args[0].equalsIgnoreCase("clearItem")) {
			ItemStack item = player.getItemInHand();
			ItemMeta iMeta = item.getItemMeta();
			if(iMeta == null) {
				player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
				return true;
			}
			
			iMeta.setLore(null);
			iMeta.setDisplayName(null);
			
			// Loops over every registered enchantment and removes each one that is present,
			// instead of iterating the item's own enchant map.
			for(Enchantment e : Enchantment.values()) {
				if(iMeta.getEnchants().containsKey(e)) {
					iMeta.removeEnchant(e);
				}
			}
			
			item.setItemMeta(iMeta);
			
			if(NBTEdit.debug) player.sendMessage("Lore, display name, enchants all cleared");
			return true;
		}
		
		/*
		 * Lists all valid enchantments
		 */
		if(args[0].equalsIgnoreCase("list") && args.length > 1){
			if(args[1].equalsIgnoreCase("enchants")) {
				player.sendMessage(buildEnchantmentList());
				return true;
			}
		}
		// Unknown subcommands, and known ones missing their second argument, return false.
		return false;
	}
	
	/*
	 * Joins the arguments from index 2 on with spaces and drops the first and last character
	 */
	private String assembleString(String[] args) {
		// For example, the arguments set name "Old Sword" arrive split as "Old and Sword", are
		// joined into "Old Sword", and the substring then leaves Old Sword.
		String newString = (args[2] != null) ? args[2] : "FAIL2";
		if(args.length > 3) {
			for(int i = 3; i < args.length; i++) {
				newString = newString + " " + args[i];
			}
		}
		newString = newString.substring(1, (newString.length()) - 1);
		return newString;
	}
	
	/*
	 * Assembles a list of valid enchantments
	 */
	private String buildEnchantmentList() {
		// Each name is prefixed with a comma and a space, so the list text begins with a comma
		// right after the green header.
		String enchants = ChatColor.AQUA + "List of valid enchantments to add" + ChatColor.GREEN;
		for(Enchantment e : Enchantment.values()) {
			enchants = enchants + ", " + e.getName();
		}
		return enchants;
	}

}
