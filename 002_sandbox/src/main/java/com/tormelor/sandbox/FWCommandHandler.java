/*
 * Handles the fw command for players: non-player senders and calls without a first argument are
 * turned away with a message, and otherwise the first argument is compared case-insensitively
 * against add, set, save, load and clear.
 */
package com.tormelor.sandbox;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class FWCommandHandler implements CommandExecutor{

	/*
	 Valid commands: add, set, save, load, clear
	*/
	private Plugin plugin;
	private static int MAX_FW_STARS = 8;
	private static int MAX_POWER = 3;
	
	public FWCommandHandler(Plugin plug) {
		this.plugin = plug;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Only a Player can use this command; the console and other senders get a message and
		// false.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Invalid command sender.");
			return false;
		}
		
		Player player = (Player) sender;
		
		
		//Test for valid commands
		if(args.length < 1 || args[0] == null) {
			player.sendMessage("Not a valid firework command");
			return false;
		}
		
		if(args[0].equalsIgnoreCase("add")){
			
		}
		if(args[0].equalsIgnoreCase("set")) {
			
		}
		if(args[0].equalsIgnoreCase("save")) {
			
		}
		if(args[0].equalsIgnoreCase("load")){
			
		}
		if(args[0].equalsIgnoreCase("clear")) {
			
		}
		
		
		
		
		return false;
	}

}
