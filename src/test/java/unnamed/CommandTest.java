/*
 * Runs chat commands through the server's command manager and resolves player selectors for two
 * players on an integrated server owned by Alice. The world is flat with seed 42, Alice stands at
 * the origin and Bob stands 30 blocks away on x, distances that the radius selectors depend on.
 * Command output is read from each player's connection send queue as chat packet messages, and
 * both queues are emptied before each test. The static server instance is saved before the
 * integrated server is built and restored by reflection after the class finishes, so later test
 * classes see the earlier server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Chat commands and player selectors, run by the server's command manager for players on it.
 */
public class CommandTest {

	static MinecraftServer previous;
	static IntegratedServer server;
	static ServerWorld world;
	static EntityPlayerMP alice;
	static EntityPlayerMP bob;

	@BeforeClass
	public static void start() {
		// Saved before the integrated server is constructed, because stop() puts this value back
		// into MinecraftServer's private static instance field.
		previous = MinecraftServer.getServer();
		server = new IntegratedServer("Alice");
		world = new ServerWorld(server, new DummySaveHandler(), "test", 0, new WorldSettings(42L, GameType.SURVIVAL, false, false, ChunkProviderSettings.FLAT), new Profiler());
		server.worlds = new ServerWorld[] {world};
		// Alice at 0,0,0 and Bob at 30,0,0 are 30 blocks apart. The tests use this to put Bob
		// outside r=10 and inside rm=10.
		alice = join("Alice", 0, 0, 0);
		bob = join("Bob", 30, 0, 0);
	}

