/*
 * Drives the NBTEdit plug-in end to end through the stub Server. Each test starts from a freshly
 * enabled server and an op Steve standing at 0.5, 64, 0.5. It sets what Steve holds or which
 * entity he will click, sends lines with type and clicks with rightClick, then checks both the
 * replies Steve collected and the state left on the item, map or entity. Entity commands take two
 * steps: type arms them and a later rightClick by Steve finishes them. The recorder on the NBTEdit
 * logger lets tests check the load, unload and console-refusal log lines.
 */
package com.tormelor.sandbox;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of shared/jobs.md, one test each, then the mistakes the code answers: NBTEdit is loaded
 * from this class loader by the stand-in server (plugin.yml, then the main class, then onEnable),
 * and an op player, Steve, types commands and right-clicks entities through the server's dispatch.
 */
class NBTEditTest {

	/**
	 * The usage line /nbt sends after several refusals and after too-short lines; tests compare it
	 * word for word, so any change to the plug-in's text must be made here too.
	 */
	private static final String NBT_USAGE = "/nbt <get|set|add|toggle|repair|clearItem|reset|list> ...";
	/**
	 * The /fw usage line, sent after too-short /fw lines, to the console, and after a refused add
	 * star.
	 */
	private static final String FW_USAGE = "/fw <add star|set power|get colors|get effects|clear> ...";

	private final Logger log = Logger.getLogger("NBTEdit");
	/**
	 * Holds only the message text of each record, in the order logged, so enableAndDisable can
	 * compare whole lists and commandFromTheConsole can read index 1, the entry after the load
	 * line.
	 */
	private final List<String> logged = new ArrayList<String>();
	/**
	 * Added in enable and removed in disable; the NBTEdit logger is shared by name across tests,
	 * so without the removal handlers from earlier tests would pile up on it.
	 */
	private final Handler recorder = new Handler() {
		@Override
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private Server server;
	private Player steve;

	@BeforeEach
	void enable() throws Exception {
		// The recorder is attached before the server enables the plug-in, so the load line logged
		// during enable is already in logged when a test starts.
		log.addHandler(recorder);
		server = new Server();
		// Passing this class loader lets the server find plugin.yml and the main class on the test
		// classpath.
		server.enable(getClass().getClassLoader());
		// Steve stands in chunk 0, 0, which the stub Chunk reports as loaded, so maps created at
		// his location lie in a loaded chunk.
		steve = new Player(new Location(server.world, 0.5, 64, 0.5));
		steve.setOp(true);
	}

	@AfterEach
	void disable() {
		server.disable();
		log.removeHandler(recorder);
	}

	/** Steve types the command line (without its slash); gives back what he was told. */
	private List<String> type(String line) {
		// Cleared first so the returned copy holds only the replies to this one line; the copy
		// keeps the result intact when the next call clears the list.
		steve.messages.clear();
		server.dispatchCommand(steve, line);
		return new ArrayList<String>(steve.messages);
	}

	/** Steve right-clicks the entity; gives back what he was told. */
	private List<String> rightClick(Entity entity) {
		steve.messages.clear();
		// Fires the same event an entity click would; a command armed earlier by type is finished
		// by whatever listener receives it.
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(steve, entity));
		return new ArrayList<String>(steve.messages);
	}

	private void hold(Material type, int durability) {
		// Durability is the damage value: for tools it counts uses spent, for SKULL_ITEM and MAP
		// it picks the variant or map id.
		ItemStack stack = new ItemStack(type);
		stack.setDurability((short) durability);
		steve.setItemInHand(stack);
	}

	private ItemMeta held() {
		return steve.getItemInHand().getItemMeta();
	}

	private MapView holdMap() {
		// The held map's durability and the created map's id are both 3, which lets the plug-in
		// reach this MapView through Bukkit.getMap(3); getMapCenterWorldAndId expects id 3 back.
		hold(Material.MAP, 3);
		return server.createMap((short) 3, steve.getLocation());
	}

	// ---------------- /nbt: the item in hand ---------------- //

