/*
 * Waits for the command's sender to right-click an entity, then applies the edit chosen by its
 * FinishOnEventType, reading values from the saved command arguments. Construction records the
 * instance in a static per-sender map and unregisters that sender's earlier listener. Registering
 * with the plugin manager is left to the caller after construction. Some branches stop listening
 * after any click, while others keep waiting until an entity of the right kind is clicked.
 */
package com.tormelor.sandbox.command.finishlater;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.Plugin;

public class FinishOnPlayerInteractEntity extends FinishOnEvent implements Listener{
	
	private Plugin plugin;
	
	// The last listener made for each sender; a newer command ends the wait of the one before.
	private static final Map<CommandSender, FinishOnPlayerInteractEntity> LAST = new HashMap<CommandSender, FinishOnPlayerInteractEntity>();
	
	public FinishOnPlayerInteractEntity(CommandSender sender, String label, String[] args, FinishOnEventType type, Plugin plugin){
		super(sender, label, args, type);
		this.plugin = plugin;
		// Map.put returns the sender's previous listener, if any, so unregistering it leaves this
		// newest edit as the only one that reacts to the sender's next click.
		FinishOnPlayerInteractEntity earlier = LAST.put(sender, this);
		if(earlier != null){
			HandlerList.unregisterAll(earlier);
		}
	}
	
