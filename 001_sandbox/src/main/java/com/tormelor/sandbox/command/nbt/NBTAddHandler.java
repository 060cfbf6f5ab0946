/*
 * Handles /nbt add. NBTCommandHandler passes the full argument array, so args[0] is add and
 * args[1] chooses between appending a colored lore line and adding an enchantment to the held
 * item.
 */
package com.tormelor.sandbox.command.nbt;

import com.tormelor.sandbox.lib.StringUtil;

import java.util.ArrayList;
import java.util.List;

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
 * Handler for adding NBT stuff
 */
public class NBTAddHandler implements CommandExecutor {

    private Plugin plugin;

    public NBTAddHandler(Plugin plugin){
        this.plugin = plugin;
    }


    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
        if(!(commandSender instanceof Player)) return false;
        if(args.length < 2) return false;

        Player player = (Player) commandSender;
        ItemStack itemStackInHand = player.getItemInHand();

        if(args[1].equalsIgnoreCase("lore") && args.length > 2){
            String color = "DARK_PURPLE"; //Default color
            //If the first lore arg starts with c: then remove it from being noted as lore
            if(StringUtil.startsWithIgnoreCase(NBTCommandHandler.COLOR_PREFIX,args[2])){
                // The prefix is cut off and the name upper-cased, so c:gold selects
                // ChatColor.GOLD; without the prefix the line uses the dark purple default.
                color = args[2].substring(2).toUpperCase();
                args[2] = null;
            }
            ItemMeta itemMeta = itemStackInHand.getItemMeta();
            if(itemMeta == null){
                player.sendMessage(ChatColor.RED + "You must be holding an item for this to work.");
                return true;
            }
            List<String> loreList = new ArrayList<String>();
            //combine lore with existing lore (so they don't overwrite eachother)
            if(itemMeta.getLore() != null) loreList = itemMeta.getLore();
            try {
                loreList.add(ChatColor.valueOf(color) + "" + ChatColor.ITALIC + StringUtil.assembleString(args)); //Add the lore line in the specified color; an unknown color adds nothing
            }catch(Exception ex){
                player.sendMessage(ChatColor.RED + "That color does not exist!");
            }
            //apply changes
            itemMeta.setLore(loreList);
            // The meta is written back because changes to the meta object reach the item only
            // through setItemMeta.
            itemStackInHand.setItemMeta(itemMeta);
            return true;
        }
        if(args[1].equalsIgnoreCase("enchant")){
            ItemMeta itemMeta = itemStackInHand.getItemMeta();
            try {
                // The enchantment name is upper-cased before lookup and the level comes from
                // args[3]; passing true to addEnchant lets the level go above the enchantment's
                // normal maximum.
                Enchantment e = Enchantment.getByName(args[2].toUpperCase());
                int level = Integer.parseInt(args[3]);
                itemMeta.addEnchant(e, level, true);
                player.getItemInHand().setItemMeta(itemMeta);
            }catch(Exception ex){
                player.sendMessage(ChatColor.RED + "That enchantment or level is not valid!");
            }
            return true;
        }

        return false;
    }

}
