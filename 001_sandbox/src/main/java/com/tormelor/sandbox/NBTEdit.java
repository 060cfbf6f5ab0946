/*
 * Plugin entry point: when the server enables it, it binds the nbt and fw commands to their
 * handler objects and logs a load message, and it logs again on disable. The handlers read the
 * static debug flag to decide whether to print stack traces or extra messages.
 */
package com.tormelor.sandbox;

import com.tormelor.sandbox.command.fw.FWCommandHandler;
import com.tormelor.sandbox.command.nbt.NBTCommandHandler;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin file for NBTEdit
 */
public class NBTEdit extends JavaPlugin {

	public static boolean debug = false;

	private NBTCommandHandler nbtCommandHandler = new NBTCommandHandler(this);
	private FWCommandHandler fwCommandHandler = new FWCommandHandler(this);

	@Override
	public void onEnable() {
		this.getCommand("nbt").setExecutor(nbtCommandHandler);
		this.getCommand("fw").setExecutor(fwCommandHandler);
		PluginDescriptionFile pDF = this.getDescription();
		getLogger().info(pDF.getFullName() + "Has been loaded.");
	}

	@Override
	public void onDisable() {
		PluginDescriptionFile pDF = this.getDescription();
		getLogger().info(pDF.getFullName() + "Has been disabled");
	}


}