	@Test
	void getName() {
		hold(Material.STONE, 0);
		// With no display name set, the reply falls back to the material name.
		assertEquals(asList("Item has no nbt set name, its material name is: STONE"), type("nbt get name"));
		type("nbt set name Rock");
		// A name set without a c: word gets the white code §f before the text.
		assertEquals(asList("Item display name is: §fRock"), type("nbt get name"));
	}

	@Test
	void getLoreColors() {
		String colors = type("nbt get loreColors").get(0);
		// Only colours are listed, starting at BLACK in ChatColor order; formats such as ITALIC
		// must be absent.
		assertTrue(colors.startsWith("Color names you can use in lore lines, §0BLACK"));
		assertTrue(colors.contains("§cRED"));
		assertFalse(colors.contains("ITALIC"));
	}

	@Test
	void getEnchants() {
		hold(Material.IRON_SWORD, 0);
		assertEquals(asList("This item does not have any enchantments"), type("nbt get enchants"));
		type("nbt add enchant DAMAGE_ALL 7");
		// Each enchantment is printed as its name followed directly by its level, then a comma and
		// space, so even one enchantment ends in ", ".
		assertEquals(asList("This item contains enchantments: DAMAGE_ALL7, "), type("nbt get enchants"));
	}

	@Test
	void getMapCenterWorldAndId() {
		MapView map = holdMap();
		map.setCenterX(40);
		map.setCenterZ(-8);
		// The centre comes from the MapView set above, the world from the world the map was
		// created in.
		assertEquals(asList("§aMap Center, x:40 z:-8"), type("nbt get map center"));
		assertEquals(asList("§aThis map was made in world: world"), type("nbt get map world"));
		assertEquals(asList("§aThis map's id is: 3"), type("nbt get map id"));
	}

	@Test
	void getDurability() {
		hold(Material.IRON_SWORD, 50);
		// Worked: IRON_SWORD has 250 uses; 50 spent leaves 200, and 200 / 250 gives 80.0 percent.
		assertEquals(asList("§aPercentage Left = 80.0", "§aUses used: 50.0,  Out of: 250.0 uses."), type("nbt get durability"));
	}

	@Test
	void setName() {
		hold(Material.IRON_SWORD, 0);
		// A successful rename is silent; c:RED is taken out of the words and becomes §c, and the
		// rest joins into "Big Sword".
		assertEquals(asList(), type("nbt set name c:RED Big Sword"));
		assertEquals("§cBig Sword", held().getDisplayName());
		type("nbt set name Big Sword");
		assertEquals("§fBig Sword", held().getDisplayName());
	}

	@Test
	void setArmorColor() {
		hold(Material.LEATHER_CHESTPLATE, 0);
		assertEquals(asList("§aArmor colored."), type("nbt set armor color 10 20 255"));
		assertEquals(Color.fromRGB(10, 20, 255).toString(), ((LeatherArmorMeta) held()).getColor().toString());
		// 300 is outside 0 to 255, so the command refuses and the colour set just before stays.
		assertEquals(asList("§cYou must enter three values denoting red green and blue, between 0-255 seperated by spaces."), type("nbt set armor color 300 0 0"));
		assertEquals(Color.fromRGB(10, 20, 255).toString(), ((LeatherArmorMeta) held()).getColor().toString());
	}

	@Test
	void setDurabilityStoresTheUsesLeftAsDamage() {
		hold(Material.IRON_SWORD, 100);
		// The number typed is uses left, stored as 250 minus it as damage: 200 gives 50, 250 gives
		// 0 and 300 gives -50, which is kept rather than clamped.
		type("nbt set durability 200");
		assertEquals(50, steve.getItemInHand().getDurability());
		assertEquals(asList(), type("nbt set durability 250"));
		assertEquals(0, steve.getItemInHand().getDurability());
		type("nbt set durability 300");
		assertEquals(-50, steve.getItemInHand().getDurability());
	}

	@Test
	void setPlayerheadOwner() {
		hold(Material.SKULL_ITEM, 3);
		assertEquals(asList("§aSet player head owner to: Alex"), type("nbt set playerhead owner Alex"));
		assertEquals("Alex", ((SkullMeta) held()).getOwner());
	}