	@AfterClass
	public static void stop() throws Exception {
		Field instance = MinecraftServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, previous);
	}

	static EntityPlayerMP join(String name, double x, double y, double z) {
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.username = name;
		player.setPosition(x, y, z);
		server.getPlayerList().connectPlayer(null, player);
		return player;
	}

	@Before
	public void clear() {
		alice.connection.getSendQueue().clear();
		bob.connection.getSendQueue().clear();
	}

	/**
	 * Collects only the chat messages from the player's send queue, in the order they were queued,
	 * and skips every other packet.
	 */
	static List chat(EntityPlayerMP player) {
		List lines = new ArrayList();
		for (Object packet : player.connection.getSendQueue()) {
			if (packet instanceof ChatPacket) {
				lines.add(((ChatPacket) packet).message);
			}
		}
		return lines;
	}

	static void run(EntityPlayerMP player, String line) {
		server.getCommandManager().execute(player, line);
	}

	@Test
	public void playersRunTheRegisteredCommands() {
		run(alice, "/me waves");
		assertEquals("[* Alice waves]", chat(bob).toString());

		// The @Before method is called again by hand to drop the /me line before /list prints its
		// line.
		clear();
		run(bob, "/list");
		assertEquals("[Players online: 2 of 10, Alice, Bob]", chat(bob).toString());

		run(alice, "/seed");
		assertTrue(chat(alice).contains("Seed: 42"));

		alice.setHealth(20);
		// The leading slash is optional, so "kill" runs the same command as "/kill".
		run(alice, "kill");
		assertTrue(alice.getHealth() <= 0);
		assertTrue(chat(alice).contains("Ouch. That looks like it hurt."));
	}

	@Test
	public void errorsComeBackAsRedChatLines() {
		// Each failure adds one red chat line in order: unknown command, usage, and two unparsable
		// numbers.
		run(alice, "/nosuch");
		run(alice, "/say");
		run(alice, "/defaultgamemode 7");
		run(alice, "/defaultgamemode x");
		assertEquals("[\u00a7cUnknown command, \u00a7cUsage: /say <message>, "
				+ "\u00a7c'7' is not a number, \u00a7c'x' is not a number]", chat(alice).toString());

		run(bob, "/toggledownfall");
		assertEquals("[\u00a7cYou do not have permission to use this command.]", chat(bob).toString());

		ServerWorld[] worlds = server.worlds;
		// With no worlds, toggledownfall fails inside the command. That failure reaches Alice as a
		// general error line, the fifth in her queue after the four earlier ones. The worlds are
		// restored in finally.
		server.worlds = new ServerWorld[0];
		try {
			run(alice, "/toggledownfall");
		} finally {
			server.worlds = worlds;
		}
		assertEquals("\u00a7cThe command failed with an error", chat(alice).get(4));
	}

	@Test
	public void onlyTheOwnerRunsHigherLevelCommands() {
		boolean raining = world.isRaining();
		// A toggle flips rain and also sets thundering. A second toggle puts rain back as it was.
		run(alice, "/toggledownfall");
		assertEquals(!raining, world.isRaining());
		assertTrue(world.getWorldInfo().thundering);
		run(alice, "/toggledownfall");
		assertEquals(raining, world.isRaining());

		CommandManager2 manager = server.getCommandManager();
		// Completing a command name offers only the commands the player may run, so Bob gets
		// nothing for "t". After the name, the last word completes to a player name. An unknown
		// command gives null rather than an empty list.
		assertEquals("[defaultgamemode]", manager.tabComplete(alice, "de").toString());
		assertTrue(manager.tabComplete(bob, "t").isEmpty());
		assertEquals("[Bob]", manager.tabComplete(alice, "say hi B").toString());
		assertNull(manager.tabComplete(alice, "nosuch x"));
		List names = new ArrayList();
		for (Object command : manager.getAvailableCommands(bob)) {
			names.add(((Command) command).getName());
		}
		// Bob may run 4 commands; the higher-level say is not among them, but seed is.
		assertEquals(4, names.size());
		assertFalse(names.contains("say"));
		assertTrue(names.contains("seed"));
	}

	@Test
	public void sayExpandsASelectorWithArguments() {
		// Seen from Alice at the origin, r=10 matches only Alice. A bare @a expands to both names
		// joined by ", ".
		run(alice, "/say hi @a[r=10]");
		assertEquals("[Alice] hi Alice", chat(bob).get(0));
		run(alice, "/say all @a");
		assertEquals("[Alice] all Alice, Bob", chat(bob).get(1));
	}

	@Test
	public void anAliasNeverTakesAnotherCommandsName() {
		CommandManager2 manager = new CommandManager2();
		final List ran = new ArrayList();
		// kill is registered first. The later alias "kill" doesn't replace it in the map, while
		// the alias "hi" still reaches the new command.
		Command kill = manager.register(new KillCommand());
		manager.register(new CommandBase() {
			public String getName() {
				return "hello";
			}

			public List getAliases() {
				List aliases = new ArrayList();
				aliases.add("kill");
				aliases.add("hi");
				return aliases;
			}

			public int getRequiredPermissionLevel() {
				return 0;
			}

			public void execute(CommandSource source, String[] args) {
				ran.add(args.length == 0 ? "" : args[0]);
			}
		});
		assertEquals(kill, manager.getCommandMap().get("kill"));
		manager.execute(bob, "/hi there");
		assertEquals("[there]", ran.toString());
		// Aliases add map entries, but each command is counted once in the available list.
		assertEquals(2, manager.getAvailableCommands(bob).size());
	}

	@Test
	public void aSelectorInAUsernamePlaceRunsOncePerPlayer() {
		CommandManager2 manager = new CommandManager2();
		final List ran = new ArrayList();
		manager.register(new CommandBase() {
			public String getName() {
				return "poke";
			}

			public int getRequiredPermissionLevel() {
				return 0;
			}

			// Marks argument 0 as a username place, so an unlimited selector there runs the
			// command once per matching player.
			public boolean isUsernameIndex(int index) {
				return index == 0;
			}

			public void execute(CommandSource source, String[] args) {
				if (args[0].equals("Alice")) {
					throw new PlayerNotFoundException();
				}
				ran.add(args[0] + " " + args[1]);
			}
		});
		// The run for Alice throws PlayerNotFoundException, which comes back to Bob as a red line.
		// The run for Bob still gets recorded.
		manager.execute(bob, "/poke @a now");
		assertEquals("[Bob now]", ran.toString());
		assertEquals("[\u00a7cNo such player is online]", chat(bob).toString());
		// A selector limited to one player isn't expanded and reaches the command exactly as
		// typed.
		manager.execute(bob, "/poke @p[c=1] again");
		assertEquals("[Bob now, @p[c=1] again]", ran.toString());
	}

	@Test
	public void selectorsPickPlayersByDistanceCountAndLevel() {
		assertEquals(2, EntitySelector.getEntities(alice, "@a").length);
		// Taken from 0,0, Alice is the nearest player. rm=10 excludes everything within 10 blocks
		// of Alice. The four bare numbers are x, y, z and radius, which pick out Bob at 30,0,0.
		assertEquals(alice, EntitySelector.getSingleEntity(bob, "@p[x=0,z=0]"));
		assertEquals(bob, EntitySelector.getSingleEntity(alice, "@a[rm=10]"));
		assertEquals(bob, EntitySelector.getSingleEntity(alice, "@a[30,0,0,1]"));
		assertEquals("Alice, Bob", EntitySelector.getEntityNames(alice, "@p[c=2]"));
		// @r returns one random player, and a count of -1 returns none. getSingleEntity gives null
		// when more than one player matches.
		assertEquals(1, EntitySelector.getEntities(alice, "@r").length);
		assertEquals(0, EntitySelector.getEntities(alice, "@r[c=-1]").length);
		assertNull(EntitySelector.getSingleEntity(alice, "@a"));
		// A radius of 10 around x=100 matches nobody. getEntities then returns an empty array but
		// getEntityNames returns null. An unknown type such as @f, or a plain name, gives null.
		assertEquals(0, EntitySelector.getEntities(alice, "@a[r=10,x=100]").length);
		assertNull(EntitySelector.getEntityNames(alice, "@a[r=10,x=100]"));
		assertNull(EntitySelector.getEntities(alice, "@f"));
		assertNull(EntitySelector.getEntities(alice, "Alice"));

		// lm is a minimum level and l a maximum. With Bob at level 5, lm=3 keeps only Bob and l=4
		// keeps only Alice at level 0. Bob's level is reset in finally.
		bob.experienceLevel = 5;
		try {
			assertEquals(bob, EntitySelector.getSingleEntity(alice, "@a[lm=3]"));
			assertEquals(alice, EntitySelector.getSingleEntity(alice, "@a[l=4]"));
		} finally {
			bob.experienceLevel = 0;
		}
	}

	@Test
	public void selectorShapesAreRecognised() {
		// A selector counts as unlimited when it can yield several players: @a without a count, or
		// any type with a count above 1. Bare @p, c=1 and an unclosed bracket do not.
		assertTrue(EntitySelector.isUnlimited("@a"));
		assertTrue(EntitySelector.isUnlimited("@p[c=3]"));
		assertFalse(EntitySelector.isUnlimited("@a[c=1]"));
		assertFalse(EntitySelector.isUnlimited("@p"));
		assertFalse(EntitySelector.isUnlimited("@a[c=1"));
		assertTrue(EntitySelector.matchesType("@r[r=4]", "r"));
		assertFalse(EntitySelector.matchesType("@r", "p"));
		// @f still counts as a selector by its shape even though resolving it gives null. The @
		// has to come first.
		assertTrue(EntitySelector.isSelector("@f"));
		assertFalse(EntitySelector.isSelector("@x"));
		assertFalse(EntitySelector.isSelector("a@p"));
	}
}
