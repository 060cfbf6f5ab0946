/*
 * Handles the toggle subcommands by registering an entity-interaction listener for wolf anger or
 * pet sitting; the change is completed by that listener once the player right-clicks an entity,
 * not here.
 */
package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.command.finishlater.FinishOnEventType;
import com.tormelor.sandbox.command.finishlater.FinishOnPlayerInteractEntity;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class NBTToggleHandler {

    private Plugin plugin;

    public NBTToggleHandler(Plugin plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Precondition: the sender must be a Player, since a console sender would fail this cast.
        Player player = (Player) sender;

        // The length check guards the index reads; args[0] is not inspected, so "x wolf anger"
        // also matches.
        if(args.length >= 3 && args[1].equalsIgnoreCase("wolf") && args[2].equalsIgnoreCase("anger")) {
            FinishOnPlayerInteractEntity toggleWolfAnger = new FinishOnPlayerInteractEntity(player, label, args, FinishOnEventType.WOLF_ANGRY_TOGGLE, plugin);
            // Registering the listener with the plugin manager is what lets it receive events.
            plugin.getServer().getPluginManager().registerEvents(toggleWolfAnger, plugin);
            player.sendMessage(ChatColor.GREEN + "Waiting for you to right click the wolf/dog");
            return true;
        } else if(args.length >= 3 && args[1].equalsIgnoreCase("pet") && args[2].equalsIgnoreCase("sitting")) {
            FinishOnPlayerInteractEntity togglePetSitting = new FinishOnPlayerInteractEntity(player, label, args, FinishOnEventType.ENTITY_SITTING_TOGGLE, plugin);
            plugin.getServer().getPluginManager().registerEvents(togglePetSitting, plugin);
            player.sendMessage(ChatColor.GREEN + "Waiting for you to right click the pet");
            return true;
        }

        player.sendMessage(ChatColor.RED + "Command Usage: /nbt toggle <wolf|pet> <args>");
        // Returning false also makes Bukkit show the command's configured usage text.
        return false;
    }

}