	@Test
	void setBookAuthorWritableAndTitle() {
		hold(Material.WRITTEN_BOOK, 0);
		assertEquals(asList("§aSet author of Written book to: Alex"), type("nbt set book author Alex"));
		assertEquals("Alex", ((BookMeta) held()).getAuthor());
		// writable turns the item into BOOK_AND_QUILL while keeping the author; title is refused
		// with a pointer to /nbt set name.
		type("nbt set book writable");
		assertEquals(Material.BOOK_AND_QUILL, steve.getItemInHand().getType());
		assertEquals("Alex", ((BookMeta) held()).getAuthor());
		assertTrue(type("nbt set book title").get(0).startsWith("§aPlease use /nbt set name"));
	}

	@Test
	void setMapCenterAndScale() {
		MapView map = holdMap();
		// Both coordinates land on the map as typed.
		assertEquals(asList("§aChanged map center"), type("nbt set map center 40 -50"));
		assertEquals(40, map.getCenterX());
		assertEquals(-50, map.getCenterZ());
		// With no numbers the command still runs and X reads 0 afterwards.
		type("nbt set map center");
		assertEquals(0, map.getCenterX());
		// Scale 4 of 1 to 5 gives FAR, the fourth MapView.Scale after CLOSEST, CLOSE and NORMAL.
		assertEquals(asList("§aScale Set"), type("nbt set map scale 4"));
		assertEquals(MapView.Scale.FAR, map.getScale());
	}

	@Test
	void addLore() {
		hold(Material.IRON_SWORD, 0);
		type("nbt add lore hello there");
		type("nbt add lore c:green green line");
		// Plain lore lines get §5 then italic §o; c:green swaps the colour to §a but keeps the
		// italic.
		assertEquals(asList("§5§ohello there", "§a§ogreen line"), held().getLore());
	}

	@Test
	void addEnchantAtAnyLevel() {
		hold(Material.IRON_SWORD, 0);
		// A lower-case enchantment name is accepted, and level 7 is stored as typed.
		type("nbt add enchant damage_all 7");
		assertEquals(Integer.valueOf(7), held().getEnchants().get(Enchantment.DAMAGE_ALL));
	}

	@Test
	void repair() {
		hold(Material.IRON_SWORD, 100);
		type("nbt repair");
		assertEquals(0, steve.getItemInHand().getDurability());
	}

	@Test
	void clearItem() {
		hold(Material.IRON_SWORD, 0);
		type("nbt set name Sword");
		type("nbt add lore old");
		type("nbt add enchant KNOCKBACK 2");
		// clearItem removes name, lore and enchantments but keeps the item itself.
		type("nbt clearItem");
		assertNull(held().getDisplayName());
		assertNull(held().getLore());
		assertFalse(held().hasEnchants());
	}

	@Test
	void reset() {
		hold(Material.IRON_SWORD, 100);
		type("nbt set name Sword");
		// reset is silent, keeps the material, zeroes the damage and drops the meta altogether.
		assertEquals(asList(), type("nbt reset"));
		assertEquals(Material.IRON_SWORD, steve.getItemInHand().getType());
		assertEquals(0, steve.getItemInHand().getDurability());
		assertFalse(steve.getItemInHand().hasItemMeta());
	}

	@Test
	void listEnchantsAndArmorColors() {
		// Exactly these six enchantments are listed, in this fixed order, after a leading §a.
		assertEquals(asList("§aList of valid enchantments to add§a, PROTECTION_ENVIRONMENTAL, DAMAGE_ALL, KNOCKBACK, FIRE_ASPECT, DIG_SPEED, DURABILITY"), type("nbt list enchants"));
		assertTrue(type("nbt list armorcolors").get(0).startsWith("Set armor color to anything"));
	}

	// ---------------- /nbt: the next entity right-clicked ---------------- //

	@Test
	void setEntityName() {
		Creature zombie = new Creature();
		// The name is taken when the command is typed and applied at the click; lower-case c:red
		// is accepted, and the name is also made visible.
		assertEquals(asList("§aWaiting for you to right click a re-nameable entity"), type("nbt set entity name c:red Good Boy"));
		assertEquals(asList("§aEntity name set"), rightClick(zombie));
		assertEquals("§cGood Boy", zombie.getCustomName());
		assertTrue(zombie.isCustomNameVisible());
	}

