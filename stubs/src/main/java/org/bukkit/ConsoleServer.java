/*
 * Runs a plug-in jar from the console: main builds a Server, enables the jar named by the first
 * argument, then reads standard input line by line, dispatching slash commands as Steve or the
 * console, giving items, firing right-click events on prepared entities or toggling op; after
 * every line it prints Steve's messages, his held item and any clicked entity through describe,
 * and at end of input disables the plug-in.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.map.MapView;

/**
 * Stand-in console server: {@code java -jar server.jar plugin.jar} loads the plug-in jar as a
 * server loads its plugins folder, enables it and lets one op player, Steve, play from standard
 * input line by line (see README.md) until its end, when it disables the plug-in.
 */
public final class ConsoleServer {

	private ConsoleServer() {
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		System.setErr(System.out); // the log in order with the rest, as on a server's console
		Server server = new Server();
		// With this class's loader as parent, the plug-in's classes link against these org.bukkit
		// classes.
		server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ConsoleServer.class.getClassLoader()));
		Player steve = new Player(new Location(server.world, 0.5, 64, 0.5));
		steve.setOp(true);
		CommandSender console = message -> System.out.println("Console was told: " + message);
		Wolf dog = new Wolf();
		dog.setTamed(true);
		Map<String, Entity> entities = new HashMap<String, Entity>();
		entities.put("wolf", new Wolf());
		entities.put("dog", dog);
		entities.put("ocelot", new Ocelot());
		entities.put("pig", new Animals());
		entities.put("zombie", new Creature());
		entities.put("minecart", new Entity());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			String[] words = line.trim().split(" ");
			Entity clicked = null;
			try {
				if (line.startsWith("/")) {
					server.dispatchCommand(steve, line.substring(1));
				} else if (line.startsWith("console /")) {
					server.dispatchCommand(console, line.substring(9));
				} else if (words[0].equals("give")) {
					ItemStack stack = new ItemStack(Material.valueOf(words[1].toUpperCase()));
					if (words.length > 2) {
						stack.setDurability(Short.parseShort(words[2]));
					}
					if (stack.getType() == Material.MAP) {
						server.createMap(stack.getDurability(), steve.getLocation());
					}
					steve.setItemInHand(stack);
				} else if (words[0].equals("rightclick") && entities.containsKey(words[1])) {
					clicked = entities.get(words[1]);
					server.getPluginManager().callEvent(new PlayerInteractEntityEvent(steve, clicked));
				} else if (words[0].equals("op") || words[0].equals("deop")) {
					steve.setOp(words[0].equals("op"));
				} else if (!line.trim().isEmpty()) {
					System.out.println("Lines: /command, console /command, give MATERIAL [data], rightclick wolf|dog|ocelot|pig|zombie|minecart, op, deop");
				}
			} catch (RuntimeException e) {
				System.out.println("Could not do that: " + e);
			}
			for (String message : steve.messages) {
				System.out.println("Steve was told: " + message);
			}
			steve.messages.clear();
			System.out.println("Steve holds: " + describe(steve.getItemInHand()));
			if (clicked != null) {
				System.out.println(words[1] + ": " + describe(clicked));
			}
		}
		server.disable();
	}

	private static String describe(ItemStack item) {
		String text = item.getType() + ", durability " + item.getDurability();
		if (item.hasItemMeta()) {
			ItemMeta meta = item.getItemMeta();
			text += ", name " + meta.getDisplayName() + ", lore " + meta.getLore() + ", enchants " + meta.getEnchants();
			if (meta instanceof FireworkMeta) {
				text += ", power " + ((FireworkMeta) meta).getPower() + ", effects " + ((FireworkMeta) meta).getEffects();
			}
			if (meta instanceof BookMeta) {
				text += ", author " + ((BookMeta) meta).getAuthor();
			}
			if (meta instanceof LeatherArmorMeta) {
				text += ", colour " + ((LeatherArmorMeta) meta).getColor();
			}
			if (meta instanceof SkullMeta) {
				text += ", owner " + ((SkullMeta) meta).getOwner();
			}
		}
		MapView map = item.getType() == Material.MAP ? Bukkit.getMap(item.getDurability()) : null;
		if (map != null) {
			text += ", map centre " + map.getCenterX() + " " + map.getCenterZ() + ", scale " + map.getScale();
		}
		return text;
	}

	private static String describe(Entity entity) {
		String text = entity.getClass().getSimpleName();
		if (entity instanceof Creature) {
			text += ", custom name " + ((Creature) entity).getCustomName() + (((Creature) entity).isCustomNameVisible() ? " (shown)" : "");
		}
		if (entity instanceof Animals) {
			text += ", age " + ((Animals) entity).getAge();
		}
		if (entity instanceof Wolf) {
			Wolf wolf = (Wolf) entity;
			text += ", tamed " + wolf.isTamed() + ", angry " + wolf.isAngry() + ", sitting " + wolf.isSitting() + ", collar " + wolf.getCollarColor();
		}
		if (entity instanceof Ocelot) {
			text += ", cat type " + ((Ocelot) entity).getCatType() + ", sitting " + ((Ocelot) entity).isSitting();
		}
		return text;
	}
}
