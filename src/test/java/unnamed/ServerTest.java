/*
 * Exercises server-side code on a DedicatedServer that is never started except by the dedicated
 * helper, so each test drives the parts itself. remember and restore keep and put back the global
 * server instance around the class; start gives every test a fresh server with one flat world at
 * dimension 0. player spawns a player and registers it with the server's player list, and sent
 * reads back what that player's connection has queued, so most tests act on the world and then
 * inspect queued packets. watch registers a chunk watcher for chunk (0, 0) directly in the
 * manager's map and clears each player's pending chunks, so later asserts see only what the test
 * causes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's rules, modes, worlds, threads, trackers and listeners, on a server with no loop of its own.
 */
public class ServerTest {

	static MinecraftServer previous;
	DedicatedServer server;
	ServerWorld world;

	@BeforeClass
	public static void remember() {
		// Read once per class, before any test server can replace the global instance.
		previous = MinecraftServer.getServer();
	}

	@AfterClass
	public static void restore() throws Exception {
		// The global server is a private static field, so reflection puts the saved one back after
		// all tests.
		Field instance = MinecraftServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, previous);
	}

	@Before
	public void start() {
		server = new DedicatedServer();
		world = newWorld(server, 0);
		server.worlds = new ServerWorld[] {world};
	}

	/**
	 * Seed 7, survival, flat terrain.
	 */
	static WorldSettings settings() {
		return new WorldSettings(7L, GameType.SURVIVAL, false, false, ChunkProviderSettings.FLAT);
	}

	static ServerWorld newWorld(MinecraftServer server, int dimension) {
		return new ServerWorld(server, new DummySaveHandler(), "test", dimension, settings(), new Profiler());
	}

	static EntityPlayerMP player(ServerWorld world, String name, double x, double y, double z) {
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.username = name;
		player.setPosition(x, y, z);
		world.spawnEntityInWorld(player);
		// Connects the player with no network connection passed in, so queued packets only collect
		// on the player's connection for the tests to read.
		world.getServer().getPlayerList().connectPlayer(null, player);
		return player;
	}

	/**
	 * Keeps only packets of the given class, in the order they were queued.
	 */
	static List sent(EntityPlayerMP player, Class type) {
		List packets = new ArrayList();
		for (Object packet : player.connection.getSendQueue()) {
			if (type.isInstance(packet)) {
				packets.add(packet);
			}
		}
		return packets;
	}

	static class Recorder extends PacketHandler {
		final List packets = new ArrayList();
		/**
		 * Returned by canProcessPacketsAsync; in the memory test the asynchronous side handles
		 * chat at once while other packets wait for processQueue.
		 */
		final boolean async;
		String disconnect;

		Recorder(boolean async) {
			this.async = async;
		}

		public boolean canProcessPacketsAsync() {
			return async;
		}

		public void onDisconnect(String reason, Object[] args) {
			// Records the reason plus the argument count, so a test can tell one argument from
			// none.
			disconnect = reason + (args == null ? "" : " " + args.length);
		}

		public void handle(ChatPacket packet) {
			packets.add(packet.message);
		}

		public void handle(PositionPacket packet) {
			packets.add(packet.posX + "," + packet.posY + "," + packet.posZ);
		}
	}

	@Test
	public void gameRulesSurviveTheirNbtTag() throws IOException {
		GameRules rules = new GameRules();
		rules.setRule("doFireTick", "false");
		rules.setRule("spawnRadius", "7");
		// Written to compressed NBT bytes and read back, so the rules pass through the full save
		// path.
		NbtCompound tag = NbtIo.readCompressedBytes(NbtIo.toCompressedBytes(rules.writeToNbt()));

		GameRules loaded = new GameRules();
		loaded.readFromNbt(tag);
		assertFalse(loaded.getBoolean("doFireTick"));
		// mobGriefing was never set and still reads true, so defaults survive loading a tag.
		assertTrue(loaded.getBoolean("mobGriefing"));
		assertEquals("7", loaded.getRuleValue("spawnRadius"));
		// The eight rule names come back sorted alphabetically.
		assertEquals("[commandBlockOutput, doFireTick, doMobLoot, doMobSpawning, doTileDrops, keepInventory, mobGriefing, spawnRadius]",
				Arrays.toString(loaded.getRuleNames()));
	}

	@Test
	public void ruleTextDecidesItsBooleanAndMissingRulesReadEmpty() {
		GameRules rules = new GameRules();
		// "TRUE" counts as true, so the text compare ignores case, while "yes" is false but kept
		// as written.
		rules.setRule("keepInventory", "TRUE");
		assertTrue(rules.getBoolean("keepInventory"));
		rules.setRule("keepInventory", "yes");
		assertFalse(rules.getBoolean("keepInventory"));
		assertEquals("yes", rules.getRuleValue("keepInventory"));
		// A missing rule reads as false and as an empty string, and is not created by the lookup.
		assertFalse(rules.getBoolean("nosuch"));
		assertEquals("", rules.getRuleValue("nosuch"));
		assertFalse(rules.hasRule("nosuch"));
	}

	@Test
	public void gameModesSetAbilitiesThatSurviveTheirTag() {
		PlayerAbilities abilities = new PlayerAbilities();
		GameType.CREATIVE.applyAbilities(abilities);
		abilities.flying = true;
		abilities.setFlySpeed(0.1F);
		NbtCompound tag = new NbtCompound();
		abilities.writeAbilities(tag);

		PlayerAbilities loaded = new PlayerAbilities();
		loaded.readAbilities(tag);
		assertTrue(loaded.mayFly && loaded.instabuild && loaded.invulnerable && loaded.flying && loaded.mayBuild);
		// Fly speed is stored in the tag; walk speed is 0.1 without being set.
		assertEquals(0.1F, loaded.getFlySpeed(), 0.0F);
		assertEquals(0.1F, loaded.getWalkSpeed(), 0.0F);

		// Adventure clears every ability; survival gives mayBuild back.
		GameType.ADVENTURE.applyAbilities(loaded);
		assertFalse(loaded.mayFly || loaded.instabuild || loaded.invulnerable || loaded.flying || loaded.mayBuild);
		GameType.SURVIVAL.applyAbilities(loaded);
		assertTrue(loaded.mayBuild);
	}

	@Test
	public void gameModeLookupsFallBackToSurvivalAndMissingAbilityKeysKeepValues() {
		assertEquals(GameType.CREATIVE, GameType.byId(1));
		assertEquals(GameType.NOT_SET, GameType.byId(-1));
		// Unknown ids fall back to SURVIVAL, while -1 maps to NOT_SET.
		assertEquals(GameType.SURVIVAL, GameType.byId(9));
		assertEquals(GameType.ADVENTURE, GameType.byName("adventure"));
		// Name lookup is case-sensitive: "Creative" is not found and falls back to SURVIVAL.
		assertEquals(GameType.SURVIVAL, GameType.byName("Creative"));
		assertTrue(GameType.ADVENTURE.isSurvivalLike());

		PlayerAbilities abilities = new PlayerAbilities();
		abilities.mayBuild = false;
		abilities.setWalkSpeed(0.3F);
		NbtCompound tag = new NbtCompound();
		NbtCompound partial = new NbtCompound();
		partial.putBoolean("flying", true);
		tag.putTag("abilities", partial);
		// Only keys present in the abilities tag change; mayBuild and walk speed keep their
		// values.
		abilities.readAbilities(tag);
		assertTrue(abilities.flying);
		assertFalse(abilities.mayBuild);
		assertEquals(0.3F, abilities.getWalkSpeed(), 0.0F);
		// A tag with no abilities compound changes nothing.
		abilities.readAbilities(new NbtCompound());
		assertTrue(abilities.flying);
	}

	@Test
	public void worldTypesAreFoundByNameAndVariant() {
		// Lookup by name ignores case, and an unknown name gives null.
		assertSame(ChunkProviderSettings.FLAT, ChunkProviderSettings.fromName("FLAT"));
		assertSame(ChunkProviderSettings.LARGE_BIOMES, ChunkProviderSettings.fromName("largebiomes"));
		assertNull(ChunkProviderSettings.fromName("amplified"));
		// Variant 0 of DEFAULT is DEFAULT_1_1; other types return themselves for any variant.
		assertSame(ChunkProviderSettings.DEFAULT_1_1, ChunkProviderSettings.DEFAULT.getVariant(0));
		assertSame(ChunkProviderSettings.DEFAULT, ChunkProviderSettings.DEFAULT.getVariant(1));
		assertSame(ChunkProviderSettings.FLAT, ChunkProviderSettings.FLAT.getVariant(0));
		assertSame(ChunkProviderSettings.DEFAULT_1_1, ChunkProviderSettings.BY_ID[8]);
		assertFalse(ChunkProviderSettings.DEFAULT_1_1.isDisplayed());
		assertTrue(ChunkProviderSettings.DEFAULT.hasSettings());
		assertEquals("generator.largeBiomes", ChunkProviderSettings.LARGE_BIOMES.getTranslationKey());
	}

	@Test
	public void tickSetWorldFindsScheduledTicksByChunk() throws Exception {
		TickSetWorld ticks = new TickSetWorld(server, new DummySaveHandler(), "ticks", 0, settings(), new Profiler());
		// The pending-tick set is fetched by its position among ServerWorld's declared fields,
		// since it has no accessor.
		Field pending = ServerWorld.class.getDeclaredFields()[3];
		pending.setAccessible(true);
		assertTrue(pending.get(ticks) instanceof ChunkCoordSet);

		ticks.scheduleBlockUpdate(3, 64, 5, 1, 10);
		ticks.scheduleBlockUpdate(20, 64, 5, 1, 10);
		ticks.scheduleBlockUpdate(-1, 64, -1, 1, 10);
		// Same position and block id as the first update, with a later delay, so it is not added
		// again.
		ticks.scheduleBlockUpdate(3, 64, 5, 1, 30);
		Chunk origin = ticks.getChunkFromChunkCoords(0, 0);
		// Chunk (0, 0) holds only the tick at (3, 5); x 20 falls in chunk 1 and x -1 in chunk -1.
		assertEquals(1, ticks.getPendingTicksInChunk(origin, false).size());
		// true removes the returned ticks, so the next query for the chunk returns null, not an
		// empty list.
		ScheduledItem item = (ScheduledItem) ticks.getPendingTicksInChunk(origin, true).get(0);
		// The scheduled block's x (3) and z (5) are read back through chunkX and layer.
		assertEquals(3, item.chunkX);
		assertEquals(5, item.layer);
		assertNull(ticks.getPendingTicksInChunk(origin, false));
		assertEquals(-1, ((ScheduledItem) ticks.getPendingTicksInChunk(ticks.getChunkFromChunkCoords(-1, -1), false).get(0)).chunkX);
		// Two ticks remain: the one at x 20 and the one at (-1, -1).
		assertEquals(2, ((Set) pending.get(ticks)).size());
	}

	@Test
	public void chunkCoordSetKeepsEachItemOnce() {
		ChunkCoordSet set = new ChunkCoordSet();
		// Equality ignores time: the same position and block id with time 50 is a duplicate, and a
		// different block id is not.
		assertTrue(set.add(new ScheduledItem(-1, 64, 17, 2)));
		assertFalse(set.add(new ScheduledItem(-1, 64, 17, 2).withTime(50L)));
		// Anything that is not a ScheduledItem is refused.
		assertFalse(set.add("not an item"));
		assertTrue(set.contains(new ScheduledItem(-1, 64, 17, 2)));
		assertFalse(set.contains(new ScheduledItem(-1, 64, 17, 3)));
		// Block x -1 and z 17 lie in chunk (-1, 1): -1 >> 4 = -1 and 17 >> 4 = 1.
		assertTrue(set.getChunkIterator(-1, 1).hasNext());
		assertFalse(set.getChunkIterator(0, 1).hasNext());
		assertFalse(set.remove(new ScheduledItem(40, 64, 40, 2)));
		assertEquals(1, set.size());
		assertTrue(set.remove(new ScheduledItem(-1, 64, 17, 2)));
		assertEquals(0, set.size());
		// Plain iteration is unsupported; items are reached only through chunk iterators.
		try {
			set.iterator();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void scheduledItemsRunByTimeThenPriorityThenAge() {
		// Ordered by time first (10 before 20), then by priority (-1 first), then by creation
		// order among equals.
		ScheduledItem late = new ScheduledItem(0, 0, 0, 1).withTime(20L);
		ScheduledItem first = new ScheduledItem(1, 0, 0, 1).withTime(10L);
		ScheduledItem urgent = new ScheduledItem(2, 0, 0, 1).withTime(10L);
		urgent.setPriority(-1);
		ScheduledItem second = new ScheduledItem(3, 0, 0, 1).withTime(10L);
		TreeSet order = new TreeSet();
		order.add(late);
		order.add(second);
		order.add(first);
		order.add(urgent);
		assertEquals(urgent, order.pollFirst());
		assertEquals(first, order.pollFirst());
		assertEquals(second, order.pollFirst());
		assertEquals(late, order.pollFirst());
	}

	@Test
	public void netherWorldSharesMapsAndOnlyReadsItsParentsData() {
		world.stats = new DataBuffer();
		world.stats.setLabel("overworld");
		// A world at dimension -1 built over the overworld.
		WorldServerMulti nether = new WorldServerMulti(server, new DummySaveHandler(), "test", -1, settings(), world, new Profiler());
		// Both worlds use one map storage object.
		assertSame(world.mapStorage, nether.mapStorage);
		assertTrue(nether.getStats() instanceof ForwardingStats);
		// Label and active changes made through the nether's stats are not passed on, while reads
		// come from the overworld.
		nether.getStats().setLabel("nether");
		nether.getStats().setActive(true);
		assertEquals("overworld", nether.getStats().getLabel());
		assertEquals("overworld", world.getStats().getLabel());
		assertFalse(world.getStats().isActive());
		NbtCompound snapshot = new NbtCompound();
		// A snapshot applied through the nether reaches the overworld, which returns the same
		// object.
		nether.getStats().applySnapshot(snapshot);
		assertSame(snapshot, world.getStats().snapshot());
	}

	/**
	 * Starts a dedicated server in the folder with the options (a free port added) and the console lines as its input; the caller
	 * stops it and gives System.in back.
	 */
	public static DedicatedServer dedicated(String folder, String options, String console) throws IOException {
		File dir = new File("target", folder);
		dir.mkdirs();
		FileWriter out = new FileWriter(new File(dir, "server.properties"));
		out.write(options + "\nserver-ip=127.0.0.1\nserver-port=" + PortUtil.findPort() + "\n");
		out.close();
		// The console lines must be in System.in before the server is built so its console reads
		// them.
		System.setIn(new ByteArrayInputStream(console.getBytes("UTF-8")));
		DedicatedServer server = new DedicatedServer(new File(dir, "server.properties"));
		server.startServer();
		return server;
	}

	@Test
	public void dedicatedServerStartsFromItsOptionsAndAnswersItsConsole() throws Exception {
		final List lines = new ArrayList();
		// Collects logged messages so the test can wait for the console's answer to "list".
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				lines.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		MinecraftServer.logger.addHandler(handler);
		InputStream in = System.in;
		DedicatedServer dedicated = dedicated("dedicated", "level-name=home\nlevel-seed=42\ngamemode=creative\nmax-players=5", "list\n");
		try {
			// Waits up to 100 × 20 ms for the reply that shows max-players 5 was applied.
			for (int i = 0; i < 100 && !lines.contains("Players online: 0 of 5"); ++i) {
				Thread.sleep(20);
			}
			assertTrue(lines.contains("Players online: 0 of 5"));
			assertEquals(42L, dedicated.worlds[0].getSeed());
			assertEquals(GameType.CREATIVE, dedicated.worlds[0].getWorldInfo().getGameType());
			// The level-name option makes the world folder "home" inside the server folder.
			assertTrue(new File("target/dedicated/home").isDirectory());
			// Connecting succeeds, so the server listens on its configured port.
			new Socket(InetAddress.getLoopbackAddress(), dedicated.getServerPort()).close();
		} finally {
			// Stops the server and puts back System.in and the logger even when an assert fails.
			dedicated.stopServer();
			System.setIn(in);
			MinecraftServer.logger.removeHandler(handler);
		}
	}

	@Test
	public void integratedServerRefusesTheOwnersNameAndKeepsTheirData() {
		IntegratedServer integrated = new IntegratedServer("Owner");
		ServerWorld home = newWorld(integrated, 0);
		UniqueNameLoginHandler players = (UniqueNameLoginHandler) integrated.getPlayerList();
		// The owner's name is refused whatever its case.
		assertEquals("That name is already taken.", players.checkName(null, "OWNER"));
		assertNull(players.checkName(null, "Guest"));
		assertEquals(10, players.getMaxPlayers());

		player(home, "Guest", 0, 64, 0);
		// Owner data comes only from the owner player; a guest leaves it null.
		assertNull(players.getPlayerInfo());
		player(home, "Owner", 12.5, 64, 0);
		assertEquals(12.5, players.getPlayerInfo().getDouble("X"), 0.0);
		// Guest, Owner and Guest0 to Guest6 make nine players, one short of the limit of 10.
		for (int i = 0; i < 7; ++i) {
			player(home, "Guest" + i, 0, 64, 0);
		}
		assertNull(players.checkName(null, "Late"));
		// Guest7 makes ten, so a further name is refused.
		player(home, "Guest7", 0, 64, 0);
		assertNotNull(players.checkName(null, "Late"));
	}

	static ChunkWatcher watch(ServerWorld world, EntityPlayerMP... players) {
		PlayerChunkManager manager = world.getPlayerChunkManager();
		ChunkWatcher watcher = new ChunkWatcher(manager, 0, 0);
		// Registered under a fixed key so the chunk manager finds this watcher.
		PlayerChunkManager.accessWatcherMap(manager).put(Long.valueOf(0x7fffffffL | 0x7fffffffL << 32), watcher);
		for (EntityPlayerMP player : players) {
			watcher.addPlayer(player);
			// Clears the chunks queued by addPlayer so later checks see only what the test causes.
			player.chunksToSend.clear();
		}
		return watcher;
	}

	@Test
	public void trackedEntitiesReachPlayersInRange() {
		EntityPlayerMP near = player(world, "Near", 5, 64, 5);
		EntityPlayerMP far = player(world, "Far", 200, 64, 5);
		// Near is about 5.7 blocks from the boat, far about 199, so only near gets the spawn.
		watch(world, near, far);
		Boat boat = new Boat(world, 1, 64, 1);
		EntityTracker tracker = world.getEntityTracker();
		tracker.trackEntity(boat);
		assertEquals(1, sent(near, SpawnObjectPacket.class).size());
		assertTrue(sent(far, SpawnObjectPacket.class).isEmpty());

		boat.setPosition(3, 64, 1);
		tracker.updateTrackedEntities();
		ThreeByteEntityPacket move = (ThreeByteEntityPacket) sent(near, ThreeByteEntityPacket.class).get(0);
		assertEquals(boat.entityId, move.entityId);
		// A 2-block move in x gives deltaX 64, so a block is 32 units.
		assertEquals(64, move.deltaX);
		assertEquals(0, move.deltaZ);

		// Tracking an entity that is already tracked throws.
		try {
			tracker.trackEntity(boat);
			fail();
		} catch (IllegalStateException expected) {
		}
		tracker.untrackEntity(boat);
		// Untracking queues the boat's id only for players who saw it.
		assertEquals("[" + boat.entityId + "]", near.destroyedEntityIds.toString());
		assertTrue(far.destroyedEntityIds.isEmpty());
	}

	@Test
	public void aPlayerRespawnedWhereItDiedIsSentTheMobsAroundAgain() {
		world.addWorldAccess(new ServerWorldListener(server, world));
		EntityPlayerMP player = player(world, "Dead", 5, 64, 5);
		watch(world, player);
		// More than a destroy packet's 127 ids are let go and taken back.
		for (int i = 0; i < 70; i++) {
			Cow cow = new Cow(world);
			cow.setPosition(3, 64, 3);
			world.spawnEntityInWorld(cow);
		}
		// Killing and respawning the player makes the mobs go out of and back into view.
		player.setDead();
		world.updateEntities();
		server.getPlayerList().respawnPlayer(player);
		world.updateEntities();
		world.getEntityTracker().updateTrackedEntities();
		Object last = null;
		for (Object packet : player.connection.getSendQueue()) {
			// Keeps the last spawn or destroy packet, so the final one must be a spawn, and no
			// destroy packet may carry over 127 ids.
			last = packet instanceof SpawnMobPacket || packet instanceof DestroyEntitiesPacket ? packet : last;
			assertTrue(!(packet instanceof DestroyEntitiesPacket) || ((DestroyEntitiesPacket) packet).entityIds.length <= 127);
		}
		assertTrue(last instanceof SpawnMobPacket);
	}

	@Test
	public void aLongMoveIsSentAsATeleport() {
		EntityPlayerMP near = player(world, "Near", 5, 64, 5);
		watch(world, near);
		Boat boat = new Boat(world, 1, 64, 1);
		EntityTracker tracker = world.getEntityTracker();
		tracker.trackEntity(boat);
		// A 9-block jump is sent as one teleport, not as relative moves.
		boat.setPosition(10, 64, 1);
		tracker.updateTrackedEntities();
		assertTrue(sent(near, EntityIdPacket.class).isEmpty());
		assertEquals(1, sent(near, PacketEntityTeleport.class).size());

		// A small move with a turn to yaw 90 gives a look value of 90 / 360 × 256 = 64.
		boat.setPosition(10, 64, 1.05);
		boat.rotationYaw = 90.0F;
		for (int i = 0; i < 3; ++i) {
			tracker.updateTrackedEntities();
		}
		ByteEntityPacket look = (ByteEntityPacket) sent(near, ByteEntityPacket.class).get(0);
		assertEquals(64, look.yaw);
		assertEquals(1, sent(near, EntityIdPacket.class).size());
	}

	@Test
	public void chunkWatcherBatchesBlockChanges() {
		EntityPlayerMP player = player(world, "Watcher", 8, 64, 8);
		ChunkWatcher watcher = watch(world);
		// The player's chunk is still queued after this add, so a block change now is not sent to
		// it.
		watcher.addPlayer(player);
		try {
			// Adding the same player twice throws.
			watcher.addPlayer(player);
			fail();
		} catch (IllegalStateException expected) {
		}
		watcher.markBlockChanged(1, 64, 2);
		watcher.flushBlockChanges();
		assertTrue(player.connection.getSendQueue().isEmpty());

		player.chunksToSend.clear();
		world.setBlock(12, 70, 9, 1);
		// Marking one block twice still sends one block-change packet with the new id.
		watcher.markBlockChanged(12, 70, 9);
		watcher.markBlockChanged(12, 70, 9);
		watcher.flushBlockChanges();
		BlockChangePacket change = (BlockChangePacket) player.connection.getSendQueue().get(0);
		assertEquals(12, change.blockX);
		assertEquals(70, change.blockY);
		assertEquals(9, change.blockZ);
		assertEquals(1, change.blockId);

		// Two changed blocks go in one multi-block packet.
		watcher.markBlockChanged(1, 2, 3);
		watcher.markBlockChanged(3, 2, 1);
		watcher.flushBlockChanges();
		assertTrue(player.connection.getSendQueue().get(1) instanceof MultiBlockChangePacket);
		world.setBlock(3, 64, 15, Block.signStandingBlock.blockId);
		// Seventy different blocks, x 0 to 15 on y 64 to 68, make the watcher send the whole
		// chunk, then a sign update for the sign inside it.
		for (int i = 0; i < 70; ++i) {
			watcher.markBlockChanged(i & 15, 64 + i / 16, 0);
		}
		watcher.flushBlockChanges();
		assertTrue(player.connection.getSendQueue().get(2) instanceof ChunkDataPacket);
		assertTrue(player.connection.getSendQueue().get(3) instanceof SignUpdatePacket);
		// Nothing pending, so a flush sends nothing.
		watcher.flushBlockChanges();
		assertEquals(4, player.connection.getSendQueue().size());

		// Removing the last player sends one packet and drops the watcher from the manager's map;
		// a second removal does nothing.
		watcher.removePlayer(player);
		assertEquals(5, player.connection.getSendQueue().size());
		assertTrue(PlayerChunkManager.accessWatcherMap(world.getPlayerChunkManager()).isEmpty());
		watcher.removePlayer(player);
		assertEquals(5, player.connection.getSendQueue().size());
	}

	@Test
	public void worldEventsReachPlayersInRange() {
		EntityPlayerMP digger = player(world, "Digger", 0, 64, 0);
		EntityPlayerMP near = player(world, "Near", 10, 64, 0);
		EntityPlayerMP far = player(world, "Far", 40, 64, 0);
		ServerWorldListener listener = new ServerWorldListener(server, world);
		// At volume 1 the sound reaches the player 10 blocks away but not the one at 40; at volume
		// 3 it reaches 40 too.
		listener.playSound("random.click", 0, 64, 0, 1.0F, 1.0F);
		assertEquals(1, sent(near, NamedSoundPacket.class).size());
		assertTrue(sent(far, NamedSoundPacket.class).isEmpty());
		listener.playSound("random.explode", 0, 64, 0, 3.0F, 1.0F);
		assertEquals(1, sent(far, NamedSoundPacket.class).size());
		assertEquals(3.0F, ((NamedSoundPacket) sent(far, NamedSoundPacket.class).get(0)).getVolume(), 0.02F);

		// The player who caused the effect is left out, while players farther away still get it.
		listener.playAuxSFX(digger, 2001, 0, 64, 0, 1);
		assertTrue(sent(digger, BlockActionPacket.class).isEmpty());
		assertEquals(1, sent(far, BlockActionPacket.class).size());
		// A broadcast sound reaches every player, the digger too, and its packet has the flag set.
		listener.broadcastSound(1013, 0, 64, 0, 0);
		assertEquals(1, sent(digger, BlockActionPacket.class).size());
		assertTrue(((BlockActionPacket) sent(far, BlockActionPacket.class).get(1)).isFlag());

		// Partial breaking skips the breaker and players out of range.
		listener.destroyBlockPartially(digger.entityId, 0, 64, 0, 3);
		assertTrue(sent(digger, BlockProgressPacket.class).isEmpty());
		assertEquals(1, sent(near, BlockProgressPacket.class).size());
		assertTrue(sent(far, BlockProgressPacket.class).isEmpty());
	}

	@Test
	public void creativeDiggingBreaksAtOnceAndAdventureCannotEdit() {
		EntityPlayerMP player = player(world, "Digger", 0, 64, 0);
		PlayerInteractionController controller = new PlayerInteractionController(world);
		controller.player = player;
		controller.initGameType(GameType.CREATIVE);
		// A second init leaves creative in place, so only the first chosen mode applies.
		controller.initGameType(GameType.SURVIVAL);
		assertTrue(controller.isCreative());
		assertTrue(player.capabilities.mayFly);

		world.setBlock(2, 64, 2, 1);
		// Creative breaks the block at once and sends the change to the player.
		controller.startDestroyBlock(2, 64, 2, 1);
		assertEquals(0, world.getBlockId(2, 64, 2));
		assertEquals(1, sent(player, BlockChangePacket.class).size());

		controller.setGameType(GameType.ADVENTURE);
		assertFalse(player.capabilities.mayBuild);
		world.setBlock(2, 64, 2, 1);
		// Adventure cannot break blocks, by breakBlock or by digging.
		assertFalse(controller.breakBlock(2, 64, 2));
		controller.startDestroyBlock(2, 64, 2, 1);
		assertEquals(1, world.getBlockId(2, 64, 2));
	}

	@Test
	public void survivalDiggingTakesTicksByHardness() {
		EntityPlayerMP player = player(world, "Digger", 0, 64, 0);
		PlayerInteractionController controller = new PlayerInteractionController(world);
		controller.player = player;
		controller.setGameType(GameType.SURVIVAL);
		world.setBlock(2, 64, 2, 1);
		float perTick = Block.blocksById[1].getPlayerRelativeBlockHardness(player, world, 2, 64, 2);
		// A per-tick share under 0.7 means the block cannot break on the first hit.
		assertTrue(perTick > 0.0F && perTick < 0.7F);
		controller.startDestroyBlock(2, 64, 2, 1);
		controller.checkDestroyBlock(2, 64, 2);
		assertEquals(1, world.getBlockId(2, 64, 2));
		int ticks = 0;
		while (world.getBlockId(2, 64, 2) != 0 && ticks < 1000) {
			controller.tickBlockBreaking();
			++ticks;
		}
		// Breaking takes ceil(1 / perTick) - 1 ticks after the first hit, e.g. 0.3 per tick gives
		// ceil(3.33) - 1 = 3.
		assertEquals((int) Math.ceil(1.0F / perTick) - 1, ticks);
	}

	@Test
	public void aSelectorsGameModeKeepsThePlayersInThatMode() {
		EntityPlayerMP builder = player(world, "Builder", 0, 64, 0);
		player(world, "Miner", 2, 64, 0).interactionController.setGameType(GameType.SURVIVAL);
		builder.interactionController.setGameType(GameType.CREATIVE);
		// m=1 picks creative players and m=0 survival ones; @p gives the nearest, @a everyone.
		assertEquals("Builder", EntitySelector.getEntityNames(server, "@a[m=1]"));
		assertEquals("Miner", EntitySelector.getEntityNames(server, "@p[m=0]"));
		assertEquals(2, EntitySelector.getEntities(server, "@a").length);
	}

	@Test
	public void lanServerLinksTheLocalPlayerThroughMemory() {
		IntegratedServer integrated = new IntegratedServer("Owner");
		ServerWorld home = newWorld(integrated, 0);
		EntityPlayerMP owner = player(home, "Owner", 0, 64, 0);
		LanServer lan = new LanServer(integrated);
		Recorder client = new Recorder(false);
		MemoryConnection clientEnd = new MemoryConnection(client);
		// Links the client end to the player named Owner; the link is done only after
		// updateServer.
		lan.setTarget(clientEnd, "Owner");
		assertFalse(lan.isComplete());
		lan.updateServer();
		// Paused, the client end holds its incoming packets until processQueue.
		clientEnd.setPaused(true);
		assertTrue(lan.isComplete());

		clientEnd.sendPacket(new ChatPacket("/me waves"));
		clientEnd.sendPacket(new ChatPacket("hello"));
		assertTrue(client.packets.isEmpty());
		clientEnd.processQueue();
		// "/me" chat is sent back as an action line, plain chat as "<name> text".
		assertEquals("[* Owner waves, <Owner> hello]", client.packets.toString());

		// A target naming no player leaves the first link in place, so broadcasts still reach the
		// owner's client.
		lan.setTarget(new MemoryConnection(new Recorder(false)), "Nobody");
		lan.updateServer();
		integrated.getPlayerList().broadcastMessage("still linked");
		clientEnd.processQueue();
		assertEquals("still linked", client.packets.get(2));
	}

	@Test
	public void memoryConnectionsQueueUntilProcessedAndReportTheirEnd() {
		Recorder serverSide = new Recorder(true);
		Recorder clientSide = new Recorder(false);
		MemoryConnection serverEnd = new MemoryConnection(serverSide);
		MemoryConnection clientEnd = new MemoryConnection(clientSide);
		assertFalse(clientEnd.isConnected());
		// Linking one end sets the other end's peer as well.
		clientEnd.setPeer(serverEnd);
		assertSame(clientEnd, serverEnd.getPeer());

		clientEnd.sendPacket(new ChatPacket("now"));
		clientEnd.sendPacket(new PositionPacket(1, 2, 3));
		// Chat reaches the asynchronous side at once; the position waits for processQueue.
		assertEquals("[now]", serverSide.packets.toString());
		serverEnd.sendPacket(new ChatPacket("later"));
		assertTrue(clientSide.packets.isEmpty());
		serverEnd.processQueue();
		clientEnd.processQueue();
		assertEquals("[now, 1,2,3]", serverSide.packets.toString());
		assertEquals("[later]", clientSide.packets.toString());
		assertNull(serverSide.disconnect);

		// After disconnect the end is closed, and later sends are dropped.
		serverEnd.disconnect("disconnect.kicked", "x");
		assertFalse(serverEnd.isConnected());
		serverEnd.sendPacket(new ChatPacket("dropped"));
		clientEnd.processQueue();
		assertEquals("[later]", clientSide.packets.toString());
		serverEnd.processQueue();
		// The kick reason arrives with its single argument once the disconnected end processes its
		// queue.
		assertEquals("disconnect.kicked 1", serverSide.disconnect);
		clientEnd.close();
		clientEnd.processQueue();
		// Closing reports an empty reason with no arguments.
		assertEquals("", clientSide.disconnect);
	}

	@Test
	public void queryServerListensOnItsAddressUntilStopped() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		int port = PortUtil.findPort();
		QueryServer query = new QueryServer(server, loopback, port);
		assertSame(server, query.getDedicatedServer());
		// The query server listens only after updateServer and stops accepting once stopped.
		query.updateServer();
		new Socket(loopback, port).close();
		query.stopServer();
		try {
			new Socket(loopback, port).close();
			fail();
		} catch (ConnectException expected) {
		}
	}
}