	@Test
	void setEntityAge() {
		Animals pig = new Animals();
		type("nbt set entity age baby");
		// baby sets the age to -24000 ticks, adult to 0, and a number is used as typed.
		assertEquals(asList("§aEntity age (in ticks) changed to: -24000"), rightClick(pig));
		type("nbt set entity age adult");
		rightClick(pig);
		assertEquals(0, pig.getAge());
		type("nbt set entity age 1200");
		rightClick(pig);
		assertEquals(1200, pig.getAge());
	}

	@Test
	void setCatType() {
		Ocelot ocelot = new Ocelot();
		type("nbt set cat type siamese_cat");
		// The lower-case type typed is matched against Ocelot.Type and echoed in upper case.
		assertEquals(asList("§aChanged cat type to:SIAMESE_CAT"), rightClick(ocelot));
		assertEquals(Ocelot.Type.SIAMESE_CAT, ocelot.getCatType());
	}

	@Test
	void setWolfCollarColor() {
		Wolf wolf = new Wolf();
		type("nbt set wolf collar color blue");
		assertEquals(asList("§aChanged collar color to:BLUE"), rightClick(wolf));
		assertEquals(DyeColor.BLUE, wolf.getCollarColor());
	}

	@Test
	void toggleWolfAnger() {
		Wolf wolf = new Wolf();
		assertFalse(wolf.isAngry());
		// Typing only arms the toggle; the wolf stays calm until Steve clicks it.
		assertEquals(asList("§aWaiting for you to right click the wolf/dog"), type("nbt toggle wolf anger"));
		assertFalse(wolf.isAngry());
		rightClick(wolf);
		assertTrue(wolf.isAngry());
		type("nbt toggle wolf anger");
		rightClick(wolf);
		assertFalse(wolf.isAngry());
	}

	@Test
	void togglePetSitting() {
		Wolf wolf = new Wolf();
		Ocelot ocelot = new Ocelot();
		// Each toggle arms one click: the second toggle goes to the ocelot, so both end up
		// sitting, and the third flips the wolf back.
		type("nbt toggle pet sitting");
		assertEquals(asList("§aToggled entity sitting state"), rightClick(wolf));
		type("nbt toggle pet sitting");
		rightClick(ocelot);
		assertTrue(wolf.isSitting());
		assertTrue(ocelot.isSitting());
		type("nbt toggle pet sitting");
		rightClick(wolf);
		assertFalse(wolf.isSitting());
	}

	// ---------------- /fw: the held firework ---------------- //

	@Test
	void addFireworkStar() {
		hold(Material.FIREWORK, 0);
		// Adding a star is silent; c: words are colours, e: the shape and se: trail or flicker. In
		// the second line se:flickr gives flicker and, with no c:, the star takes WHITE.
		assertEquals(asList(), type("fw add star c:RED c:BLUE e:burst se:trail"));
		type("fw add star se:flickr e:BALL");
		FireworkEffect burst = FireworkEffect.builder().withColor(DyeColor.RED.getFireworkColor()).withColor(DyeColor.BLUE.getFireworkColor())
				.with(FireworkEffect.Type.BURST).withTrail().build();
		FireworkEffect ball = FireworkEffect.builder().withColor(DyeColor.WHITE.getFireworkColor()).with(FireworkEffect.Type.BALL).withFlicker().build();
		// Compared through toString because the stub FireworkEffect and Color define no equals;
		// effects keep the order they were added in.
		assertEquals(asList(burst, ball).toString(), ((FireworkMeta) held()).getEffects().toString());
	}

	@Test
	void setFireworkPower() {
		hold(Material.FIREWORK, 0);
		assertEquals(asList("Set firework power to: 2"), type("fw set power 2"));
		assertEquals(2, ((FireworkMeta) held()).getPower());
		// Power is kept within 0 to 3: 9 gives 3 and -1 gives 0.
		type("fw set power 9");
		assertEquals(3, ((FireworkMeta) held()).getPower());
		type("fw set power -1");
		assertEquals(0, ((FireworkMeta) held()).getPower());
	}

