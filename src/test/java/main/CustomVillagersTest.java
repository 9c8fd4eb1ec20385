/*
 * Drives the plug-in end to end: each run() plays console lines as the player Steve through
 * org.bukkit.Server, and the tests check the captured standard output, the world's entities and
 * the YAML files in a per-test folder. run() builds the server on first use, and building it
 * enables the plug-in. Setting server to null therefore makes the next run() enable a fresh
 * server, with an empty world and no permissions, over the same files. Villagers are addressed by
 * their index in the world's entity list.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays console lines on the stand-in server and reads what they print. */
class CustomVillagersTest
{
	static final String NOT_FOUND = "No villager was found at your location.";
	
	/**
	 * JUnit gives each test a new empty folder, so config.yml and data.yml never carry over
	 * between tests.
	 */
	@TempDir
	File dir;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * This field is set when the instance is built, before capture() swaps System.out, so
	 * release() can put the real stream back.
	 */
	PrintStream console = System.out;
	
	@BeforeEach
	void capture() throws Exception
	{
		System.setOut(new PrintStream(out, true, "UTF-8"));
	}
	
	@AfterEach
	void release()
	{
		System.setOut(console);
	}
	
	String run(String... lines) throws Exception
	{
		if(server == null)
		{
			server = new Server(dir);
		}
		// The buffer is cleared after the server exists, so anything printed while enabling is
		// dropped and each call returns only the output of its own lines.
		out.reset();
		for(String line : lines)
		{
			server.line(line);
		}
		return out.toString("UTF-8");
	}
	
	List<String> read(String name) throws Exception
	{
		return Files.readAllLines(new File(dir, "CustomVillagers/" + name).toPath());
	}
	
	Entity villager(int index)
	{
		// The index follows spawn order, and removing an entity shifts the later ones down.
		return server.world.getEntities().get(index);
	}
	
	List<String> lore(int index)
	{
		return ((Villager) villager(index)).getEquipment().getItemInHand().getItemMeta().getLore();
	}
	