	@EventHandler
	public void onEvent(PlayerInteractEntityEvent playerInteractEvent){
		
		// Every player's interactions reach this handler, so events from anyone but the sender are
		// ignored.
		if(!playerInteractEvent.getPlayer().equals(super.getSender())){
			return;
		}
		
		Player p = playerInteractEvent.getPlayer();
		
		Entity entity = playerInteractEvent.getRightClicked();
		
		if(super.getType() == FinishOnEventType.ENTITY_RENAME){
			if((entity instanceof Creature)){
					String colorName = "WHITE";
					// The name starts at index 3 for args such as set, entity, name, Fluffy, and
					// each "c:" argument moves the start one place on, so the color must come
					// before the name: set, entity, name, c:red, Fluffy, Dog gives colorName
					// "red", startIndex 4 and name "Fluffy Dog".
					int startIndex = 3;
					String name = "";
					Creature creatureEntity = (Creature)entity;
				//Check to see if they are doing a color param
					for(int i = 0; i < getArgs().length; i++){
						
						// If several "c:" arguments are given, the last one sets the color.
						if(getArgs()[i].startsWith("c:")){
							colorName = getArgs()[i].substring(2);
							startIndex++;
						}
						
					}
					
					for(int i = startIndex; i < getArgs().length; i++){
						if(i == startIndex){
							name += getArgs()[i];
						}else{
							name += " " + getArgs()[i];
						}
					}
					
					try{
						// ChatColor.valueOf throws on an unknown name, and the catch below then
						// applies white instead.
						creatureEntity.setCustomName(ChatColor.valueOf(colorName.toUpperCase()) + name);
					}catch(Exception e){
						p.sendMessage(ChatColor.RED + "No color of that name defaulting to white");
						creatureEntity.setCustomName(ChatColor.WHITE + name);
					}
					creatureEntity.setCustomNameVisible(true);
					p.sendMessage(ChatColor.GREEN + "Entity name set");
					
					//We can remove it from listening for more events.
					HandlerList.unregisterAll(this);
				
				}else{
					// The listener stays registered here, so the player can still click a creature
					// to finish the rename.
					p.sendMessage(ChatColor.RED + "Sorry this entity cannot be renamed");
				}
				
		}
		
		if(super.getType() == FinishOnEventType.ENTITY_AGE_CHANGE){
			if(entity instanceof Animals){
				
				try{
					// args[3] holds "adult", "baby" or a tick count. A missing argument or a
					// non-number throws into the catch, and the listener is still removed
					// afterwards. Clicking anything that is not an animal keeps the wait going
					// without a message.
					if(getArgs()[3].equalsIgnoreCase("adult")){
						((Animals) entity).setAdult();
					}else if(getArgs()[3].equalsIgnoreCase("baby")){
						((Animals) entity).setBaby();
					}else{
						((Animals) entity).setAge(Integer.parseInt(this.getArgs()[3]));
					}
					p.sendMessage(ChatColor.GREEN + "Entity age (in ticks) changed to: " + ((Animals)entity).getAge());
				}catch(Exception e){
					p.sendMessage(ChatColor.RED + "You must enter the new age of the entity in ticks, or a special term like adult or baby");
				}
				
				HandlerList.unregisterAll(this);
			}
		}
		
		if(super.getType() == FinishOnEventType.ENTITY_SITTING_TOGGLE){
			
			if(entity instanceof Ocelot){
				
				// Flips the current sitting state, so the same command alternately seats and
				// stands the animal.
				if(((Ocelot) entity).isSitting()){
					((Ocelot)entity).setSitting(false);
				}else{
					((Ocelot)entity).setSitting(true);
				}
				
			}else if(entity instanceof Wolf){
				
				if(((Wolf) entity).isSitting()){
					((Wolf)entity).setSitting(false);
				}else{
					((Wolf)entity).setSitting(true);
				}
				
			}else{
				// Any entity other than an ocelot or wolf ends the wait.
				p.sendMessage(ChatColor.RED + "Not a valid entity to toggle the sitting state of");
				HandlerList.unregisterAll(this);
				return;
			}
			
			p.sendMessage(ChatColor.GREEN + "Toggled entity sitting state");
			
			HandlerList.unregisterAll(this);
			
		}
		
		if(super.getType() == FinishOnEventType.WOLF_ANGRY_TOGGLE){
			
			if(entity instanceof Wolf){
				
				// Only untamed wolves are toggled. A tamed wolf ends the wait with a message.
				if(!((Wolf) entity).isTamed()){
				
					if(((Wolf)entity).isAngry()){
						((Wolf)entity).setAngry(false);
					}else{
						((Wolf)entity).setAngry(true);
					}
					
				}else{
					p.sendMessage(ChatColor.RED + "Cannot use this on a tamed wolf");
					HandlerList.unregisterAll(this);
					return;
				}
				
				p.sendMessage(ChatColor.GREEN + "Anger state of wolf successfully changed");
				
				HandlerList.unregisterAll(this);
				
			}else{
				// Other entities leave the listener registered, so the player can still click a
				// wolf.
				p.sendMessage(ChatColor.RED + "Only wolves can have their anger state set");
			}
			
		}
		
		if(super.getType() == FinishOnEventType.CAT_TYPE_CHANGE){
			
			if(entity instanceof Ocelot){
				
				try{
					// Upper-casing makes the type name case-insensitive. An unknown name or a
					// missing args[3] is caught below.
					Ocelot.Type ocelotType = Ocelot.Type.valueOf(this.getArgs()[3].toUpperCase());
					((Ocelot) entity).setCatType(ocelotType);
					p.sendMessage(ChatColor.GREEN + "Changed cat type to:" + ocelotType.name());
					
				}catch(Exception e){
					p.sendMessage(ChatColor.RED + "Invalid Cat Type");
				}
				
			}else{
				p.sendMessage(ChatColor.RED + "This command can only be used on an ocelot");
			}
			
			// Removed after any click, whether or not the cat type was changed.
			HandlerList.unregisterAll(this);
			
		}
		
		// Sets the collar to the DyeColor named by args[4]. The listener is removed after any click.
		if(super.getType() == FinishOnEventType.WOLF_COLLAR_COLOR){
			
			if(entity instanceof Wolf){
				
				try{
					// args[4] follows set, wolf, collar, color. An unknown DyeColor name or a
					// missing argument lands in the catch.
					DyeColor collarColor = DyeColor.valueOf(this.getArgs()[4].toUpperCase());
					((Wolf) entity).setCollarColor(collarColor);
					p.sendMessage(ChatColor.GREEN + "Changed collar color to:" + collarColor.name());
					
				}catch(Exception e){
					p.sendMessage(ChatColor.RED + "Please enter a valid rgb color");
					e.printStackTrace();
				}
				
			}else{
				p.sendMessage(ChatColor.RED + "You can only use this command on a wolf");
			}
			
			HandlerList.unregisterAll(this);
		}
		
	}
	
}