	@Test
	void getFireworkColorsAndEffects() {
		hold(Material.FIREWORK, 0);
		// Colours are listed in DyeColor order, each after §a.
		assertTrue(type("fw get colors").get(0).startsWith("List of valid colors, §aWHITE, §aORANGE"));
		assertEquals(asList("§aAvailable primary effects, BALL, BALL_LARGE, STAR, BURST, CREEPER Secondary Effects, TRAIL, FLICKR"), type("fw get effects"));
	}

	@Test
	void clearFirework() {
		hold(Material.FIREWORK, 0);
		type("fw add star c:RED");
		// clear keeps the firework but drops its meta, and with it the effects.
		type("fw clear");
		assertEquals(Material.FIREWORK, steve.getItemInHand().getType());
		assertFalse(steve.getItemInHand().hasItemMeta());
	}

	// ---------------- the plug-in itself ---------------- //

	@Test
	void enableAndDisable() {
		assertEquals(asList("NBTEdit v1.0Has been loaded."), logged);
		hold(Material.FIREWORK, 0);
		assertEquals(asList("Set firework power to: 1"), type("fw set power 1"));
		// The pet toggle is still armed when the server is disabled; disable then logs the second
		// line, and @AfterEach disables once more.
		assertEquals(asList("§aWaiting for you to right click the pet"), type("nbt toggle pet sitting"));
		server.disable();
		assertEquals(asList("NBTEdit v1.0Has been loaded.", "NBTEdit v1.0Has been disabled"), logged);
	}

	// ---------------- mistakes the code answers ---------------- //

	@Test
	void noPermission() {
		steve.setOp(false);
		hold(Material.FIREWORK, 0);
		// Without op, /nbt answers "No permission" plus usage, while /fw has its own message and
		// leaves power at 0.
		assertEquals(asList("No permission", NBT_USAGE), type("nbt get name"));
		assertEquals(asList("You don't have permission to use the firework editor from NBTEdit!"), type("fw set power 2"));
		assertEquals(0, ((FireworkMeta) held()).getPower());
	}

	@Test
	void commandFromTheConsole() {
		List<String> told = new ArrayList<String>();
		// A method reference to List.add serves as a console sender that records its replies. /nbt
		// gives it only the usage line and logs its refusal, while /fw replies with "Invalid
		// command sender." and then its usage.
		server.dispatchCommand(told::add, "nbt get name");
		server.dispatchCommand(told::add, "fw get colors");
		assertEquals(asList(NBT_USAGE, "Invalid command sender.", FW_USAGE), told);
		assertEquals("The nbt command CANNOT be used via console", logged.get(1));
	}

	@Test
	void wrongItemInHand() {
		hold(Material.STONE, 0);
		assertEquals(asList("This item does not have durability"), type("nbt get durability"));
		assertEquals(asList("§cThis item cannot have it's durability set."), type("nbt set durability 5"));
		assertEquals(asList("§cYou must be holding a piece of leather armor for this to work."), type("nbt set armor color 1 2 3"));
		assertEquals(asList("§cYou must be holding a head item for this command to work."), type("nbt set playerhead owner Alex"));
		assertEquals(asList("§cYou must be holding a written book or a book and quill for this command."), type("nbt set book author Alex"));
		assertEquals(asList("§cYou must be holding a map item to use this command"), type("nbt set map scale 2"));
		// get map id on a non-map gets the rendered-map message plus usage.
		assertEquals(asList("§cYou must have a rendered map to use get center (map with stuff on it)", NBT_USAGE), type("nbt get map id"));
		assertEquals(asList("You must be holding a firework to do this!", FW_USAGE), type("fw add star c:RED"));
		hold(Material.BOOK_AND_QUILL, 0);
		// BOOK_AND_QUILL passes the book check, but setting the author needs a WRITTEN_BOOK, and
		// the author stays null.
		assertEquals(asList("§cSorry only written books support this."), type("nbt set book author Alex"));
		assertNull(((BookMeta) held()).getAuthor());
		hold(Material.AIR, 0);
		// With AIR in hand, each of these three lines gets the same refusal.
		for (String line : asList("nbt set name Sword", "nbt add lore A line", "nbt clearItem")) {
			assertEquals(asList("§cYou must be holding an item for this to work."), type(line), line);
		}
	}

