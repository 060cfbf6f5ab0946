/*
 * Plugin entry point that registers the two command executors, nbt and fw, when the plugin is
 * enabled, and logs the plugin's full name on enable and disable.
 */
package com.tormelor.sandbox;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class NBTEdit extends JavaPlugin {
	
	/**
	 * Static so that NBTCommandHandler can read it to send extra confirmation messages.
	 */
	public static boolean debug = true;
	
	private NBTCommandHandler cHandler = new NBTCommandHandler(this);
	private FWCommandHandler fwHandler = new FWCommandHandler(this);
	
	@Override
	public void onEnable() {
		
		getCommand("nbt").setExecutor(cHandler);
		getCommand("fw").setExecutor(fwHandler);
		
		PluginDescriptionFile pDF = this.getDescription();
		
		this.getLogger().info(pDF.getFullName() + "Has been loaded.");
	}
	
	public void onDisable() {
		PluginDescriptionFile pDF = this.getDescription();
		this.getLogger().info(pDF.getFullName() + "Has been disabled");
	}
}
