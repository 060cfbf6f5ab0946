/*
 * Entry point for /nbt. It requires a player sender, the literal label nbt, the NBTEdit.nbt
 * permission and at least one argument. It hands get, set and add to their sub-handlers with the
 * unchanged argument array, and it handles repair, clearItem, reset and list itself, all acting on
 * the item in the player's hand. The sub-handlers' return values are not used, and any subcommand
 * that reaches the end of the method returns true.
 */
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
 * Handler for nbt to pass commands through to the right handler
 */
public class NBTCommandHandler implements CommandExecutor {

    //Main plugin components loaded by our constructor
    private Plugin plugin;
    private NBTGetHandler nbtGetHandler;
    private NBTSetHandler nbtSetHandler;
    private NBTAddHandler nbtAddHandler;

    /**
     * Shared with NBTAddHandler, which matches it case-insensitively against the first lore
     * argument.
     */
    public static String COLOR_PREFIX = "c:"; //Prefix to parse out lore color

    /**
     * Constructor
     */
    public NBTCommandHandler(Plugin plugin){
        this.plugin = plugin;
        nbtGetHandler = new NBTGetHandler(this.plugin);
        nbtSetHandler = new NBTSetHandler(this.plugin);
        nbtAddHandler = new NBTAddHandler(this.plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){

        if(!(sender instanceof Player)) {
            plugin.getLogger().warning("The nbt command CANNOT be used via console");
            return false;
        }
        Player player = (Player) sender;
        // Only the exact label nbt passes, so a call through any alias is refused with a message
        // showing the command name and the label.
        if(!label.equalsIgnoreCase("nbt")) {
            player.sendMessage("Label is: Name: " + cmd.getName() + "Label: " + label);
            return false;
        }

        if(!player.hasPermission("NBTEdit.nbt")){
            player.sendMessage("No permission");
            return false;
        }
        if(args.length < 1){
            player.sendMessage("Not long enough");
            return false;
        }
        // ---------------- NBTEdit GET COMMAND ------------------------- //
        if(args[0].equalsIgnoreCase("get")){
            nbtGetHandler.onCommand(player,cmd,label,args);
        }

        // ---------------- NBTEdit SET COMMAND ------------------------- //
        if(args[0].equalsIgnoreCase("set")){
            nbtSetHandler.onCommand(player, cmd, label, args);
        }

        // ---------------- NBTEdit ADD COMMAND ------------------------- //
        if(args[0].equalsIgnoreCase("add")){
            nbtAddHandler.onCommand(player,cmd,label,args);
        }

        if(args[0].equalsIgnoreCase("repair")){
            ItemStack itemStack = player.getItemInHand();
            // Durability here counts damage taken, so 0 makes the item undamaged again.
            itemStack.setDurability(Short.parseShort("0"));
            return true;
        }

        if(args[0].equalsIgnoreCase("clearItem")){
            ItemStack itemStackInHand = player.getItemInHand();
            ItemMeta itemMeta = itemStackInHand.getItemMeta();
            if(itemMeta == null){
                player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
                return true;
            }
            // Setting lore and name to null removes them instead of leaving empty values behind.
            itemMeta.setLore(null);
            itemMeta.setDisplayName(null);

            //Remove all enchantments
            for (Enchantment e : Enchantment.values()){
                if(itemMeta.getEnchants().containsKey(e)){
                    itemMeta.removeEnchant(e);
                }

            }
            itemStackInHand.setItemMeta(itemMeta);
            if(NBTEdit.debug) player.sendMessage("Lore, display name, enchants all cleared");
            return true;
        }

        if(args[0].equalsIgnoreCase("reset")){
            ItemStack itemStack = player.getItemInHand();
            // The new stack keeps only the material, so the meta and damage are dropped and the
            // amount falls to one.
            ItemStack resetItem = new ItemStack(itemStack.getType());
            player.setItemInHand(resetItem);
        }

        if(args[0].equalsIgnoreCase("list")){
            // list needs a second argument; an unknown second argument falls through to the final
            // return true.
            if(args.length < 2) return false;
            if(args[1].equalsIgnoreCase("enchants")){
                player.sendMessage(buildEnchantmentList());
                return true;
            }
            if(args[1].equalsIgnoreCase("armorcolors")){
                player.sendMessage("Set armor color to anything by entering an rgb value like '/nbt set armor color <r> <g> <b>', where r,g and b can be a whole number from 0 - 255");
                return true;
            }
        }
        return true;
    }

    /**
     * Turns all the valid enchantments into a list.
     */
    public static String buildEnchantmentList(){
        // Builds one chat line: a green header followed by a comma and the name of each
        // enchantment, in the order Enchantment.values returns them.
        String enchants = ChatColor.GREEN + "List of valid enchantments to add" + ChatColor.GREEN;
        for (Enchantment e : Enchantment.values()){
            enchants = enchants + ", " +  e.getName();
        }
        return enchants;
    }
}
