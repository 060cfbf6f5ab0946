package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.NBTEdit;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Entry point for /nbt. It checks the sender, label, permission and argument count, then
 * dispatches on args[0]. The get, set, add and toggle handlers receive the full args array, so
 * their own sub-command words start at args[1].
 */
public class NBTCommandHandler implements CommandExecutor {
	//Command handler constants
	public static String COLOR_PREFIX = "c:";
	
	private Plugin plugin;
	private NBTGetHandler nbtGetHandler;
	private NBTSetHandler nbtSetHandler;
	private NBTAddHandler nbtAddHandler;
	private NBTToggleHandler nbtToggleHandler;

	/**
	 * Constructor for the NBT command handler, initializes the NBTGetHandler, NBTSetHandler, NBTAddHandler and NBTToggleHandler
	 * 
	 * @param instance Plugin instance
	 */
	public NBTCommandHandler(Plugin instance){
		//Save the plugin instance
		this.plugin = instance;
		
		//create the nbt handler and call its constructor
		this.nbtGetHandler = new NBTGetHandler(this.plugin);
		this.nbtSetHandler = new NBTSetHandler(this.plugin);
		this.nbtAddHandler = new NBTAddHandler(this.plugin);
		this.nbtToggleHandler = new NBTToggleHandler(this.plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		//If the sender is not a player then tell them and return false
		if(!(sender instanceof Player)){
			plugin.getLogger().warning("The nbt command CANNOT be used via console");
			return false;
		}
		
		//Cast the sender to a player...
		Player player = (Player)sender;
		
		//Check the command name first!
		if(!label.equalsIgnoreCase("nbt")){
			player.sendMessage("Label is: Name: " + cmd.getName() + "Label: " + label);
			return false;
		}
		
		//Does the player have permission
		if(!player.hasPermission("NBTEdit.nbt")){
			player.sendMessage("No permission");
			return false;
		}
		
		//Check to see if there is at least one argument
		if(args.length < 1){
			player.sendMessage("Not long enough");
			return false;
		}
		
		if(args[0].equalsIgnoreCase("toggle")){
			return nbtToggleHandler.onCommand(player, cmd, label, args);
		}
			/** Handle the get sub-command **/
		else if(args[0].equalsIgnoreCase("get")){
			return nbtGetHandler.onCommand(player, cmd, label, args);
		}
			/** In-case player is trying to set an nbt value... (basic handler as the actual one is elsewhere) **/
			else if(args[0].equalsIgnoreCase("set")){
				return nbtSetHandler.onCommand(player, cmd, label, args);
			}
		
		/** In-case player is trying to add to an nbt value... (basic handler as actual one is elsewhere) **/
		else if(args[0].equalsIgnoreCase("add")){
			return nbtAddHandler.onCommand(player, cmd, label, args);
		}
		
		/** In-case player is trying to repair an item **/
		else if(args[0].equalsIgnoreCase("repair")){
			ItemStack itemStack = player.getItemInHand();
			
			// A durability of 0 means the item is undamaged.
			itemStack.setDurability(Short.parseShort("0"));
			return true;
		}
		
		/** Similar to reset only a lot more direct **/
		else if(args[0].equalsIgnoreCase("clearItem")){
			// Only lore, display name and enchantments are cleared, and the rest of the meta is
			// kept. The meta must be written back for the change to reach the stack.
			ItemStack itemStackInHand = player.getItemInHand();
			ItemMeta itemMeta = itemStackInHand.getItemMeta();
			if(itemMeta == null){
				player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
				return true;
			}
			itemMeta.setLore(null);
			itemMeta.setDisplayName(null);
			for(Enchantment e: Enchantment.values()){
				if(itemMeta.getEnchants().containsKey(e)){
					itemMeta.removeEnchant(e);
				}
			}
			itemStackInHand.setItemMeta(itemMeta);
			if(NBTEdit.debug){
				player.sendMessage("Lore, display name, enchants all cleared");
			}
			return true;
		}
		
		/** In-case player is trying to reset an item **/
		else if(args[0].equalsIgnoreCase("reset")){
			ItemStack itemStack = player.getItemInHand();
			
			// The fresh stack has amount 1 and default meta, so the held quantity is not kept.
			itemStack = new ItemStack(itemStack.getType());
			player.setItemInHand(itemStack);
		}
		
		/** Handle the list sub-command **/
		else if(args[0].equalsIgnoreCase("list")){
			
			// Expects a second argument naming the list; without one the usage is shown.
			if(args.length < 2){
				return false;
			}
			
			if(args[1].equalsIgnoreCase("enchants")){
				player.sendMessage(buildEnchantmentList());
				return true;
			}
			
			if(args[1].equalsIgnoreCase("armorcolors")){
				player.sendMessage("Set armor color to anything by entering an rgb value like '/nbt set armor color <r> <g> <b>', where r,g and b can be a whole number from 0 - 255");
				return true;
			}
		}
		
		// Unknown sub-commands and "reset" end here with true, so Bukkit shows no usage message.
		return true;
	}
	
	/**
	 * Gives a green heading followed by ", NAME" for every registered enchantment.
	 */
	public static String buildEnchantmentList(){
		String enchants = ChatColor.GREEN + "List of valid enchantments to add" + ChatColor.GREEN;
		for(Enchantment e: Enchantment.values()){
			enchants += ", " + e.getName();
		}
		return enchants;
	}
	
}
