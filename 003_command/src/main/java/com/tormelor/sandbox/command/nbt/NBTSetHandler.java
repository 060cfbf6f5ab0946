package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.command.finishlater.FinishOnEventType;
import com.tormelor.sandbox.command.finishlater.FinishOnPlayerInteractEntity;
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
 * Handles "/nbt set ..." with args[0] = "set". Item edits apply at once to the held item. Entity
 * edits register a FinishOnPlayerInteractEntity that acts on the sender's next right-click.
 */
public class NBTSetHandler implements CommandExecutor {
	
private Plugin plugin;
	
	public NBTSetHandler(Plugin instance){
		this.plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label,
			String[] args) {
		if(!(commandSender instanceof Player)){
			return false;
		}

		if(args.length < 2){
			return false;
		}

		Player player = (Player)commandSender;

		ItemStack itemStackInHand = player.getItemInHand();

		/** Check sub-command and handle appropriately, **/
		/** Custom item name and title of book are the same nbt, **/

		if(args[1].equalsIgnoreCase("name")){ //Rename the item when you are holding it.

			if(args.length > 2){

				//Set the default color to white
				String color = "WHITE";

				//If the color is indicated then set the color to the one indicated and remove the arg
				if(StringUtil.startsWithIgnoreCase(NBTCommandHandler.COLOR_PREFIX, args[2])){

					color = args[2].substring(2).toUpperCase();
					// This writes into the caller's args array, which is the same array later
					// handlers would see.
					args[2] = null;

				}

				try{

					// An unknown color makes ChatColor.valueOf throw; that is reported and the
					// method returns false.
					final String newItemName = ChatColor.valueOf(color) + StringUtil.assembleString(args);

					final ItemMeta itemMeta =  itemStackInHand.getItemMeta();

					if(itemMeta == null){
						player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
						return true;
					}

					//Finally set the custom name!
					itemMeta.setDisplayName(newItemName);

					itemStackInHand.setItemMeta(itemMeta);

					return true;

				} catch(Exception e) {

					player.sendMessage(ChatColor.RED + "That color doe not exist!");
					return false;

				}

			} else {

				player.sendMessage("There was no name provided, cannot name item.");
				return true;

			}

		} else if(args[1].equalsIgnoreCase("armor") && (args[2].equalsIgnoreCase("color") || args[2].equalsIgnoreCase("colour"))){
			//Check to see if item type is leather armor
			if((itemStackInHand.getTypeId() >= 298) && (itemStackInHand.getTypeId() <= 301)){
				//i.e. it is one of the leather armor items.

				if(args.length != 6){
					player.sendMessage(ChatColor.RED + "command format /nbt set armor color <r> <g> <b>");
					return true;
				}

				LeatherArmorMeta leatherMeta = (LeatherArmorMeta)itemStackInHand.getItemMeta();

				int[] rgb = {0, 0, 0};

				//Get the r, g and b values from the command
				try{
					rgb[0] = Integer.parseInt(args[3]);
					rgb[1] = Integer.parseInt(args[4]);
					rgb[2] = Integer.parseInt(args[5]);
					// Color.fromRGB rejects components outside 0-255 with IllegalArgumentException,
					// which the catch below answers.
					leatherMeta.setColor(Color.fromRGB(rgb[0], rgb[1], rgb[2]));
				}catch(Exception e){
					player.sendMessage(ChatColor.RED + "You must enter three values denoting red green and blue, between 0-255 seperated by spaces.");
					return true;
				}

				itemStackInHand.setItemMeta(leatherMeta);

				player.setItemInHand(itemStackInHand);

				player.sendMessage(ChatColor.GREEN + "Armor colored.");
				return true;

			}else{

				player.sendMessage(ChatColor.RED + "You must be holding a piece of leather armor for this to work.");
				return true;

			}

		} else if(args[1].equalsIgnoreCase("durability")){

			if(args.length < 3){

				player.sendMessage(ChatColor.RED + "You must provide the amount of uses as the durability values");
				return false;

			}

			// Input is the remaining uses, while the stored durability is damage, so damage = max
			// - uses. Example: max 250 and input 100 store 150.
			short dur = 0;
			try{
				dur = Short.parseShort(args[2]);
			}catch(Exception e){
				player.sendMessage(ChatColor.RED + "Durability value must be a whole number");
				return false;
			}

			//If item cannot be damaged then let the user know and then return
			if(itemStackInHand.getType().getMaxDurability() == 0){
				player.sendMessage(ChatColor.RED + "This item cannot have it's durability set.");
				return true;
			}

			short maxDur = itemStackInHand.getType().getMaxDurability();

			// Above the maximum the damage goes negative. Example: max 250 and input 300 store
			// -50.
			if(dur > maxDur){
				short actualDur = (short)(dur - maxDur);

				actualDur *= -1;

				itemStackInHand.setDurability(actualDur);

				return true;

			}else if(dur <= maxDur){

				short actualDur = (short)(maxDur - dur);

				itemStackInHand.setDurability(actualDur);
				return true;

			}
			
		}

		//Set the owner of a player head
		if(args[1].equalsIgnoreCase("playerhead")){

			// The owner name is taken from args[3].
			if(args[2].equalsIgnoreCase("owner") && args.length > 3){

				if(itemStackInHand.getType() != Material.SKULL_ITEM){

					player.sendMessage(ChatColor.RED + "You must be holding a head item for this command to work.");
					return true;

				}

				// The cast holds because the type check above limits this to SKULL_ITEM.
				SkullMeta skullMeta = (SkullMeta) itemStackInHand.getItemMeta();

				skullMeta.setOwner(args[3]);

				itemStackInHand.setItemMeta(skullMeta);
				player.setItemInHand(itemStackInHand);

				player.sendMessage(ChatColor.GREEN + "Set player head owner to: " + args[3]);

				return true;

			}else{
				return false;
			}

		}
		
		//Change the title or author of a book
		if(args[1].equalsIgnoreCase("book")){
			if(!(itemStackInHand.getType() == Material.BOOK_AND_QUILL) && !(itemStackInHand.getType() == Material.WRITTEN_BOOK)){
				player.sendMessage(ChatColor.RED + "You must be holding a written book or a book and quill for this command.");
				return true;
			}
			//Make a book writable again
			if(args[2].equalsIgnoreCase("writable")){
				// The held book's meta, including title, author and pages, is copied onto a new
				// BOOK_AND_QUILL that replaces the held item.
				BookMeta bm = (BookMeta)itemStackInHand.getItemMeta();
				
				//Create new writable book of the same content
				try{
					itemStackInHand = new ItemStack(Material.BOOK_AND_QUILL);
					itemStackInHand.setItemMeta(bm);
					player.setItemInHand(itemStackInHand);
				}catch(Exception e){
					e.printStackTrace();
				}
				
				itemStackInHand.setItemMeta(bm);
				return true;
			}
			//Set the custom name of a book (book title and custom name are the same nbt value)
			if(args[2].equalsIgnoreCase("title")){
				player.sendMessage(ChatColor.GREEN + "Please use /nbt set name, title and name are both the same thing (Support for this will be implemented though)");
			}
			
			//Set the author of the book (custom name of book and title are the same nbt value)
			if(args[2].equalsIgnoreCase("Author")){
				
				// Author is only settable on WRITTEN_BOOK, not on BOOK_AND_QUILL.
				if(!(itemStackInHand.getType() == Material.WRITTEN_BOOK)){
					player.sendMessage(ChatColor.RED + "Sorry only written books support this.");
					return true;
				}
				
				if(args.length < 4){
					player.sendMessage(ChatColor.RED + "you must provide the authors name for this to work.");
					return true;
				}
				BookMeta bm = (BookMeta)itemStackInHand.getItemMeta();
				
				bm.setAuthor(args[3]);
				
				itemStackInHand.setItemMeta(bm);
				
				player.setItemInHand(itemStackInHand);
				
				player.sendMessage(ChatColor.GREEN + "Set author of Written book to: " + args[3]);
				
				return true;
			}
		}
		
		//Change a map's center of rendering and scale.
		if(args[1].equalsIgnoreCase("map")){
			
			if(!(itemStackInHand.getType() == Material.MAP)){
				player.sendMessage(ChatColor.RED + "You must be holding a map item to use this command");
				return true;
			}
			
			//Change the map center
			if(args[2].equalsIgnoreCase("center")){
				
				// Y is kept from the player's position. With no coordinates given, X and Z are
				// too, and no chunk-loaded check is done.
				Location centerLoc = player.getLocation();
				if(args.length == 3){
					player.sendMessage(ChatColor.GREEN + "No coordinates specified, setting x and z to current player position");
				}else{
					//Parse the coordinates
					try{
						// Coordinates are parsed as whole numbers, so the center is always
						// block-aligned.
						centerLoc.setX(Integer.parseInt(args[3]));
						centerLoc.setZ(Integer.parseInt(args[4]));
					}catch(Exception e){
						player.sendMessage(ChatColor.RED + "Please either, enter two numbers corresponding to the x and z coordinate or, none defaulting to player x/z position.");
						return true;
					}
					
					if(!centerLoc.getChunk().isLoaded()){
						player.sendMessage(ChatColor.RED + "Chunk must be loaded for this work, otherwise you will have issues with the map rendering");
						return true;
					}
				}
				
				// For MAP items the durability holds the map id.
				MapView mapView = Bukkit.getMap(itemStackInHand.getDurability());
				mapView.setCenterX(centerLoc.getBlockX());
				mapView.setCenterZ(centerLoc.getBlockZ());
				player.sendMessage(ChatColor.GREEN + "Changed map center");
				return true;
			}
			
			//Change the map scale
			if(args[2].equalsIgnoreCase("scale")){
				
				if(args.length == 3){
					player.sendMessage(ChatColor.RED + "You must enter a scale value from 1 to 5!");
					return true;
				}
				MapView mapView = Bukkit.getMap(itemStackInHand.getDurability());
				int scale = -1;
				try{
					scale = Integer.parseInt(args[3]);
				}catch(Exception e){
					player.sendMessage(ChatColor.RED + "You must enter a scale value from 1 to 5!");
					return true;
				}
				
				// Scale 1 is closest and 5 is farthest. Any other number is rejected before a
				// scale is set.
				switch(scale){
				
				case 1: mapView.setScale(MapView.Scale.CLOSEST);
				break;
				
				case 2: mapView.setScale(MapView.Scale.CLOSE);
				break;
				
				case 3: mapView.setScale(MapView.Scale.NORMAL);
				break;
				
				case 4: mapView.setScale(MapView.Scale.FAR);
				break;
				
				case 5: mapView.setScale(MapView.Scale.FARTHEST);
				break;
				
				default: player.sendMessage(ChatColor.RED + "Invalid scale value.");
				return true;
				
				}
				
				player.sendMessage(ChatColor.GREEN + "Scale Set");
				return true;
			}
			
		}
		
		//Set the entity name for the next entity that you right click.
		if(args[1].equalsIgnoreCase("entity")){
			
			// The whole args array goes to the listener, which reads the name or age from args[3]
			// onward. Each command registers its own listener, which ends the sender's earlier
			// pending one, so one click triggers only the last.
			if(args[2].equalsIgnoreCase("name") && args.length > 3){
				
				FinishOnPlayerInteractEntity finishRename = new FinishOnPlayerInteractEntity(commandSender, label, args, FinishOnEventType.ENTITY_RENAME, this.plugin);
				plugin.getServer().getPluginManager().registerEvents(finishRename, plugin);
				
				player.sendMessage(ChatColor.GREEN + "Waiting for you to right click a re-nameable entity");
				return true;
			}
			
			if(args[2].equalsIgnoreCase("age")){
				
				if(args.length > 3){
					FinishOnPlayerInteractEntity finishAgeChange = new FinishOnPlayerInteractEntity(commandSender, label, args, FinishOnEventType.ENTITY_AGE_CHANGE, this.plugin);
					plugin.getServer().getPluginManager().registerEvents(finishAgeChange, plugin);
					player.sendMessage(ChatColor.GREEN + "Waiting for you to right click an age-able entity");
				}else{
					player.sendMessage(ChatColor.RED + "You need to specify an age in ticks or, use a keyword (adult|baby)");
				}
				
				return true;
			}
			
		}
		
		
		//Set the type of the ocelot that you are cliking
		if(args[1].equalsIgnoreCase("cat") && args[2].equalsIgnoreCase("type")){
			
			if(args.length > 3){
				FinishOnPlayerInteractEntity changeCatType = new FinishOnPlayerInteractEntity(commandSender, label, args, FinishOnEventType.CAT_TYPE_CHANGE, this.plugin);
				plugin.getServer().getPluginManager().registerEvents(changeCatType, plugin);
				player.sendMessage(ChatColor.GREEN + "Waiting for you to right click an ocelot");
			}else{
				player.sendMessage(ChatColor.RED + "You must specify the cats type");
			}
			return true;
		}
		
		//Set the color of a wolfs collar
		if(args[1].equalsIgnoreCase("wolf")){
			
			// args[4] names the collar color that the listener sets.
			if(args[2].equalsIgnoreCase("collar") && args[3].equalsIgnoreCase("color")){
				
				if(args.length < 5){
					player.sendMessage(ChatColor.RED + "You must specify a valid color name");
					return true;
				}
				
				FinishOnPlayerInteractEntity changeWolfCollarColor = new FinishOnPlayerInteractEntity(commandSender, label, args, FinishOnEventType.WOLF_COLLAR_COLOR, this.plugin);
				plugin.getServer().getPluginManager().registerEvents(changeWolfCollarColor, plugin);
				player.sendMessage(ChatColor.GREEN + "Waiting for you to right click a wolf");
			}
			return true;
		}
		
		// An unmatched sub-command returns false, so Bukkit shows the command's usage message.
		return false;

	}

}