	@Test
	void unknownColorEnchantmentAndCatType() {
		hold(Material.IRON_SWORD, 0);
		// An unknown colour or enchantment name is refused and nothing changes; SHARPNESS is not
		// accepted, since enchantments go by names such as DAMAGE_ALL.
		assertEquals(asList("§cThat color doe not exist!", NBT_USAGE), type("nbt set name c:PUCE Sword"));
		assertEquals(asList("§cThat color does not exist!"), type("nbt add lore c:PUCE line"));
		assertEquals(asList("§cThat enchantment or level is not valid!"), type("nbt add enchant SHARPNESS 2"));
		assertNull(held().getDisplayName());
		// After the refused add lore, the lore reads as an empty list rather than null.
		assertEquals(asList(), held().getLore());
		assertFalse(held().hasEnchants());
		Creature zombie = new Creature();
		type("nbt set entity name c:PUCE Rex");
		// For entity names an unknown colour falls back to white (§f) instead of refusing.
		assertEquals(asList("§cNo color of that name defaulting to white", "§aEntity name set"), rightClick(zombie));
		assertEquals("§fRex", zombie.getCustomName());
		Wolf wolf = new Wolf();
		type("nbt set wolf collar color PUCE");
		assertEquals(asList("§cPlease enter a valid rgb color"), rightClick(wolf));
		// The collar stays at RED, the colour a new wolf has.
		assertEquals(DyeColor.RED, wolf.getCollarColor());
		Ocelot ocelot = new Ocelot();
		type("nbt set cat type tabby");
		assertEquals(asList("§cInvalid Cat Type"), rightClick(ocelot));
		// An unknown cat type leaves WILD_OCELOT, the type a new ocelot has.
		assertEquals(Ocelot.Type.WILD_OCELOT, ocelot.getCatType());
		hold(Material.FIREWORK, 0);
		// One bad colour refuses the whole star, so no effect is added.
		assertEquals(asList("§cYou didn't enter a valid color"), type("fw add star c:PUCE e:BURST"));
		assertEquals(asList(), ((FireworkMeta) held()).getEffects());
	}

	@Test
	void mapScaleOutsideOneToFive() {
		MapView map = holdMap();
		assertEquals(asList("§cInvalid scale value."), type("nbt set map scale 6"));
		assertEquals(MapView.Scale.CLOSEST, map.getScale());
	}

	@Test
	void wordWhereANumberGoes() {
		hold(Material.FIREWORK, 0);
		// A word where the power goes falls back to power 1, with two messages.
		assertEquals(asList("You did not parse a number to argument 3, power set to 1", "To set firework power do /fw set power <1-3>"), type("fw set power abc"));
		assertEquals(1, ((FireworkMeta) held()).getPower());
		hold(Material.IRON_SWORD, 10);
		assertEquals(asList("§cDurability value must be a whole number", NBT_USAGE), type("nbt set durability lots"));
		// The bad enchantment level adds nothing, and the damage of 10 set earlier stays.
		type("nbt add enchant KNOCKBACK two");
		assertEquals(10, steve.getItemInHand().getDurability());
		assertFalse(held().hasEnchants());
		hold(Material.LEATHER_BOOTS, 0);
		assertEquals(asList("§cYou must enter three values denoting red green and blue, between 0-255 seperated by spaces."), type("nbt set armor color red 0 0"));
		MapView map = holdMap();
		assertEquals(asList("§cYou must enter a scale value from 1 to 5!"), type("nbt set map scale far"));
		// "here" is not a number, so the centre is refused and X stays 0.
		assertTrue(type("nbt set map center here 2").get(0).startsWith("§cPlease either, enter two numbers"));
		assertEquals(0, map.getCenterX());
		Animals pig = new Animals();
		type("nbt set entity age old");
		assertEquals(asList("§cYou must enter the new age of the entity in ticks, or a special term like adult or baby"), rightClick(pig));
		assertEquals(0, pig.getAge());
	}

	@Test
	void mapCenterInAChunkThatIsNotLoaded() {
		MapView map = holdMap();
		// x 400 lies in chunk 25 (400 / 16), beyond the ten chunks around spawn that the stub
		// Chunk reports as loaded, so the centre is refused.
		assertEquals(asList("§cChunk must be loaded for this work, otherwise you will have issues with the map rendering"), type("nbt set map center 400 0"));
		assertEquals(0, map.getCenterX());
	}

