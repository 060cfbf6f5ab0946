/*
 * Implements the /fw command, which edits the firework item the player is holding. It first checks
 * that the sender is a player, that a subcommand was given and that the player has the
 * NBTEdit.fireworks permission. It then branches on the first argument. add star builds one
 * firework effect from prefixed arguments and appends it to the item's meta. set power writes the
 * flight power, get lists the accepted color and effect names, and clear swaps the held item for a
 * fresh firework.
 */
package com.tormelor.sandbox.command.fw;

import com.tormelor.sandbox.NBTEdit;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.Plugin;

/**
 * Handler for firework commands
 */
public class FWCommandHandler implements CommandExecutor {

	 private static int MAX_FW_STARS = 8;

    /**
     * Upper bound that set power clamps to; the lower bound of 0 is written inline where power is
     * checked.
     */
    private static int MAX_POWER = 3;

	private Plugin plugin;

	/**
	 * FWCommandHandler Constructor
	 */
	public FWCommandHandler(Plugin plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		if (!(commandSender instanceof Player)) {
			commandSender.sendMessage("Invalid command sender.");
			return false;
		}
		Player player = (Player) commandSender;
		if (args.length == 0 || args[0] == null){
			player.sendMessage("Not a valid firework command");
			return false;
		}
		if(!player.hasPermission("NBTEdit.fireworks")){
            player.sendMessage("You don't have permission to use the firework editor from NBTEdit!");
            return true;
		}
		ItemStack itemStack = player.getItemInHand();
		try {
			if (itemStack.getType() != Material.FIREWORK) {
				player.sendMessage("You must be holding a firework to do this!");
				return false;
			}
		}catch(Exception e ){
		    if(NBTEdit.debug) e.printStackTrace();
			player.sendMessage(ChatColor.RED + " You must be holding a firework to perform this command!");
		}
		if (args[0].equalsIgnoreCase("add") && args.length > 1 && args[1].equalsIgnoreCase("star")) {
			if(itemStack.getType() != Material.FIREWORK) {
				player.sendMessage(ChatColor.RED + "You need a firework in your hand to do this!"
						+ ChatColor.RESET);
				return false;
			}
			/**
			 * Current Firework star color, main effect type, secondary effect type
			 */
			String[] colors = {null, null, null}; //Fireworks can have more than one color
			String primaryEffect = null;
			String secondaryEffect = null;
			boolean trail = false;
			boolean flickr = false;
			/**
			 * The firework star being editited
			 */
			FireworkEffect.Builder builder = FireworkEffect.builder();
			/**
			 * Iterate through arguments and add new effects to firework star
			 */
			for(int i = 0; i < args.length; i++){
				// Each c: argument fills the first empty slot of the three, so when four colors
				// are given the fourth finds no empty slot and is dropped.
				if(args[i].startsWith("c:")){
					for(int j = 0; j < colors.length; j++){
						if (colors[j] == null){
							colors[j] = args[i].substring(2);
							break;
						}
					}
				}
				if(colors.length>3){
					player.sendMessage(ChatColor.RED + "More than three colors found, firework coloring could be unpredictable.");
				}
				// Only the last e: argument is kept as the primary effect; a se: argument does not
				// match here because it starts with s.
				if(args[i].startsWith("e:")) {
					primaryEffect = args[i].substring(2);
				}
				if(args[i].startsWith("se:")) {
				    secondaryEffect = args[i].substring(3);
				}
				// The flags are set from the current secondary effect on each pass and are never
				// cleared, so /fw add star se:trail se:flickr turns on both trail and flicker.
				if(secondaryEffect != null){
					if(secondaryEffect.equalsIgnoreCase("trail")){
						trail = true;
					}
					if(secondaryEffect.equalsIgnoreCase("flickr")){
						flickr = true;
					}
				}

			}
			try{
				// DyeColor.valueOf needs the exact enum name, so c:RED works while c:red throws
				// and ends the command with the color message before anything is added; with no c:
				// argument the star is white.
				if (colors[0] != null){
					builder.withColor(DyeColor.valueOf(colors[0]).getFireworkColor());
				}else{
					builder.withColor(DyeColor.WHITE.getFireworkColor());
				}
				if(colors[1] != null)
					builder.withColor(DyeColor.valueOf(colors[1]).getFireworkColor());
				if(colors[2] != null)
					builder.withColor(DyeColor.valueOf(colors[2]).getFireworkColor());
			}catch (Exception e){
				player.sendMessage(ChatColor.RED + "You didn't enter a valid color");
				return true;
			}
			
			// With no e: argument primaryEffect is null and toUpperCase throws, which lands in the
			// same catch as an unknown name; only a message is sent, and the method goes on to
			// build and add the star.
			try {
				builder.with(FireworkEffect.Type.valueOf(primaryEffect.toUpperCase()));
			}catch(Exception e){
				player.sendMessage(ChatColor.RED + "Invalid primary effect");
			}
			if(trail) {
				builder.withTrail();
			}
			if(flickr) {
				builder.withFlicker();
			}

			FireworkEffect fwEffect = builder.build();
			// The effect is added alongside the item's existing effects, so repeated add star
			// calls build up a firework with several stars.
			FireworkMeta fwMeta = (FireworkMeta) itemStack.getItemMeta();
			fwMeta.addEffect(fwEffect);
			itemStack.setItemMeta(fwMeta);
			return true;
		}
		if(args[0].equalsIgnoreCase("set") && args.length > 1){
			if(itemStack.getType() != Material.FIREWORK) {
				player.sendMessage("You need to be holding a firework to do this!");
			}
			if (args[1].equalsIgnoreCase("power")) {
				// Power starts at 1 so that a missing or non-numeric third argument, which throws
				// inside the try, still leaves a usable value; for example, 5 becomes 3 and -2
				// becomes 0.
				int power = 1;
                try {
                    power = Integer.parseInt(args[2]);
                    if(power > MAX_POWER){
                        player.sendMessage(ChatColor.RED + "Power set above 3 this will cause crashes! (changed power to 3)");
                        power = MAX_POWER;
                    }
                    if(power < 0) {
                        player.sendMessage(ChatColor.RED + "Cannot set power to below zero, values between 0 and 3 only.");
                        power = 0;
                    }
                    player.sendMessage("Set firework power to: " + power);
                } catch (Exception e) {
                    player.sendMessage("You did not parse a number to argument 3, power set to 1");
					player.sendMessage("To set firework power do /fw set power <1-3>");
                }
				FireworkMeta fwMeta = (FireworkMeta) itemStack.getItemMeta();
				fwMeta.setPower(power);
				player.getItemInHand().setItemMeta(fwMeta);
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("get") && args.length > 1){
			if (args[1].equalsIgnoreCase("colors")){
				String strColors = "List of valid colors";
				for (DyeColor dc: DyeColor.values() ) {
					strColors = strColors + ", " + ChatColor.GREEN + dc.name();
				}
				player.sendMessage(strColors);
				return true;
			} else if (args[1].equalsIgnoreCase("effects")){
				String strEffects = ChatColor.GREEN + "Available primary effects";
				for(FireworkEffect.Type fwEffectType: FireworkEffect.Type.values()) {
					strEffects = strEffects + ", " + fwEffectType.name();
				}
				strEffects = strEffects + " Secondary Effects, TRAIL, FLICKR";
				player.sendMessage(strEffects);
				return true;
			}
		}
		// Replacing the stack instead of editing its meta drops every star and the power setting
		// at once.
		if(args[0].equalsIgnoreCase("clear") && player.getItemInHand().getType() == Material.FIREWORK) {
			player.setItemInHand(new ItemStack(Material.FIREWORK));
			return true;
		}
		return false;
	}
	

}
