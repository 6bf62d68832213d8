/*
 * Exercises the client side of multiplayer at two levels. Two tests run full clients, joined to a
 * dedicated server by address or to a LAN-shared integrated server through the multiplayer screen,
 * and tick them in polling loops until chat, players, equipment or terrain have arrived. The rest
 * check client pieces alone: the chunk cache, a remote player's step-by-step easing, and the
 * packets the local player queues. remember and restore save and reset the static game and server
 * singletons by reflection, so games made here do not leak into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.server.MinecraftServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.controller.ClientPlayer;
import app.module.ModuleTest;

/**
 * The client's view of a multiplayer world: server-sent chunks, other players and what the local player reports.
 */
public class MultiplayerTest {

	Minecraft previousGame;
	MinecraftServer previousServer;

	@Before
	public void remember() {
		previousGame = Minecraft.getMinecraft();
		previousServer = MinecraftServer.getServer();
	}

	@After
	public void restore() throws Exception {
		set(Minecraft.class, "theMinecraft", previousGame);
		set(MinecraftServer.class, "instance", previousServer);
	}

	/**
	 * Writes a static field, hence the null receiver, even when it is private.
	 */
	static void set(Class type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Each client gets its own session name, which the server then shows in chat and in the player
	 * lists.
	 */
	static Minecraft game(String name) {
		Minecraft game = TestGame.make();
		game.sndManager = new SoundManager();
		game.guiAchievement = new AchievementToast(game);
		game.session = new LocalizedName(name, "");
		return game;
	}

	/**
	 * A game tick of each client, then a pause for the server's thread and the connections.
	 */
	static void tick(Minecraft... games) throws InterruptedException {
		for (Minecraft game : games) {
			game.theWorld.updateEntities();
			game.runServerTick();
		}
		// Callers loop this at most 200 times, so a wait whose condition never holds costs about
		// four seconds of sleeping plus the ticks.
		Thread.sleep(20);
	}

	static String chat(Minecraft game) throws Exception {
		// Reads the chat panel's private line list by reflection and returns its first entry, or
		// an empty string when no line has been shown.
		Field field = ChatGui.class.getDeclaredField("lines");
		field.setAccessible(true);
		List lines = (List) field.get(game.ingameGUI.getChatGui());
		return lines.isEmpty() ? "" : ((ChatLine) lines.get(0)).getText();
	}

	static String names(Minecraft game) {
		StringBuilder names = new StringBuilder();
		// Joins the names in the client's player list order; the asserts show each client listing
		// itself first.
		for (Object entry : game.getNetHandler().playerInfoList) {
			names.append(((PlayerListEntry) entry).name).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void twoPlayersJoinADedicatedServerByAddressAndSeeEachOtherAndTheirChat() throws Exception {
		// Kept so the finally block can restore System.in.
		InputStream in = System.in;
		DedicatedServer server = ServerTest.dedicated("join", "max-players=3", "");
		try {
			String address = "127.0.0.1:" + server.getServerPort();
			Minecraft alice = game("Alice");
			alice.joinServer("Alice", address);
			ModuleTest.startGame(alice);
			Minecraft bob = game("Bob");
			bob.joinServer("Bob", address);
			// Polls until the server counts both players before looking them up by name.
			for (int i = 0; i < 200 && server.getPlayerCount() < 2; ++i) {
				tick(alice, bob);
			}
			EntityPlayerMP aliceOnServer = server.getPlayerList().getPlayer("Alice");
			EntityPlayerMP bobOnServer = server.getPlayerList().getPlayer("Bob");
			bob.thePlayer.sendChatMessage("hello");
			// One loop waits for three things together: Bob's chat line at Alice, and each client
			// holding an entity for the other player.
			for (int i = 0; i < 200 && !(chat(alice).equals("<Bob> hello") && alice.theWorld.getEntityByID(bobOnServer.entityId) != null && bob.theWorld.getEntityByID(aliceOnServer.entityId) != null); ++i) {
				tick(alice, bob);
			}
			assertEquals("<Bob> hello", chat(alice));
			assertEquals("Bob", ((RemotePlayer) alice.theWorld.getEntityByID(bobOnServer.entityId)).username);
			assertEquals("Alice", ((RemotePlayer) bob.theWorld.getEntityByID(aliceOnServer.entityId)).username);
			assertEquals("Alice Bob", names(alice));
			assertEquals("Bob Alice", names(bob));
			// The local player's entity id matches the one the server gave it.
			assertEquals(aliceOnServer.entityId, alice.thePlayer.entityId);

			RemotePlayer aliceSeen = (RemotePlayer) bob.theWorld.getEntityByID(aliceOnServer.entityId);
			// Equipment is changed on the server side only; the loop waits for the helmet, armour
			// slot 3, to show on Bob's copy of Alice.
			aliceOnServer.setHeldItem(new ItemStack(Block.railBlock));
			aliceOnServer.inventory.armorInventory[3] = new ItemStack(Item.leatherHelmet);
			for (int i = 0; i < 200 && aliceSeen.inventory.armorInventory[3] == null; ++i) {
				tick(alice, bob);
			}
			assertEquals(Block.railBlock.blockId, aliceSeen.getHeldItem().itemId);
			assertEquals(Item.leatherHelmet.itemId, aliceSeen.inventory.armorInventory[3].itemId);

			// A second client using the name already in play ends on a MessageScreen, and the
			// server still counts two players.
			Minecraft again = game("Alice");
			again.joinServer("Alice", address);
			for (int i = 0; i < 200 && !(again.currentScreen instanceof MessageScreen); ++i) {
				tick(again);
			}
			assertTrue(again.currentScreen instanceof MessageScreen);
			assertEquals(2, server.getPlayerCount());
		} finally {
			server.stopServer();
			System.setIn(in);
			ModuleTest.stopGame();
		}
	}

	@Test
	public void aGameOpenToTheLanShowsInTheMultiplayerListThatJoinsItAndSavesAddedServers() throws Exception {
		// Points LAN announcements at a free local port for this test only; the property is
		// cleared in finally.
		System.setProperty("game.lanGroup", "127.0.0.1:" + PortUtil.findPort());
		Minecraft alice = game("Alice");
		alice.startWorld("Alice", GameType.SURVIVAL);
		ModuleTest.startGame(alice);
		try {
			alice.getIntegratedServer().shareToLan();
			Minecraft bob = game("Bob");
			bob.mcDataDir = new File("target/multiplayer");
			bob.mcDataDir.mkdirs();
			// Deleting the saved list makes the added server entry 0.
			new File(bob.mcDataDir, "servers.dat").delete();
			MultiplayerScreen screen = new MultiplayerScreen(null);
			bob.displayGuiScreen(screen);
			// The clicks at height - 45 open the add form and then, at +110, confirm it; a fresh
			// ServerList reading the same directory finds the typed address, so it was written to
			// servers.dat.
			screen.mouseClicked(screen.width / 2, screen.height - 45, 0);
			for (char c : "localhost:25566".toCharArray()) {
				screen.keyTyped(c, 0);
			}
			screen.mouseClicked(screen.width / 2 + 110, screen.height - 45, 0);
			assertEquals("localhost:25566", new ServerList(bob).getServer(0).ip);

			// Keeps refreshing the screen until it holds five buttons; the click at row 60 must
			// then start a join, since the next loop waits for Bob's screen to close.
			for (int i = 0; i < 200 && screen.buttonList.size() < 5; ++i) {
				screen.updateScreen();
				tick(alice);
			}
			screen.mouseClicked(screen.width / 2, 60, 0);
			for (int i = 0; i < 200 && bob.currentScreen != null; ++i) {
				tick(alice, bob);
			}
			assertEquals(alice.getIntegratedServer().getPlayerList().getPlayer("Bob").entityId, bob.thePlayer.entityId);
			assertEquals("Bob Alice", names(bob));
			// The terrain screen closed once the ground under Bob had come, and Bob stands on it.
			ClientPlayer feet = bob.thePlayer;
			// The block under Bob's feet is not air, so the ground arrived before the screen
			// closed.
			assertTrue(bob.theWorld.getBlockId(MathHelper.floorDouble(feet.posX), MathHelper.floorDouble(feet.boundingBox.minY) - 1, MathHelper.floorDouble(feet.posZ)) != 0);
			for (int i = 0; i < 10; ++i) {
				tick(alice, bob);
			}
			// After ten more ticks Bob still stands at the spawn height, to within 1.0E-6.
			assertEquals(alice.getIntegratedServer().worlds[0].getSpawnPoint().y, feet.boundingBox.minY, 1.0E-6D);
		} finally {
			alice.getIntegratedServer().stopServer();
			System.clearProperty("game.lanGroup");
			ModuleTest.stopGame();
		}
	}

	static WorldSettings settings() {
		return new WorldSettings(1L, GameType.SURVIVAL, false, false, ChunkProviderSettings.FLAT);
	}

	@Test
	public void onlyServerSentChunksHoldBlocks() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		MultiplayerChunkCache chunks = (MultiplayerChunkCache) world.chunkProvider;
		// Any chunk not yet sent comes back as the one shared empty chunk, here the same object
		// for 3, 4 and -7, 2, and a block set in it is discarded.
		Chunk empty = chunks.getChunk(3, 4);
		assertSame(empty, chunks.getChunk(-7, 2));
		assertTrue(chunks.chunkExists(3, 4));
		world.setBlock(50, 64, 66, 1);
		assertEquals(0, world.getBlockId(50, 64, 66));

		// provideChunk gives 3, 4 a real chunk of its own, which then keeps blocks; the provider
		// name counts such chunks.
		Chunk sent = chunks.provideChunk(3, 4);
		assertNotSame(empty, sent);
		assertSame(sent, chunks.getChunk(3, 4));
		world.setBlock(50, 64, 66, 1);
		assertEquals(1, world.getBlockId(50, 64, 66));
		assertEquals("MultiplayerChunkCache: 1", chunks.getProviderName());

		// Unloading brings back the shared empty chunk and loses the block, and unloading a chunk
		// never sent leaves the count at 0.
		chunks.unloadChunk(3, 4);
		assertSame(empty, chunks.getChunk(3, 4));
		assertEquals(0, world.getBlockId(50, 64, 66));
		chunks.unloadChunk(9, 9);
		assertEquals("MultiplayerChunkCache: 0", chunks.getProviderName());
	}

	@Test
	public void aChestSavedInAChunkIsDrawnWhenTheChunkComesToTheClient() {
		Minecraft game = TestGame.make();
		game.startWorld("Looker", GameType.CREATIVE);
		ServerWorld world = game.getIntegratedServer().worlds[0];
		// 1000 blocks from spawn, the chest's chunk is unloaded after placing, so the client can
		// only get it from saved data; x >> 4 is its chunk coordinate, for example x 1010 gives
		// chunk 63.
		int x = world.getWorldInfo().spawnX + 1000;
		int z = world.getWorldInfo().spawnZ;
		world.setBlock(x, 100, z, Block.chestBlock.blockId);
		world.chunkProvider.unloadChunk(x >> 4, z >> 4);
		game.thePlayer.setPosition(x + 0.5D, 110.0D, z + 0.5D);
		// Polls until the client's chunk at the chest is no longer empty, at most 100 ticks.
		for (int i = 0; i < 100 && game.theWorld.getChunkFromBlockCoords(x, z).isEmpty(); i++) {
			game.thePlayer.sendMotionUpdates();
			game.runServerTick();
		}
		// The chest must arrive as a tile entity, join the loaded list and have a renderer.
		TileEntity chest = game.theWorld.getTileEntity(x, 100, z);
		assertTrue(chest instanceof ChestEntity);
		assertTrue(game.theWorld.loadedTileEntityList.contains(chest));
		assertTrue(TileEntityRenderRegistry.instance.hasRenderer(chest));
	}

	@Test
	public void otherPlayersEaseTowardTheirServerPosition() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		RemotePlayer other = new RemotePlayer(world, "Bob");
		other.setPositionAndRotation(0, 64, 0, -170.0F, 0.0F);
		// Three steps to the target: each update covers a third of the rest, so x goes 0 to 3 and
		// z 0 to -1 on the first; yaw takes the short 20-degree turn from -170 toward 170, giving
		// -176.667 after one step and -190, not 170, at the end; pitch goes 0, 10, ..., 30.
		other.setPositionAndRotation(9, 64, -3, 170.0F, 30.0F, 3);
		other.onLivingUpdate();
		assertEquals(3.0, other.posX, 1.0E-9);
		assertEquals(-1.0, other.posZ, 1.0E-9);
		assertEquals(-176.6667F, other.rotationYaw, 1.0E-3F);
		assertEquals(10.0F, other.rotationPitch, 1.0E-3F);
		other.onLivingUpdate();
		// The fourth update finds no steps left and leaves the target position in place.
		other.onLivingUpdate();
		other.onLivingUpdate();
		assertEquals(9.0, other.posX, 1.0E-9);
		assertEquals(-190.0F, other.rotationYaw, 1.0E-3F);
		assertEquals(30.0F, other.rotationPitch, 1.0E-3F);

		other.setPosition(2.5, 64, -0.6);
		// 2.5 gives 3 and -0.6 gives -1, so getPosition does not floor x, which would give 2.
		assertEquals(3, other.getPosition().x);
		assertEquals(-1, other.getPosition().z);
		assertFalse(other.canUseCommand(0, "me"));
		assertTrue(other.attackEntityFrom(DamageSource.OUT_OF_WORLD, 1000));
	}

	@Test
	public void theLocalPlayerReportsMovesLooksAndActions() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		// With no real connection, the send queue collects the packets so the test can read them
		// in order.
		NetClientHandler connection = new NetClientHandler(null, null);
		ClientPlayerEntity player = new ClientPlayerEntity(null, world, new LocalizedName("Steve", "Steve"), connection);
		player.movementInput = new MovementInput();
		List sent = connection.getSendQueue();
		player.setPosition(0, 64, 0);
		// The first update always sends a full position packet; posW carries the height 64.
		player.sendMotionUpdates();
		assertEquals(DoublePositionPacket.class, sent.get(0).getClass());
		assertEquals(64.0, ((DoublePositionPacket) sent.get(0)).posW, 0.0);
		player.setPosition(0.02, 64, 0);
		// A 0.02 move and no turn sends only the bare packet, so the last sent position stays at
		// 0.
		player.sendMotionUpdates();
		assertEquals(BaseEntityPacket.class, sent.get(1).getClass());
		player.rotationYaw = 45.0F;
		player.sendMotionUpdates();
		assertEquals(RotationPacket.class, sent.get(2).getClass());
		player.setPosition(0.04, 64, 0);
		player.rotationPitch = 10.0F;
		// Together with the earlier 0.02, x has now moved 0.04 from the last sent position and
		// pitch changed, giving a combined packet.
		player.sendMotionUpdates();
		assertEquals(PositionRotationPacket.class, sent.get(3).getClass());
		// Twenty idle updates, queue indexes 4 to 23, each send the bare packet; the next one,
		// index 24, resends the full position without any movement.
		for (int i = 0; i < 20; ++i) {
			player.sendMotionUpdates();
		}
		assertEquals(BaseEntityPacket.class, sent.get(23).getClass());
		player.sendMotionUpdates();
		assertEquals(DoublePositionPacket.class, sent.get(24).getClass());
		sent.clear();

		player.movementInput.sneak = true;
		// Starting to sneak queues action 1 ahead of that update's motion packet at index 1; the
		// second update sends only a bare packet, and releasing queues action 2 at index 3.
		player.sendMotionUpdates();
		player.sendMotionUpdates();
		player.movementInput.sneak = false;
		player.sendMotionUpdates();
		assertEquals(1, ((EntityActionPacket) sent.get(0)).action);
		assertEquals(BaseEntityPacket.class, sent.get(2).getClass());
		assertEquals(2, ((EntityActionPacket) sent.get(3)).action);
		sent.clear();

		// The chat packet carries the text as typed, slash included.
		player.sendChatMessage("/me waves");
		assertEquals("/me waves", ((ChatPacket) sent.get(0)).message);
		// With an empty inventory the drop returns null, yet both drops still queue a packet:
		// action 3 for the true argument, 4 for false.
		assertNull(player.dropOneItem(true));
		player.dropOneItem(false);
		assertEquals(3, ((BlockActionPacket2) sent.get(1)).action);
		assertEquals(4, ((BlockActionPacket2) sent.get(2)).action);
		player.swingItem();
		assertEquals(1, ((AnimationPacket) sent.get(3)).animationType);
		// Unlike a RemotePlayer, the local player refuses this damage.
		assertFalse(player.attackEntityFrom(DamageSource.OUT_OF_WORLD, 5));
	}
}
