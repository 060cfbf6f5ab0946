/*
 * Answers /nbt get queries about the held item. NBTCommandHandler passes args[0] as get, and
 * args[1] names what to report: display name, usable lore colors, enchantments, map center, world
 * or id, or durability. Each query only reads the item and sends a chat message. The method
 * returns false when the second argument matches none of the queries or when a map query does not
 * finish.
 */
package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.NBTEdit;

import java.util.ArrayList;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;

/**
 * Handler for parsing get commands for NBTEdit
 */
public class NBTGetHandler implements CommandExecutor{

    private Plugin plugin;

    /**
     * NBTGetHandler Constructor
     */
    public NBTGetHandler(Plugin plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){

        if(!(commandSender instanceof Player)) return false;
        if(args.length < 2) return false;
        Player player = (Player) commandSender;

        ItemStack itemStackInHand = player.getItemInHand();
        if (args[1].equalsIgnoreCase("name")) {
            // ---------------- DISPLAY NAME -------------------- //
            if (itemStackInHand.hasItemMeta() && itemStackInHand.getItemMeta().getDisplayName() != null) {
                player.sendMessage("Item display name is: " + itemStackInHand.getItemMeta().getDisplayName());
                return true;
            } else {
                player.sendMessage("Item has no nbt set name, its material name is: " + itemStackInHand.getType().name());
                return true;
            }
        }
        if (args[1].equalsIgnoreCase("loreColors")) {
            // These are formatting codes, not colors, so they are left out of the list of names
            // that lore can use.
            ArrayList<ChatColor> dontSendColors = new ArrayList<ChatColor>();
            dontSendColors.add(ChatColor.MAGIC);
            dontSendColors.add(ChatColor.UNDERLINE);
            dontSendColors.add(ChatColor.STRIKETHROUGH);
            dontSendColors.add(ChatColor.RESET);
            dontSendColors.add(ChatColor.ITALIC);
            dontSendColors.add(ChatColor.BOLD);

            String strColorsList = "Color names you can use in lore lines";
            for (ChatColor chatColor : ChatColor.values()) {
                if (!dontSendColors.contains(chatColor)) {
                    // Each name is preceded by its own code, so it shows in the color it names.
                    strColorsList = strColorsList + ", " + chatColor + chatColor.name();
                }
            }
            player.sendMessage(strColorsList);
            return true;
        }

        // ------------------ ENCHANTMENTS ------------------------------ //
        if (args[1].equalsIgnoreCase("enchants")){
            if(itemStackInHand.hasItemMeta() && itemStackInHand.getItemMeta().hasEnchants()) {
                ItemMeta iMeta = itemStackInHand.getItemMeta();
                String enchantments = "";
                Map<Enchantment,Integer> enchantmentIntegerMap = iMeta.getEnchants();
                for (Enchantment enchantment : iMeta.getEnchants().keySet()){
                    // Name and level are joined with nothing between them, and every entry, the
                    // last included, is followed by a comma and a space.
                    enchantments = enchantments + enchantment.getName() + enchantmentIntegerMap.get(enchantment) + ", ";
                }
                player.sendMessage("This item contains enchantments: " + enchantments);
                return true;
            }else{
                player.sendMessage("This item does not have any enchantments");
                return true;
            }
        }
        //Map
        if (args[1].equalsIgnoreCase("map") && args.length > 2) {
            // -------------------- MAP CENTER ---------------------- //
            if (args[2].equalsIgnoreCase("center")) {
                if (itemStackInHand.getType() == Material.MAP) {
                    // The map's id is read from the item's durability value, and the view for that
                    // id supplies the center coordinates.
                    MapView mapView = Bukkit.getMap(itemStackInHand.getDurability());
                    player.sendMessage(ChatColor.GREEN + "Map Center, x:" + mapView.getCenterX() + " z:" + mapView.getCenterZ());
                    return true;
                } else {
                    // This branch sends a message but does not return, so a non-map item goes
                    // through the remaining checks and the method ends by returning false.
                    player.sendMessage(ChatColor.RED + "You must have a rendered map to use get center (map with stuff on it)");
                }
            }
            if (args[2].equalsIgnoreCase("world")) {
                if (itemStackInHand.getType() == Material.MAP) {
                    MapView mapView = Bukkit.getMap(itemStackInHand.getDurability());
                    player.sendMessage(ChatColor.GREEN + "This map was made in world: " + mapView.getWorld().getName());
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You must have a rendered map to use get center (map with stuff on it)");
                }
            }
            if (args[2].equalsIgnoreCase("id")) {
                if (itemStackInHand.getType() == Material.MAP) {
                    MapView mapView = Bukkit.getMap(itemStackInHand.getDurability());
                    player.sendMessage(ChatColor.GREEN + "This map's id is: " + mapView.getId());
                    return true;
                } else {
                    player.sendMessage(ChatColor.RED + "You must have a rendered map to use get center (map with stuff on it)");
                }
            }
        }
        if (args[1].equalsIgnoreCase("durability")) {
            // ------------------ TOOL DURABILITY ----------------- //
            float maxDur = itemStackInHand.getType().getMaxDurability();
            float curDur = itemStackInHand.getDurability();
            // A maximum of 0 means the material takes no wear, and returning here keeps the
            // division below from running with a zero divisor.
            if(maxDur == 0) {
                if(NBTEdit.debug)
                player.sendMessage("Item with no durability, has a durability of 0");
                else player.sendMessage("This item does not have durability");
                return true;
            }
            // Durability counts damage taken, so for a maximum of 250 with 50 used this prints
            // (250 - 50) / 250 * 100 = 80.0.
            player.sendMessage(ChatColor.GREEN + "Percentage Left = " + (maxDur - curDur) / maxDur * 100);
            player.sendMessage(ChatColor.GREEN + "Uses used: " + (curDur) + ",  Out of: " + maxDur + " uses.");
            return true;
        }
        return false;
    }

}