	@Test
	void wrongKindOfEntityAndWhatStaysArmed() {
		Wolf wolf = new Wolf();
		Animals pig = new Animals();
		Creature zombie = new Creature();
		// rename, age and wolf anger stay armed until the right kind is clicked
		type("nbt set entity name Rex");
		assertEquals(asList("§cSorry this entity cannot be renamed"), rightClick(new Entity()));
		assertEquals(asList("§aEntity name set"), rightClick(zombie));
		type("nbt set entity age baby");
		// The zombie is not an Animals, so the age command answers nothing and stays armed until
		// the pig is clicked.
		assertEquals(asList(), rightClick(zombie));
		rightClick(pig);
		assertEquals(-24000, pig.getAge());
		type("nbt toggle wolf anger");
		assertEquals(asList("§cOnly wolves can have their anger state set"), rightClick(pig));
		rightClick(wolf);
		assertTrue(wolf.isAngry());
		// sitting, cat type and collar end at the first click, whatever it is
		type("nbt toggle pet sitting");
		assertEquals(asList("§cNot a valid entity to toggle the sitting state of"), rightClick(pig));
		type("nbt set cat type black_cat");
		assertEquals(asList("§cThis command can only be used on an ocelot"), rightClick(wolf));
		type("nbt set wolf collar color blue");
		assertEquals(asList("§cYou can only use this command on a wolf"), rightClick(new Ocelot()));
		// The collar command ended at the ocelot and the sitting toggle at the pig, so this click
		// does nothing: no reply, no sitting, collar still RED.
		assertEquals(asList(), rightClick(wolf));
		assertFalse(wolf.isSitting());
		assertEquals(DyeColor.RED, wolf.getCollarColor());
	}

	@Test
	void anotherPlayersClickLeavesTheCommandArmed() {
		Wolf wolf = new Wolf();
		type("nbt toggle wolf anger");
		// A click by another Player leaves the wolf unchanged and Steve's command still armed.
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(new Player(steve.getLocation()), wolf));
		assertFalse(wolf.isAngry());
		rightClick(wolf);
		assertTrue(wolf.isAngry());
	}

	@Test
	void tamedWolfForTheAngerToggle() {
		Wolf dog = new Wolf();
		dog.setTamed(true);
		type("nbt toggle wolf anger");
		// Tamed wolves are refused and stay calm.
		assertEquals(asList("§cCannot use this on a tamed wolf"), rightClick(dog));
		assertFalse(dog.isAngry());
	}

	@Test
	void tooFewWords() {
		// Bare nbt gets "Not long enough" plus usage, while the other short lines below get only
		// the usage.
		assertEquals(asList("Not long enough", NBT_USAGE), type("nbt"));
		for (String line : asList("nbt get", "nbt set", "nbt add", "nbt add lore", "nbt list", "nbt get map", "nbt set playerhead owner", "nbt set entity name")) {
			assertEquals(asList(NBT_USAGE), type(line), line);
		}
		hold(Material.IRON_SWORD, 0);
		// Once a subcommand is recognised, it sends its own message, some followed by usage and
		// some not.
		assertEquals(asList("There was no name provided, cannot name item."), type("nbt set name"));
		assertEquals(asList("§cYou must provide the amount of uses as the durability values", NBT_USAGE), type("nbt set durability"));
		assertEquals(asList("§cYou need to specify an age in ticks or, use a keyword (adult|baby)"), type("nbt set entity age"));
		assertEquals(asList("§cYou must specify the cats type"), type("nbt set cat type"));
		assertEquals(asList("§cYou must specify a valid color name"), type("nbt set wolf collar color"));
		hold(Material.WRITTEN_BOOK, 0);
		assertEquals(asList("§cyou must provide the authors name for this to work."), type("nbt set book author"));
		hold(Material.FIREWORK, 0);
		for (String line : asList("fw add", "fw set", "fw get")) {
			assertEquals(asList(FW_USAGE), type(line), line);
		}
		// toggle wolf without a further word gets the toggle usage and then the general usage.
		assertEquals(asList("§cCommand Usage: /nbt toggle <wolf|pet> <args>", NBT_USAGE), type("nbt toggle wolf"));
	}
}