	boolean fire(Event event, boolean cancelled)
	{
		// The flag is set before dispatch, so a test can start from another plug-in's cancel and
		// see whether the listeners keep it; clearing the buffer lets the caller check that
		// nothing was printed.
		event.setCancelled(cancelled);
		out.reset();
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
	
	/** " A" at 0 64 0, " B" at 50 64 50, the player at B. */
	void twoVillagers() throws Exception
	{
		run("perm customvillagers.create", "/villager create A", "tp 50 64 50", "/villager create B");
	}
	
	@Test
	void enablingWritesConfigWithHurtingOff() throws Exception
	{
		// With no lines, only enabling runs, and it must write the default config.
		run();
		assertEquals(Arrays.asList("allowHurtCustomVillagers: false"), read("config.yml"));
	}
	
	@Test
	void createVillagerAndTypeOffers() throws Exception
	{
		// &a becomes §a and the name gains a leading space; each offer reads id:amount=id:amount,
		// yes asks for another offer and no ends the input, so hello is ordinary chat.
		String said = run("perm customvillagers.create", "/villager create &aBob", "264:1=388:5", "yes", "1:3=2:4", "no", "hello");
		assertEquals(" §aBob", villager(0).getCustomName());
		assertEquals(Arrays.asList("264:1=388:5", "1:3=2:4"), lore(0).subList(1, lore(0).size()));
		assertTrue(said.contains("Do you want to add more offers?"));
		// Offers and answers stay out of public chat; "hello" after "no" is the first to show.
		assertEquals(said.indexOf("<Steve>"), said.indexOf("<Steve> hello"));
	}
	
	@Test
	void offerMistakesKeepThePlayerWhereTheyWere() throws Exception
	{
		// Without the permission, and then without a name, the command is refused and no villager
		// is spawned.
		assertTrue(run("/villager create Bob").contains("No permission."));
		assertTrue(run("perm customvillagers.create", "/villager create").contains("Usage: /villager create NAME"));
		assertTrue(server.world.getEntities().isEmpty());
		run("/villager create Bob");
		// A line with no = sign is rejected as badly formatted, and the player stays in offer
		// input.
		assertTrue(run("264-1").contains("This offer is not correct formatted."));
		String said = run("a:b=c:d");
		assertTrue(said.contains("Your sentence must contains ONLY numbers.") && said.contains("Try again."));
		// A right side without an amount, or with nothing at all, is refused in the same way.
		for(String wrong : new String[] {"1:2=3", "1:2="})
		{
			assertTrue(run(wrong).contains("Try again."), wrong);
		}
		assertFalse(run("264-1", "1:2=3").contains("<Steve>"));
		assertTrue(run("5:1=6:2").contains("Do you want to add more offers?"));
		// Only the ID and the one valid offer, 5:1=6:2, were stored.
		assertEquals(2, lore(0).size());
	}
	
	@Test
	void clickOpensTradeWindowOfCustomVillagerOnly() throws Exception
	{
		run("perm customvillagers.create", "/villager create &aBob", "264:1=388:5", "yes", "1:3=2:4", "no");
		// The player still stands at 0 64 0 beside Bob, so click reaches him; the title keeps its
		// leading space, and each offer has max uses Integer.MAX_VALUE.
		assertEquals("Trade window: §aBob\n264 x1 -> 388 x5, max uses 2147483647\n1 x3 -> 2 x4, max uses 2147483647\n", run("click"));
		// This villager carries no ID paper: the click comes back cancelled and nothing is
		// printed, so no window opens.
		Entity plain = server.world.spawnCreature(new Location(server.world, 50, 64, 50), CreatureType.VILLAGER);
		assertTrue(fire(new PlayerInteractEntityEvent(server.player, plain), false));
		assertEquals("", out.toString("UTF-8"));
	}
	
	@Test
	void renameTheVillagerWhereThePlayerStands() throws Exception
	{
		twoVillagers();
		// After twoVillagers the player stands at B, so only B is renamed.
		assertTrue(run("perm customvillagers.rename", "/villager rename &cCarl").contains("Villager renamed successfully."));
		assertEquals(" A", villager(0).getCustomName());
		assertEquals(" §cCarl", villager(1).getCustomName());
	}
	
	@Test
	void removeTheVillagerWhereThePlayerStands() throws Exception
	{
		twoVillagers();
		assertTrue(run("perm customvillagers.remove", "/villager remove").contains("Villager removed successfully."));
		assertEquals(1, server.world.getEntities().size());
		assertEquals(" A", villager(0).getCustomName());
	}
	
	@Test
	void renameAndRemoveAnswers() throws Exception
	{
		twoVillagers();
		assertTrue(run("/villager rename C").contains("No permission."));
		assertTrue(run("/villager remove").contains("No permission."));
		run("perm customvillagers.rename", "perm customvillagers.remove");
		assertTrue(run("/villager rename").contains("Usage: /villager rename NEWNAME"));
		assertTrue(run("/villager remove now").contains("Usage: /villager remove"));
		// Midway between the two villagers, neither is at the player's location, so both commands
		// fail and both names stay.
		run("tp 25 64 25");
		assertTrue(run("/villager rename C").contains(NOT_FOUND));
		assertTrue(run("/villager remove").contains(NOT_FOUND));
		assertEquals(" A", villager(0).getCustomName());
		assertEquals(" B", villager(1).getCustomName());
	}
	
	@Test
	void hurtingVillagersFollowsConfigAndPermission() throws Exception
	{
		run("perm customvillagers.create", "/villager create Bob");
		// The default config turns hurting off, so a hit on the custom villager is cancelled and
		// its damage is set to 0, with no message.
		assertEquals("The hit was cancelled, damage 0.0.\n", run("hit"));
		// Other entities, and other plug-ins' cancels, are left alone.
		assertFalse(fire(new EntityDamageEvent(server.player, 1), false));
		// The next run reads this file in a new server, which has an empty world and no
		// permissions; that is why create and perm are repeated.
		Files.write(new File(dir, "CustomVillagers/config.yml").toPath(), "allowHurtCustomVillagers: true\n".getBytes("UTF-8"));
		server = null;
		run("perm customvillagers.create", "/villager create Bob");
		String said = run("hit");
		// Even with hurting allowed in the config, a player without customvillagers.hurtvillager
		// is warned and the hit is still cancelled.
		assertTrue(said.contains("You are not allowed to hurt a §4§lCustomVillager§8§l!"));
		assertTrue(said.endsWith("The hit was cancelled, damage 0.0.\n"));
		assertEquals(Arrays.asList("cancel: false"), read("data.yml"));
		assertTrue(fire(new EntityDamageEvent(villager(0), 1), true));
		// This villager has no ID paper; after tp to it, it is the nearest entity, and its hit
		// goes through at full damage.
		server.world.spawnCreature(new Location(server.world, 9, 64, 9), CreatureType.VILLAGER);
		assertEquals("The hit was not cancelled, damage 1.0.\n", run("tp 9 64 9", "hit"));
		assertEquals("The hit was not cancelled, damage 1.0.\n", run("tp 0 64 0", "perm customvillagers.hurtvillager", "hit"));
	}
	
	@Test
	void helpAndNonPlayerSender() throws Exception
	{
		String help = run("/villager help");
		// Help is six lines, and the same text answers a bare /villager and an unknown subcommand.
		assertEquals(6, help.split("\n").length);
		assertTrue(help.contains("NEWNAME - Renames the villager") && help.contains("\n§7/villager help - Shows"));
		assertEquals(help, run("/villager"));
		assertEquals(help, run("/villager foo"));
		List<String> said = new ArrayList<String>();
		// said::add serves as a CommandSender that is not a Player, so the command is refused and
		// its reply is collected.
		server.dispatchCommand(said::add, "villager create Bob");
		assertEquals(Arrays.asList("You must be a player"), said);
		assertTrue(server.world.getEntities().isEmpty());
	}
}
