/*
 * Integration tests that drive the game's world code and check the outcome in blocks, entities and
 * item stacks: explosions, Nether portals and travel between dimensions, redstone parts, carts,
 * village tracking and sieges, mob spawning and dispenser behaviours. A headless game is made once
 * in start, and its integrated server's first world is kept in the static game; several tests
 * build in it at coordinates chosen apart from one another. Other tests use fresh worlds from
 * TestGame.world or serverWorld, and two start a game of their own and stop it in a finally block.
 * Static helpers build fixtures (obsidian frames, door houses, villagers, dispensers) and advance
 * time: tickTileEntities updates tile entities alone, play ticks the client world then the server,
 * and walk and walkForward move the client's player while ticking. Held keys, the shared player's
 * fire and the dispenser registry entry are put back before a test ends, so later tests in the
 * same game do not inherit them.
 */
package unnamed;

import static net.minecraft.client.TestGame.count;
import static net.minecraft.client.TestGame.fill;
import static net.minecraft.client.TestGame.world;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * World mechanics: explosions, nether portals and travel, village tracking and sieges, mob spawning and dispensers.
 */
public class WorldMechanicsTest {

	/** The integrated server's world of the headless start. */
	static ServerWorld game;

	/**
	 * Runs once before any test. The client made by TestGame.make gets a sound manager and an
	 * achievement toast, then a survival world named Builder starts, and game keeps the integrated
	 * server's worlds[0]. TestGame.clear is called on game with 0, 0, 47, 63 before the shared
	 * tests build in it.
	 */
	@BeforeClass
	public static void start() {
		Minecraft minecraft = TestGame.make();
		minecraft.sndManager = new SoundManager();
		minecraft.guiAchievement = new AchievementToast(minecraft);
		minecraft.startWorld("Builder", GameType.SURVIVAL);
		game = minecraft.getIntegratedServer().worlds[0];
		TestGame.clear(game, 0, 0, 47, 63);
	}

	/**
	 * Stops the game that start made, after the last test of the class.
	 */
	@AfterClass
	public static void stop() throws Exception {
		TestGame.stop();
	}

	/**
	 * Updates every loaded tile entity once per tick, for that many ticks, without the rest of the
	 * world's tick. The list is copied at the start of each tick, so a tile entity that adds or
	 * removes entries while updating changes only the next tick's copy and never shifts the index
	 * in the middle of a pass.
	 */
	static void tickTileEntities(World world, int ticks) {
		for (int i = 0; i < ticks; i++) {
			List tiles = new ArrayList(world.loadedTileEntityList);
			for (int j = 0; j < tiles.size(); j++) {
				((TileEntity) tiles.get(j)).updateEntity();
			}
		}
	}

	/**
	 * Makes a standalone server world for the given dimension, with seed 3, survival and a dummy
	 * save handler; the anonymous subclass makes getHeight return 80. Reseeding random with 2
	 * after construction makes draws from world.random repeat between runs, so the portal and
	 * spawning results come out the same each time.
	 */
	static ServerWorld serverWorld(int dimension) {
		ServerWorld world = new ServerWorld(new DedicatedServer(), new DummySaveHandler(), "mechanics", dimension, new WorldSettings(3L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), new Profiler()) {
			public int getHeight() {
				return 80;
			}
		};
		world.random = new Random(2L);
		return world;
	}

	/**
	 * Spawns a villager built with 0 as its second argument at the position, with 20 health, the
	 * value the explosion tests compare against.
	 */
	static Villager villager(World world, double x, double y, double z) {
		Villager villager = new Villager(world, 0);
		villager.setPosition(x, y, z);
		villager.setHealth(20);
		world.spawnEntityInWorld(villager);
		return villager;
	}

	/**
	 * A power 4 blast centred at 8.5, 64.5, 8.5 in dirt (x and z 0 to 15, y 56 to 63) with a
	 * bedrock wall at x 11. The wall's 16 columns of 15 blocks (y 56 to 70) must stay 240 bedrock,
	 * and the 4 * 8 * 16 = 512 dirt blocks behind it at x 12 to 15 must all stay too, so nothing
	 * past the wall is reached; the dirt at y 56 under the centre also stays.
	 */
	@Test
	public void explosionBlowsAHoleThatBedrockStopsAndHurtsAndPushesWhoIsNear() {
		World world = world();
		fill(world, 0, 56, 0, 15, 63, 15, Block.dirtBlock.blockId);
		fill(world, 11, 56, 0, 11, 70, 15, Block.bedrockBlock.blockId);
		Villager near = villager(world, 5.5D, 64.0D, 8.5D);
		int health = near.getHealth();
		Explosion explosion = new Explosion(world, null, 8.5D, 64.5D, 8.5D, 4.0F);
		// doExplosionA is the step that hurts and pushes entities, since the cover test sees
		// damage with this call alone; doExplosionB(true) then runs before the blocks are checked.
		explosion.doExplosionA();
		explosion.doExplosionB(true);
		assertEquals(0, world.getBlockId(8, 63, 8));
		assertEquals(0, world.getBlockId(10, 62, 8));
		assertEquals(Block.dirtBlock.blockId, world.getBlockId(8, 56, 8));
		assertEquals(16 * 15, count(world, 11, 56, 0, 11, 70, 15, Block.bedrockBlock.blockId));
		assertEquals(4 * 8 * 16, count(world, 12, 56, 0, 15, 63, 15, Block.dirtBlock.blockId));
		assertTrue(explosion.affectedBlocks.contains(new BlockPos3(8, 63, 8)));
		assertEquals(4.0F, explosion.power, 0.0F);
		// The villager stands 3 blocks west of the centre on the same z, so its push must have a
		// negative x part and a z part within 1e-9 of zero.
		assertTrue(near.getHealth() < health);
		assertTrue(near.motionX < 0.0D);
		assertEquals(0.0D, near.motionZ, 1e-9D);
	}
	@Test
	public void explosionWithoutSmokeLeavesTheBlocksAndAFlamingOneLightsFiresOnTheGround() {
		World world = world();
		fill(world, 0, 60, 0, 15, 63, 15, Block.stoneBlock.blockId);
		Villager near = villager(world, 8.5D, 64.0D, 10.5D);
		// With false as its last argument the blast of 3.0 leaves all 16 * 16 * 4 = 1024 stone
		// blocks from y 60 to 63, yet the villager 2 blocks south of the centre still loses health
		// and no fire appears.
		world.createExplosion(null, 8.5D, 64.5D, 8.5D, 3.0F, false);
		assertEquals(16 * 16 * 4, count(world, 0, 60, 0, 15, 63, 15, Block.stoneBlock.blockId));
		assertTrue(near.getHealth() < 20);
		assertEquals(0, count(world, 0, 60, 0, 15, 70, 15, Block.fireBlock.blockId));

		World burning = world();
		fill(burning, 0, 60, 0, 15, 63, 15, Block.stoneBlock.blockId);
		// With both flags true, some fire must be lit, and the scan below requires every fire
		// block found from y 60 to 79 to sit on an opaque cube.
		burning.newExplosion(null, 8.5D, 64.5D, 8.5D, 3.0F, true, true);
		int fires = count(burning, 0, 60, 0, 15, 80, 15, Block.fireBlock.blockId);
		assertTrue(fires > 0);
		for (int x = 0; x < 16; x++) {
			for (int y = 60; y < 80; y++) {
				for (int z = 0; z < 16; z++) {
					if (burning.getBlockId(x, y, z) == Block.fireBlock.blockId) {
						assertTrue(Block.opaqueCubeLookup[burning.getBlockId(x, y - 1, z)]);
					}
				}
			}
		}
	}

	@Test
	public void coverAndDistanceSpareEntitiesAndPlayersAreToldTheirPush() {
		World world = world();
		fill(world, 0, 60, 0, 15, 63, 15, Block.stoneBlock.blockId);
		// A bedrock wall along z 6, for x 0 to 15 and y 64 to 70, lies between the centre at z 8.5
		// and the covered villager at z 4.5, while the open one at z 12.5 is as far away on the
		// other side with nothing between. The covered one must lose exactly 1 health and the open
		// one more; the far one, 17 blocks off, neither loses health nor gets z motion.
		fill(world, 0, 64, 6, 15, 70, 6, Block.bedrockBlock.blockId);
		Villager open = villager(world, 8.5D, 64.0D, 12.5D);
		Villager covered = villager(world, 8.5D, 64.0D, 4.5D);
		Villager far = villager(world, 8.5D, 64.0D, 17.5D + 8.0D);
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.setSize(0.6F, 1.8F);
		player.setPosition(11.5D, 64.0D + player.yOffset, 8.5D);
		world.spawnEntityInWorld(player);
		Explosion explosion = new Explosion(world, null, 8.5D, 64.5D, 8.5D, 3.0F);
		explosion.doExplosionA();
		assertTrue(open.getHealth() < covered.getHealth());
		assertEquals(19, covered.getHealth());
		assertEquals(20, far.getHealth());
		assertEquals(0.0D, far.motionZ, 0.0D);
		// getDestroyedBlockVectors maps players to the push they receive; the three villagers are
		// not in it, so its size is 1, and the player 3 blocks east of the centre gets a positive
		// x push.
		Vec3 push = (Vec3) explosion.getDestroyedBlockVectors().get(player);
		assertNotNull(push);
		assertTrue(push.xCoord > 0.0D);
		assertEquals(1, explosion.getDestroyedBlockVectors().size());
	}

	/**
	 * Builds an obsidian ring four wide and five tall around a two-wide, three-tall opening whose
	 * lowest cell on the low side is x, y, z: across runs -1 to 2 and up runs -1 to 3, and only
	 * cells with across or up at an end are set, 20 - 6 = 14 blocks. alongX true lays the width
	 * along x with z fixed, false along z with x fixed. For example frame(w, 5, 64, 8, true) fills
	 * x 4 to 7 and y 63 to 67 at z 8, leaving x 5 to 6, y 64 to 66 open.
	 */
	static void frame(World world, int x, int y, int z, boolean alongX) {
		for (int across = -1; across <= 2; across++) {
			for (int up = -1; up <= 3; up++) {
				if (across == -1 || across == 2 || up == -1 || up == 3) {
					world.setBlock(alongX ? x + across : x, y + up, alongX ? z : z + across, Block.obsidianBlock.blockId);
				}
			}
		}
	}

	@Test
	public void leverTurnedOffPutsItsLampOutFourTicksLater() {
		EntityPlayer player = (EntityPlayer) game.playerEntities.get(0);
		// A lever with metadata 5 at 30, 64, 40 and an idle lamp beside it at x 31. The first
		// activation must return true and light the lamp at once; the second must bring the
		// lever's metadata back to 5 and leave the lamp's change to a scheduled tick.
		game.setBlockAndMetadata(30, 64, 40, Block.leverBlock.blockId, 5);
		game.setBlock(31, 64, 40, Block.redstoneLampIdleBlock.blockId);
		assertTrue(Block.leverBlock.onBlockActivated(game, 30, 64, 40, player, 1, 0.5F, 0.5F, 0.5F));
		assertEquals(Block.redstoneLampActiveBlock.blockId, game.getBlockId(31, 64, 40));
		Block.leverBlock.onBlockActivated(game, 30, 64, 40, player, 1, 0.5F, 0.5F, 0.5F);
		assertEquals(5, game.getBlockMetadata(30, 64, 40));
		long due = -1L;
		// Finds the lamp's scheduled tick among the chunk's pending ticks by matching chunkX
		// against 31 and layer against 40, the lamp's x and z. If none matches, due stays -1 and
		// the check below fails; the lamp must be due four ticks after the current world time.
		for (Object item : game.getPendingTicksInChunk(game.getChunkFromBlockCoords(31, 40), false)) {
			if (((ScheduledItem) item).chunkX == 31 && ((ScheduledItem) item).layer == 40) {
				due = ((ScheduledItem) item).time;
			}
		}
		assertEquals(game.getWorldTime() + 4L, due);
		for (int i = 0; i < 4; i++) {
			Minecraft.getMinecraft().runServerTick();
		}
		assertEquals(Block.redstoneLampActiveBlock.blockId, game.getBlockId(31, 64, 40));
		// The world's own due ticks, flowing water and lava, may hold the update back a tick or two.
		for (int i = 0; i < 20 && game.getBlockId(31, 64, 40) != Block.redstoneLampIdleBlock.blockId; i++) {
			Minecraft.getMinecraft().runServerTick();
		}
		assertEquals(Block.redstoneLampIdleBlock.blockId, game.getBlockId(31, 64, 40));
		assertEquals(0, game.getBlockMetadata(31, 64, 40));
	}

	/** Walks the client's player forward from the place, along +z, for that many ticks. */
	static void walkForward(Minecraft minecraft, double x, double z, int ticks) {
		// Yaw 0, the heading these tests walk along +z with; y is 64 plus the player's yOffset,
		// which puts the bottom of its box at 64 as the fire test checks through boundingBox.minY.
		minecraft.thePlayer.setPositionAndRotation(x, 64.0D + minecraft.thePlayer.yOffset, z, 0.0F, 0.0F);
		// The forward key is set active directly and stays held for all the ticks of play, then is
		// released so later tests do not start walking.
		minecraft.gameSettings.keyForward.active = true;
		play(minecraft, ticks);
		minecraft.gameSettings.keyForward.active = false;
	}

	@Test
	public void aPlayerWalksIntoFireAndBurnsAndThroughALitPortal() {
		Minecraft minecraft = Minecraft.getMinecraft();
		TestGame.toOrigin(minecraft);
		EntityPlayerMP player = (EntityPlayerMP) game.playerEntities.get(0);
		// Fire on netherrack at 40, 64, 52 lies in the path of a walk along +z from z 50.5; after
		// 30 ticks the player must be past z 53, still with the bottom of its box at 64, and
		// burning.
		game.setBlock(40, 63, 52, Block.netherrackBlock.blockId);
		game.setBlock(40, 64, 52, Block.fireBlock.blockId);
		walkForward(minecraft, 40.5D, 50.5D, 30);
		assertTrue(minecraft.thePlayer.posZ > 53.0D);
		assertEquals(64.0D, minecraft.thePlayer.boundingBox.minY, 0.0D);
		assertTrue(player.isBurning());
		// Putting the fire out and removing the block keep the shared player and world from
		// carrying them into later tests.
		player.fire = 0;
		game.setBlock(40, 64, 52, 0);

		// A lit frame at 44, 64, 52 along x; walking along x 44.5 crosses the opening's x 44
		// column, and the player must still get past z 53 within 30 ticks.
		frame(game, 44, 64, 52, true);
		game.setBlock(44, 64, 52, Block.fireBlock.blockId);
		walkForward(minecraft, 44.5D, 50.5D, 30);
		assertTrue(minecraft.thePlayer.posZ > 53.0D);
	}

	@Test
	public void stringBetweenTwoFacingHooksPowersThemWhileAMobStandsOnIt() {
		EntityPlayer player = (EntityPlayer) game.playerEntities.get(0);
		// Four hooks and four strings are given, one per placement: each of the two passes places
		// two hooks and two strings.
		ItemStack hooks = new ItemStack(Block.tripWireSourceBlock, 4, 0);
		ItemStack string = new ItemStack(Item.string, 4);
		// Hooks first on the line at x 20, the second hook last on the line at x 24.
		for (int x = 20; x <= 24; x += 4) {
			// Each pass builds along z at its x: stones at z 50 and z 55, the idle lamp at x + 1
			// beside the z 50 stone, hooks placed on the stones' facing sides, and string on top
			// of the blocks at y 63, z 52 and 53. The far hook's metadata at z 54 must have bit 4
			// set in both placing orders.
			game.setBlock(x, 64, 50, Block.stoneBlock.blockId);
			game.setBlock(x, 64, 55, Block.stoneBlock.blockId);
			game.setBlock(x + 1, 64, 50, Block.redstoneLampIdleBlock.blockId);
			hooks.getItem().onItemUse(hooks, player, game, x, 64, 50, 3, 0.5F, 0.5F, 1.0F);
			if (x == 20) {
				hooks.getItem().onItemUse(hooks, player, game, x, 64, 55, 2, 0.5F, 0.5F, 0.0F);
			}
			string.getItem().onItemUse(string, player, game, x, 63, 52, 1, 0.5F, 1.0F, 0.5F);
			string.getItem().onItemUse(string, player, game, x, 63, 53, 1, 0.5F, 1.0F, 0.5F);
			if (x == 24) {
				hooks.getItem().onItemUse(hooks, player, game, x, 64, 55, 2, 0.5F, 0.5F, 0.0F);
			}
			assertEquals(Block.tripWireBlock.blockId, game.getBlockId(x, 64, 52));
			assertEquals(4, game.getBlockMetadata(x, 64, 54) & 4);

			// A pig standing on the string at z 53.5 must light the lamp within 3 server ticks;
			// once it is set dead, 20 ticks must bring the lamp back to idle.
			EntityPig pig = new EntityPig(game);
			pig.setPosition(x + 0.5D, 64.0D, 53.5D);
			game.spawnEntityInWorld(pig);
			for (int i = 0; i < 3; i++) {
				Minecraft.getMinecraft().runServerTick();
			}
			assertEquals(Block.redstoneLampActiveBlock.blockId, game.getBlockId(x + 1, 64, 50));
			pig.setDead();
			for (int i = 0; i < 20; i++) {
				Minecraft.getMinecraft().runServerTick();
			}
			assertEquals(Block.redstoneLampIdleBlock.blockId, game.getBlockId(x + 1, 64, 50));
		}
	}

	@Test
	public void fireInAnObsidianFrameOpensANetherPortal() {
		// Uses the shared world: an obsidian frame at 5, 64, 8 along x, with fire set in the
		// opening's lowest cell.
		World world = game;
		frame(world, 5, 64, 8, true);
		world.setBlock(5, 64, 8, Block.fireBlock.blockId);
		// The fire fills the whole 2 by 3 opening, 6 portal blocks, and no others appear in x and
		// z 0 to 15, y 60 to 70; taking out the frame block under the opening at 5, 63, 8 removes
		// all of them.
		assertEquals(6, count(world, 5, 64, 8, 6, 66, 8, Block.portalBlock.blockId));
		assertEquals(6, count(world, 0, 60, 0, 15, 70, 15, Block.portalBlock.blockId));
		world.setBlock(5, 63, 8, 0);
		assertEquals(0, count(world, 0, 60, 0, 15, 70, 15, Block.portalBlock.blockId));

		// The same frame and fire in a ClientWorld built from these arguments, with isRemote
		// cleared and chunk 0, 0 provided because the frame's blocks at x 4 to 7, z 8 all lie in
		// that chunk, must produce no portal blocks.
		World end = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 1, 1, new Profiler());
		end.isRemote = false;
		((MultiplayerChunkCache) end.chunkProvider).provideChunk(0, 0);
		frame(end, 5, 64, 8, true);
		end.setBlock(5, 64, 8, Block.fireBlock.blockId);
		assertEquals(0, count(end, 0, 60, 0, 15, 70, 15, Block.portalBlock.blockId));
	}

	/**
	 * Puts the client's player at the place and has it report its move each tick, at most that
	 * many times, until its server player is in the dimension; the number of ticks that took.
	 */
	static int walk(Minecraft minecraft, double x, double y, double z, int dimension, int most) {
		// The dimension is read from the server-side player, while the position is set on the
		// client's player. The loop tests that dimension before each tick, so a call whose player
		// is already there returns 0 without ticking, and one that cannot arrive runs exactly most
		// ticks; walk(…, -1, 2) in the overworld away from a portal is just two ticks.
		EntityPlayerMP player = (EntityPlayerMP) minecraft.getIntegratedServer().getPlayerList().players.get(0);
		minecraft.thePlayer.setPosition(x, y + minecraft.thePlayer.yOffset, z);
		int ticks = 0;
		for (; ticks < most && player.worldObj.provider.dimensionId != dimension; ticks++) {
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
		}
		return ticks;
	}

	@Test
	public void aPlayerInALitPortalReachesTheNetherAndComesBack() throws Exception {
		// Starts its own creative game named Traveller, stopped in the finally block whatever the
		// outcome.
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Traveller", GameType.CREATIVE);
		try {
			ServerWorld overworld = minecraft.getIntegratedServer().worlds[0];
			EntityPlayerMP player = (EntityPlayerMP) overworld.playerEntities.get(0);
			TestGame.clear(overworld, 16, 16, 31, 31);
			// A chest cart left behind, and a map filled here, then carried along.
			CartEntity left = new CartEntity(overworld, 18.5D, 64.5D, 28.5D, 1);
			// Both carts in this test lie in chunk 1, 1 (18 and 28, 25 and 24, each shifted right
			// by 4, give 1), the chunk that is unloaded and reloaded near the end.
			left.setInventorySlotContents(0, new ItemStack(Item.bread, 5));
			overworld.spawnEntityInWorld(left);
			// No portal exists yet, so this call just runs 100 ticks with the player standing at
			// 20.5, 20.5 before the map is made there.
			walk(minecraft, 20.5D, 64.0D, 20.5D, -1, 100);
			ItemStack home = Item.emptyMap.onItemRightClick(new ItemStack(Item.emptyMap), overworld, player);
			player.inventory.mainInventory[player.inventory.currentItem] = home;
			// Two ticks with the map in hand, then it moves to slot 9, away from the current item,
			// for 200 more ticks; the client's colours must match the server's after that.
			walk(minecraft, 20.5D, 64.0D, 20.5D, -1, 2);
			player.inventory.mainInventory[player.inventory.currentItem] = null;
			player.inventory.mainInventory[9] = home;
			walk(minecraft, 20.5D, 64.0D, 20.5D, -1, 200);
			MapData served = Item.filledMap.getMapData(home, overworld);
			// 64 + 64 * 128 = 8256 is the middle pixel of the 128-wide colour array; it must be
			// filled.
			assertTrue(served.colors[64 + 64 * 128] != 0);
			assertArrayEquals(served.colors, Item.filledMap.getMapData(home, minecraft.theWorld).colors);
			frame(overworld, 24, 64, 24, true);
			overworld.setBlock(24, 64, 24, Block.fireBlock.blockId);
			// A chest cart in the portal goes first, with what it holds and dropping nothing.
			CartEntity cart = new CartEntity(overworld, 25.5D, 64.5D, 24.5D, 1);
			cart.setInventorySlotContents(0, new ItemStack(Item.bread, 5));
			overworld.spawnEntityInWorld(cart);
			// Walking into the lit frame at 24, 64, 24 must take more than 80 ticks, at most 200,
			// before the server player is in dimension -1. By then the cart in the opening's x 25
			// cell is dead in the overworld, no bread is counted there, and the left-behind cart
			// is no longer loaded.
			assertTrue(walk(minecraft, 24.5D, 64.0D, 24.5D, -1, 200) > 80);
			assertTrue(cart.isDead);
			assertEquals(0, BlockTest.count(overworld, Item.bread.itemId));
			assertFalse(overworld.loadedEntityList.contains(left));
			assertArrayEquals(served.colors, Item.filledMap.getMapData(home, minecraft.theWorld).colors);
			// Server and client have both switched: the player's world is the server's dimension
			// -1 world, and the client's world reports dimension -1 and holds the client player.
			World nether = player.worldObj;
			assertSame(minecraft.getIntegratedServer().getWorld(-1), nether);
			assertEquals(-1, minecraft.theWorld.provider.dimensionId);
			assertSame(minecraft.theWorld, minecraft.thePlayer.worldObj);
			// 24 / 8 = 3, so the arrival x and z are checked against 3 within 16 blocks, and a
			// portal block must lie in the 3 by 3 around the player's feet at their y.
			int x = MathHelper.floorDouble(player.posX);
			int y = MathHelper.floorDouble(player.posY);
			int z = MathHelper.floorDouble(player.posZ);
			// Near an eighth of the overworld place, where a portal was built.
			assertEquals(3, x, 16);
			assertEquals(3, z, 16);
			assertTrue(count(nether, x - 1, y, z - 1, x + 1, y, z + 1, Block.portalBlock.blockId) > 0);
			// The last CartEntity in the Nether's entity list is taken as the one that arrived; it
			// must still hold 5 bread and lie within 3 blocks of the player's x and z.
			CartEntity arrived = null;
			for (Object entity : nether.loadedEntityList) {
				arrived = entity instanceof CartEntity ? (CartEntity) entity : arrived;
			}
			assertEquals(5, arrived.getStackInSlot(0).stackSize);
			assertEquals(x, arrived.posX, 3.0D);
			assertEquals(z, arrived.posZ, 3.0D);
			// A map made here is the Nether's, takes its ground and shows the player.
			ItemStack map = Item.emptyMap.onItemRightClick(new ItemStack(Item.emptyMap), nether, player);
			player.inventory.mainInventory[player.inventory.currentItem] = map;
			// Dimension 0 cannot be reached here without walking into the portal, so this is two
			// ticks with the map in hand; then the client must know the cart by its entity id, and
			// the map must record dimension -1, a filled middle pixel and one decoration.
			walk(minecraft, player.posX, player.posY, player.posZ, 0, 2);
			assertTrue(minecraft.theWorld.getEntityByID(arrived.entityId) instanceof CartEntity);
			MapData data = Item.filledMap.getMapData(map, nether);
			assertEquals(-1, data.dimension);
			assertTrue(data.colors[64 + 64 * 128] != 0);
			assertEquals(1, data.decorations.size());

			// Away from the portal while its cooldown lasts, the cart on the Nether's roof, then
			// into it again, the cart first.
			arrived.setPosition(x + 0.5D, 128.0D, z + 0.5D);
			// Standing 10 blocks above the arrival point for 20 ticks must leave the player in the
			// Nether.
			walk(minecraft, player.posX, player.posY + 10.0D, player.posZ, 0, 20);
			assertSame(nether, player.worldObj);
			// For each portal cell in the 3 by 3 at the player's old y, the cart is set into it
			// and the player walked in for up to 200 ticks towards dimension 0. Once the player is
			// back in dimension 0, later calls in the loop return without ticking, so only the
			// first cell found does the travelling.
			for (int dx = -1; dx <= 1; dx++) {
				for (int dz = -1; dz <= 1; dz++) {
					if (nether.getBlockId(x + dx, y, z + dz) == Block.portalBlock.blockId) {
						arrived.setPosition(x + dx + 0.5D, y + 0.5D, z + dz + 0.5D);
						walk(minecraft, x + dx + 0.5D, y, z + dz + 0.5D, 0, 200);
					}
				}
			}
			// Back in the overworld near the frame it left from: y exactly 64.5, x within 2 of 25
			// and z within 1.5 of 24.5. The home map's client copy is unchanged, the Nether cart
			// is dead, and a cart near the frame holds the 5 bread.
			assertSame(overworld, player.worldObj);
			assertEquals(0, minecraft.theWorld.provider.dimensionId);
			assertEquals(25.0D, player.posX, 2.0D);
			assertEquals(64.5D, player.posY, 0.0D);
			assertEquals(24.5D, player.posZ, 1.5D);
			assertArrayEquals(served.colors, Item.filledMap.getMapData(home, minecraft.theWorld).colors);
			assertTrue(arrived.isDead);
			List back = overworld.getEntitiesWithinAABB(CartEntity.class, AxisAlignedBB.create(21.0D, 62.0D, 21.0D, 28.0D, 68.0D, 28.0D));
			assertEquals(5, ((CartEntity) back.get(0)).getStackInSlot(0).stackSize);
			// Saved with its chunk and read back, it stays by the portal it came out of.
			overworld.chunkProvider.unloadChunk(1, 1);
			FileIoThread.instance.flush();
			overworld.chunkProvider.provideChunk(1, 1);
			walk(minecraft, player.posX, player.posY, player.posZ, -1, 20);
			back = overworld.getEntitiesWithinAABB(CartEntity.class, AxisAlignedBB.create(21.0D, 62.0D, 21.0D, 28.0D, 68.0D, 28.0D));
			assertEquals(5, ((CartEntity) back.get(0)).getStackInSlot(0).stackSize);
			// The cart left behind came back with its chunk, holding the bread, and drops it once.
			walk(minecraft, player.posX, player.posY, player.posZ, -1, 2);
			List kept = overworld.getEntitiesWithinAABB(CartEntity.class, AxisAlignedBB.create(18.0D, 64.0D, 28.0D, 19.0D, 65.0D, 29.0D));
			assertEquals(5, ((CartEntity) kept.get(0)).getStackInSlot(0).stackSize);
			assertEquals(0, BlockTest.count(overworld, Item.bread.itemId));
			((CartEntity) kept.get(0)).attackEntityFrom(DamageSource.causePlayerDamage(player), 1);
			assertEquals(5, BlockTest.count(overworld, Item.bread.itemId));
		} finally {
			TestGame.stop();
		}
	}

	/** Ticks the client's world, then the server and the link, as the game's loop does. */
	static void play(Minecraft minecraft, int ticks) {
		for (int i = 0; i < ticks; i++) {
			minecraft.theWorld.updateEntities();
			minecraft.runServerTick();
		}
	}

	@Test
	public void aCartRiddenWithTheForwardKeyRunsAlongTheRailsAndSneakingGetsTheRiderOut() {
		Minecraft minecraft = Minecraft.getMinecraft();
		TestGame.toOrigin(minecraft);
		// Rails along x at z 11 for x 0 to 15, a cart of type 0 on them at x 4.5, and the player
		// two blocks away on the -z side at z 9.5, with yaw 0 and pitch 40, looking down toward
		// it.
		fill(game, 0, 64, 11, 15, 64, 11, Block.railBlock.blockId);
		CartEntity cart = new CartEntity(game, 4.5D, 64.5D, 11.5D, 0);
		game.spawnEntityInWorld(cart);
		minecraft.thePlayer.setPositionAndRotation(4.5D, 64.0D + minecraft.thePlayer.yOffset, 9.5D, 0.0F, 40.0F);
		play(minecraft, 2);
		// updateMouseOver picks what the player looks at and clickMouse(1) acts on it; two ticks
		// later the server player must ride the cart and the client player the client's copy,
		// seen.
		minecraft.updateMouseOver();
		minecraft.clickMouse(1);
		play(minecraft, 2);
		Entity seen = minecraft.theWorld.getEntityByID(cart.entityId);
		assertSame(cart, ((Entity) game.playerEntities.get(0)).ridingEntity);
		assertSame(seen, minecraft.thePlayer.ridingEntity);

		// Yaw -90 faces +x, the direction the push test also walks in; the forward key is held
		// through StatCounter.setActive for 40 ticks.
		minecraft.thePlayer.rotationYaw = -90.0F;
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, true);
		play(minecraft, 40);
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, false);
		// The cart must have run more than 2 blocks from x 4.5 while keeping z 11.5, with the
		// client's copy within half a block of it and the player at the copy's x.
		assertTrue(cart.posX > 6.5D);
		assertEquals(11.5D, cart.posZ, 0.0D);
		assertEquals(cart.posX, seen.posX, 0.5D);
		assertEquals(seen.posX, minecraft.thePlayer.posX, 0.0D);

		// Sneak held for 3 ticks must leave the cart without a rider on the server and the client
		// player riding nothing.
		StatCounter.setActive(minecraft.gameSettings.keySneak.id, true);
		play(minecraft, 3);
		StatCounter.setActive(minecraft.gameSettings.keySneak.id, false);
		assertNull(cart.riddenByEntity);
		assertNull(minecraft.thePlayer.ridingEntity);
	}

	@Test
	public void aPlayerWalkingIntoAnEmptyCartPushesItAlongTheRails() {
		Minecraft minecraft = Minecraft.getMinecraft();
		TestGame.toOrigin(minecraft);
		// Rails at z 14 keep this cart apart from the one on z 11. The player starts 3 blocks
		// behind the cart on the -x side, facing +x, and 30 ticks of walking forward must push it
		// past x 8 while it stays at z 14.5.
		fill(game, 0, 64, 14, 15, 64, 14, Block.railBlock.blockId);
		CartEntity cart = new CartEntity(game, 6.5D, 64.5D, 14.5D, 0);
		game.spawnEntityInWorld(cart);
		minecraft.thePlayer.setPositionAndRotation(3.5D, 64.0D + minecraft.thePlayer.yOffset, 14.5D, -90.0F, 0.0F);
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, true);
		play(minecraft, 30);
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, false);
		assertTrue(cart.posX > 8.0D);
		assertEquals(14.5D, cart.posZ, 0.0D);
	}

	@Test
	public void poweredPistonPushesAndTheStickyOnePullsBackWhenThePowerGoes() {
		// A sticky piston with metadata 5 at 40, 64, 8, stone in front at x 41, and a lever with
		// metadata 5 | 8 at x 39 with stone under it. After three passes of tile entity updates
		// the piston's metadata has 8 added, its head is at x 41 and the stone has moved to x 42.
		game.setBlockAndMetadata(40, 64, 8, Block.stickyPistonBlock.blockId, 5);
		game.setBlock(41, 64, 8, Block.stoneBlock.blockId);
		game.setBlock(39, 63, 8, Block.stoneBlock.blockId);
		game.setBlockAndMetadata(39, 64, 8, Block.leverBlock.blockId, 5 | 8);
		tickTileEntities(game, 3);
		assertEquals(5 | 8, game.getBlockMetadata(40, 64, 8));
		assertEquals(Block.pistonHeadBlock.blockId, game.getBlockId(41, 64, 8));
		assertEquals(Block.stoneBlock.blockId, game.getBlockId(42, 64, 8));

		// Flipping the lever and updating again must take the metadata back to 5, leave the piston
		// block in place, and pull the stone back to x 41 with x 42 empty.
		Block.leverBlock.onBlockActivated(game, 39, 64, 8, (EntityPlayer) game.playerEntities.get(0), 1, 0.5F, 0.5F, 0.5F);
		tickTileEntities(game, 3);
		assertEquals(5, game.getBlockMetadata(40, 64, 8));
		assertEquals(Block.stickyPistonBlock.blockId, game.getBlockId(40, 64, 8));
		assertEquals(Block.stoneBlock.blockId, game.getBlockId(41, 64, 8));
		assertEquals(0, game.getBlockId(42, 64, 8));
	}

	@Test
	public void portalNeedsOneFrameAxisAndAWholeFrameWithAnEmptyInside() {
		World world = world();
		// A frame along z at 8, 64, 5: trySpawnPortal from the opening's upper-z cell, 8, 64, 6,
		// rather than its lowest corner, still fills all 6 cells from z 5 to 6.
		frame(world, 8, 64, 5, false);
		assertTrue(Block.portalBlock.trySpawnPortal(world, 8, 64, 6));
		assertEquals(6, count(world, 8, 64, 5, 8, 66, 6, Block.portalBlock.blockId));

		World broken = world();
		// The failing cases on one frame along x at 5, 64, 8, each undone before the next: a
		// missing side block at 7, 65, 8; dirt inside at 6, 65, 8; obsidian beside the opening at
		// 5, 64, 9, giving a second axis; and a start above the frame at 5, 70, 8, which leaves no
		// portal. The missing corner at 4, 63, 8 is never put back, and the last attempt still
		// succeeds, so corners are not needed.
		frame(broken, 5, 64, 8, true);
		broken.setBlock(7, 65, 8, 0);
		assertFalse(Block.portalBlock.trySpawnPortal(broken, 5, 64, 8));
		broken.setBlock(7, 65, 8, Block.obsidianBlock.blockId);
		broken.setBlock(4, 63, 8, 0);
		broken.setBlock(6, 65, 8, Block.dirtBlock.blockId);
		assertFalse(Block.portalBlock.trySpawnPortal(broken, 5, 64, 8));
		broken.setBlock(6, 65, 8, 0);
		broken.setBlock(5, 64, 9, Block.obsidianBlock.blockId);
		assertFalse(Block.portalBlock.trySpawnPortal(broken, 5, 64, 8));
		broken.setBlock(5, 64, 9, 0);
		assertFalse(Block.portalBlock.trySpawnPortal(broken, 5, 70, 8));
		assertEquals(0, count(broken, 0, 60, 0, 15, 70, 15, Block.portalBlock.blockId));
		assertTrue(Block.portalBlock.trySpawnPortal(broken, 5, 64, 8));
	}

	@Test
	public void portalBlocksGoWhenTheirFrameBreaks() {
		World world = world();
		frame(world, 5, 64, 8, true);
		assertTrue(Block.portalBlock.trySpawnPortal(world, 5, 64, 8));
		// A neighbour change inside an intact frame keeps all 6 portal blocks; removing the top
		// frame block at 6, 67, 8 removes all of them.
		Block.portalBlock.onNeighborChange(world, 6, 65, 8, 0);
		assertEquals(6, count(world, 5, 64, 8, 6, 66, 8, Block.portalBlock.blockId));
		world.setBlock(6, 67, 8, 0);
		assertEquals(0, count(world, 5, 64, 8, 6, 66, 8, Block.portalBlock.blockId));

		World crossed = world();
		frame(crossed, 5, 64, 8, true);
		assertTrue(Block.portalBlock.trySpawnPortal(crossed, 5, 64, 8));
		// Setting a portal block at 6, 65, 9, beside the portal on its z side, leaves 6, 65, 8
		// empty.
		crossed.setBlock(6, 65, 9, Block.portalBlock.blockId);
		assertEquals(0, crossed.getBlockId(6, 65, 8));
	}
	@Test
	public void travellerArrivesBesideTheNearestPortalWhichIsRememberedForItsColumn() {
		// Two lit frames, one at 20, 64, 8 along x and one at 60, 64, 60 along z. From 0.5, 0.5
		// the first is about 21.5 blocks away (square root of 20 * 20 + 8 * 8) and the second
		// about 85, so the traveller, even while moving along x, lands at the first: y 64.5, x
		// within 1 of 20.5, z within 1.5 of 8.5.
		ServerWorld world = serverWorld(0);
		frame(world, 20, 64, 8, true);
		assertTrue(Block.portalBlock.trySpawnPortal(world, 20, 64, 8));
		frame(world, 60, 64, 60, false);
		assertTrue(Block.portalBlock.trySpawnPortal(world, 60, 64, 60));
		PortalPlacer placer = new PortalPlacer(world);
		Villager traveller = villager(world, 0.5D, 70.0D, 0.5D);
		traveller.motionX = 0.3D;
		placer.teleportEntity(traveller, 0.5D, 70.0D, 0.5D, 0.0F);
		assertEquals(64.5D, traveller.posY, 0.0D);
		assertEquals(20.5D, traveller.posX, 1.0D);
		assertEquals(8.5D, traveller.posZ, 1.5D);

		// With the portal blocks removed, a second traveller at 0.7, 0.2, in the same block column
		// 0, 0 as the first, is still sent to x 20.5, y 64.5, so the placer answers from what it
		// recorded rather than from the blocks.
		fill(world, 20, 64, 8, 21, 66, 8, 0);
		Villager second = villager(world, 0.7D, 90.0D, 0.2D);
		assertTrue(placer.findPortal(second, 0.7D, 90.0D, 0.2D, 0.0F));
		assertEquals(20.5D, second.posX, 1.0D);
		assertEquals(64.5D, second.posY, 0.0D);
		// removeStalePortals with 650 and then 600 still leaves that record usable, while the next
		// test's single call with 700 does not.
		placer.removeStalePortals(650L);
		placer.removeStalePortals(600L);
		assertTrue(placer.findPortal(second, 0.7D, 90.0D, 0.2D, 0.0F));
		assertEquals(64.5D, second.posY, 0.0D);
	}

	@Test
	public void portalUnusedForSixHundredTicksIsForgotten() {
		ServerWorld world = serverWorld(0);
		frame(world, 20, 64, 8, true);
		assertTrue(Block.portalBlock.trySpawnPortal(world, 20, 64, 8));
		PortalPlacer placer = new PortalPlacer(world);
		Villager traveller = villager(world, 0.5D, 70.0D, 0.5D);
		// After a first successful find, the portal blocks are removed and removeStalePortals(700)
		// runs; the same traveller put back at 0.5, 70, 0.5 then gets false from findPortal and is
		// not moved, staying at y 70.
		assertTrue(placer.findPortal(traveller, 0.5D, 70.0D, 0.5D, 0.0F));
		fill(world, 20, 64, 8, 21, 66, 8, 0);
		placer.removeStalePortals(700L);
		traveller.setPosition(0.5D, 70.0D, 0.5D);
		assertFalse(placer.findPortal(traveller, 0.5D, 70.0D, 0.5D, 0.0F));
		assertEquals(70.0D, traveller.posY, 0.0D);
	}

	@Test
	public void aPortalIsBuiltOnTheGroundNearTheTravellerWhenNoneIsFound() {
		ServerWorld world = serverWorld(0);
		// A stone floor from -20 to 20 in x and z, y 60 to 63, with a traveller on it at the
		// origin. createPortal must build one frame: 6 portal blocks, 14 obsidian (the 4 by 5 ring
		// less its 2 by 3 opening), the portal within 3 blocks of the traveller, and 4 obsidian in
		// the floor row at y 63 as the ring's bottom edge.
		fill(world, -20, 60, -20, 20, 63, 20, Block.stoneBlock.blockId);
		PortalPlacer placer = new PortalPlacer(world);
		Villager traveller = villager(world, 0.5D, 64.0D, 0.5D);
		assertTrue(placer.createPortal(traveller));
		assertEquals(6, count(world, -20, 60, -20, 20, 70, 20, Block.portalBlock.blockId));
		assertEquals(14, count(world, -20, 60, -20, 20, 70, 20, Block.obsidianBlock.blockId));
		assertEquals(6, count(world, -3, 64, -3, 3, 66, 3, Block.portalBlock.blockId));
		assertEquals(4, count(world, -20, 63, -20, 20, 63, 20, Block.obsidianBlock.blockId));

		// In a dimension-1 world, teleportEntity lays a 5 by 5 obsidian platform at y 48 around x
		// 100, z 0 (98 to 102 and -2 to 2) and clears the three layers above it, 25 * 3 = 75 empty
		// blocks, which takes away the end stone set at 100, 50, 0. The arrival is placed at x
		// 100.0 and y 49, on top of the platform.
		ServerWorld end = serverWorld(1);
		Villager arrival = villager(end, 100.5D, 50.0D, 0.5D);
		end.setBlock(100, 50, 0, Block.endStoneBlock.blockId);
		placer = new PortalPlacer(end);
		placer.teleportEntity(arrival, 100.5D, 50.0D, 0.5D, 0.0F);
		assertEquals(25, count(end, 98, 48, -2, 102, 48, 2, Block.obsidianBlock.blockId));
		assertEquals(25 * 3, count(end, 98, 49, -2, 102, 51, 2, 0));
		assertEquals(100.0D, arrival.posX, 0.0D);
		assertEquals(49.0D, arrival.posY, 0.0D);
	}

	@Test
	public void aPlayerSentToTheNetherGetsAPortalBesideALavaPoolNotOnIt() throws Exception {
		// Its own creative game named Lava, stopped in finally. The Nether world is cleared from
		// -16 to 24, and a 5 by 5 lava pool is laid at y 63, x and z 2 to 6.
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Lava", GameType.CREATIVE);
		try {
			ServerWorld nether = minecraft.getIntegratedServer().getWorld(-1);
			EntityPlayerMP player = (EntityPlayerMP) minecraft.getIntegratedServer().worlds[0].playerEntities.get(0);
			TestGame.clear(nether, -16, -16, 24, 24);
			fill(nether, 2, 63, 2, 6, 63, 6, Block.lavaBlock.blockId);
			// The player is set at 36.5, 36.5 before markKilled(-1); 36.5 / 8 is about 4.6, inside
			// the pool's 2 to 6 span. The Nether must then hold 6 portal blocks between y 64 and
			// 66 and all 25 lava blocks, so the portal went beside the pool.
			player.setLocationAndAngles(36.5D, 64.0D, 36.5D, 0.0F, 0.0F);
			player.markKilled(-1);
			assertEquals(6, count(nether, -16, 64, -16, 24, 66, 24, Block.portalBlock.blockId));
			assertEquals(25, count(nether, 2, 63, 2, 6, 63, 6, Block.lavaBlock.blockId));
			// Over nothing but lava, under the ceiling, on the obsidian floor it lays at y 70.
			player.markKilled(0);
			fill(nether, -16, 1, -16, 24, 62, 24, Block.netherrackBlock.blockId);
			fill(nether, -16, 63, -16, 24, 63, 24, Block.lavaBlock.blockId);
			fill(nether, -16, 64, -16, 24, 126, 24, 0);
			player.setLocationAndAngles(44.5D, 64.0D, 44.5D, 0.0F, 0.0F);
			player.markKilled(-1);
			assertEquals(6, count(nether, -16, 70, -16, 24, 72, 24, Block.portalBlock.blockId));
			assertEquals(70.5D, player.posY, 0.0D);
		} finally {
			TestGame.stop();
		}
	}

	/**
	 * A closed door at x, y, z: the lower half takes the given facing as metadata and the upper
	 * half metadata 8. Five stone blocks at y + 3 run from the door along +z when facing is 1,
	 * otherwise along +x; the village tests read the door's dx and dz offsets toward that side.
	 */
	static void house(World world, int x, int y, int z, int facing) {
		world.setBlockAndMetadata(x, y, z, Block.woodDoorBlock.blockId, facing);
		world.setBlockAndMetadata(x, y + 1, z, Block.woodDoorBlock.blockId, 8);
		for (int i = 1; i <= 5; i++) {
			world.setBlock(facing == 1 ? x : x + i, y + 3, facing == 1 ? z + i : z, Block.stoneBlock.blockId);
		}
	}

	@Test
	public void doorsFoundAroundAVillagerMakeAVillageThatIsSavedAndLoaded() {
		World world = world();
		// Grass from -32 to 47 under two houses at z 8, one at x 8 facing 1 and one at x 14 facing
		// 0. One queued point at 10, 64, 10 and one tick give a single village holding both doors,
		// with the offsets pointing where each stone row runs: dz 2 for the first, dx 2 for the
		// second.
		fill(world, -32, 63, -32, 47, 63, 47, Block.grassBlock.blockId);
		house(world, 8, 64, 8, 1);
		house(world, 14, 64, 8, 0);
		VillageManager villages = world.villageManager;
		villages.addPoint(10, 64, 10);
		villages.tick();
		assertEquals(1, villages.getVillages().size());
		Path village = (Path) villages.getVillages().get(0);
		assertEquals(2, village.getDoorCount());
		MovingPoint door = village.getDoorAt(8, 64, 8);
		assertEquals(0, door.dx);
		assertEquals(2, door.dz);
		MovingPoint side = village.getDoorAt(14, 64, 8);
		assertEquals(2, side.dx);
		assertEquals(0, side.dz);
		// getNearestVillage with 20 as its last argument finds the village from z 30, 22 blocks
		// past the doors' z 8, but not from z 40, 32 past.
		assertSame(village, villages.getNearestVillage(11, 64, 30, 20));
		assertNull(villages.getNearestVillage(11, 64, 40, 20));
		assertTrue(villages.isEnabled());

		// onStart writes the manager into saved and a new manager's onStop reads it back, as the
		// copy's village, door count and offset show; the saved Tick is 1 after the single tick
		// run.
		NbtCompound saved = new NbtCompound();
		villages.onStart(saved);
		VillageManager loaded = new VillageManager("villages");
		loaded.onStop(saved);
		assertEquals(1, loaded.getVillages().size());
		Path copy = (Path) loaded.getVillages().get(0);
		assertEquals(2, copy.getDoorCount());
		assertEquals(2, copy.getDoorAt(8, 64, 8).dz);
		assertEquals(saved.getInt("Tick"), 1);
	}

	@Test
	public void doorsOutOfReachStartAnotherVillageAndOpenDoorsAreNoHouses() {
		World world = world();
		// Two houses 40 blocks apart on both axes, and at 0, 64, 20 a door with no stone row.
		// After one tick there is one village; after two more, two, the first holding one door
		// that is not the lone one and the second holding the far house's door.
		house(world, 0, 64, 0, 1);
		house(world, 40, 64, 40, 1);
		world.setBlockAndMetadata(0, 64, 20, Block.woodDoorBlock.blockId, 1);
		world.setBlockAndMetadata(0, 65, 20, Block.woodDoorBlock.blockId, 8);
		VillageManager villages = world.villageManager;
		villages.addPoint(0, 64, 0);
		villages.addPoint(40, 64, 40);
		villages.addPoint(0, 64, 20);
		villages.tick();
		assertEquals(1, villages.getVillages().size());
		villages.tick();
		villages.tick();
		assertEquals(2, villages.getVillages().size());
		assertEquals(1, ((Path) villages.getVillages().get(0)).getDoorCount());
		assertNull(((Path) villages.getVillages().get(0)).getDoorAt(0, 64, 20));
		assertNotNull(((Path) villages.getVillages().get(1)).getDoorAt(40, 64, 40));
	}

	@Test
	public void waitingPointsAreKeptOnceAndAtMostSixtyFive() {
		World world = world();
		house(world, 8, 64, 8, 1);
		VillageManager villages = world.villageManager;
		// Seventy additions of the same far point, then the house's door point: two ticks are
		// enough to make the village, so the repeats take only one place ahead of the door.
		for (int i = 0; i < 70; i++) {
			villages.addPoint(-100, 10, -100);
		}
		villages.addPoint(8, 64, 8);
		villages.tick();
		villages.tick();
		assertEquals(1, villages.getVillages().size());

		World crowded = world();
		house(crowded, 8, 64, 8, 1);
		// Sixty-five distinct far points fill the queue before the door point, which would make
		// 66; even 70 ticks make no village, so the door point was not kept.
		for (int i = 0; i < 65; i++) {
			crowded.villageManager.addPoint(-100, 10, -100 - i);
		}
		crowded.villageManager.addPoint(8, 64, 8);
		for (int i = 0; i < 70; i++) {
			crowded.villageManager.tick();
		}
		assertTrue(crowded.villageManager.getVillages().isEmpty());
	}

	/**
	 * Builds a village of that many doors spaced 4 apart in x from -8 and 16 apart in z in rows of
	 * five (door 7, for example, at x 0, z 8), plus twenty villagers on a 5 by 4 grid from 0.5,
	 * 0.5, then runs village.tick(40) and adds it to the manager. The player stands at 0.5, 0.5,
	 * skylightSubtracted is 11 and the day time 18000. world.random gets the first seed whose
	 * first nextInt(10) is 0, so a first draw of that kind returns 0.
	 */
	static World siegeWorld(int doors) {
		World world = world();
		fill(world, -32, 63, -32, 47, 63, 47, Block.grassBlock.blockId);
		Path village = new Path(world);
		for (int i = 0; i < doors; i++) {
			village.addDoor(new MovingPoint(-8 + 4 * (i % 5), 64, -8 + 16 * (i / 5), 0, 2, 0));
		}
		for (int i = 0; i < 20; i++) {
			villager(world, 0.5D + i % 5, 64.0D, 0.5D + i / 5);
		}
		village.tick(40);
		world.villageManager.getVillages().add(village);
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.setPosition(0.5D, 64.0D, 0.5D);
		world.spawnEntityInWorld(player);
		world.skylightSubtracted = 11;
		world.worldInfo.dayTime = 18000L;
		long seed = 0;
		while (new Random(seed).nextInt(10) != 0) {
			seed++;
		}
		world.random = new Random(seed);
		return world;
	}

	@Test
	public void zombiesBesiegeABigVillageOnSomeNights() {
		World world = siegeWorld(10);
		VillageSiege siege = new VillageSiege(world);
		// One tick with skylightSubtracted 0 comes before the night ticks, here and in the next
		// test; after 100 more, some zombies must exist but no more than 20, all at y 64 and
		// within the village's range.
		world.skylightSubtracted = 0;
		siege.tick();
		world.skylightSubtracted = 11;
		for (int i = 0; i < 100; i++) {
			siege.tick();
		}
		int zombies = world.countEntities(ZombieEntity.class);
		assertTrue(zombies > 0 && zombies <= 20);
		Path village = (Path) world.villageManager.getVillages().get(0);
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Entity entity = (Entity) it.next();
			if (entity instanceof ZombieEntity) {
				assertEquals(64.0D, entity.posY, 0.0D);
				assertTrue(village.isInRange((int) entity.posX, 64, (int) entity.posZ));
			}
		}
	}

	@Test
	public void noSiegeByDayOutsideMidnightOrAtASmallVillage() {
		// Three worlds that must stay free of zombies: day keeps skylightSubtracted 0 for all
		// ticks, evening has day time 14000 instead of 18000, and small has 9 doors instead of 10.
		World day = siegeWorld(10);
		World evening = siegeWorld(10);
		evening.worldInfo.dayTime = 14000L;
		World small = siegeWorld(9);
		World[] worlds = {day, evening, small};
		for (int w = 0; w < worlds.length; w++) {
			VillageSiege siege = new VillageSiege(worlds[w]);
			worlds[w].skylightSubtracted = 0;
			siege.tick();
			worlds[w].skylightSubtracted = w == 0 ? 0 : 11;
			for (int i = 0; i < 100; i++) {
				siege.tick();
			}
			assertEquals(0, worlds[w].countEntities(ZombieEntity.class));
		}
	}
	/**
	 * A dimension-1 server world with an end stone layer at y 60 from -112 to 127 in x and z, 240
	 * by 240 blocks, and a player standing on it at 0.5, 0.5.
	 */
	static ServerWorld endWithPlayer() {
		ServerWorld world = serverWorld(1);
		fill(world, -112, 60, -112, 127, 60, 127, Block.endStoneBlock.blockId);
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.setPosition(0.5D, 61.0D, 0.5D);
		world.spawnEntityInWorld(player);
		return world;
	}

	@Test
	public void monstersOfTheBiomeSpawnOnTheGroundAwayFromPlayersAndTheSpawnPoint() {
		ServerWorld world = endWithPlayer();
		for (int i = 0; i < 10; i++) {
			// Ten rounds with the first flag true and the other two false must spawn more than 3
			// entities, each with canSeeSky true for the block under it and at least 24 blocks
			// from the player's column: dx * dx + dz * dz >= 576. A round with the first flag
			// false and the last true then returns 0 and adds nothing.
			CreatureSpawner.spawnMobs(world, true, false, false);
		}
		int spawned = world.countEntities(SpawnableEntity.class);
		assertTrue(spawned > 3);
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Entity entity = (Entity) it.next();
			if (entity instanceof SpawnableEntity) {
				assertTrue(world.canSeeSky(MathHelper.floorDouble(entity.posX), (int) entity.posY - 1, MathHelper.floorDouble(entity.posZ)));
				double dx = entity.posX - 0.5D;
				double dz = entity.posZ - 0.5D;
				assertTrue(dx * dx + dz * dz >= 24.0D * 24.0D);
			}
		}
		assertEquals(0, CreatureSpawner.spawnMobs(world, false, false, true));
		assertEquals(spawned, world.countEntities(SpawnableEntity.class));
	}

	@Test
	public void monstersStopSpawningAtTheirCapAndPeacefulWorldsGetNone() {
		ServerWorld crowded = endWithPlayer();
		// Eighty zombies put straight into loadedEntityList at x -500 are present for ten rounds
		// with all flags true, and those rounds must leave countEntities(SpawnableEntity.class) at
		// 0. With the first flag false, as in the peaceful world, ten rounds spawn none either.
		for (int i = 0; i < 80; i++) {
			ZombieEntity zombie = new ZombieEntity(crowded);
			zombie.setPosition(-500.0D, 10.0D, i);
			crowded.loadedEntityList.add(zombie);
		}
		for (int i = 0; i < 10; i++) {
			CreatureSpawner.spawnMobs(crowded, true, true, true);
		}
		assertEquals(0, crowded.countEntities(SpawnableEntity.class));

		ServerWorld peaceful = endWithPlayer();
		for (int i = 0; i < 10; i++) {
			CreatureSpawner.spawnMobs(peaceful, false, true, true);
		}
		assertEquals(0, peaceful.countEntities(SpawnableEntity.class));
	}

	@Test
	public void spawnSpotsNeedSolidGroundRoomAndTheirOwnMedium() {
		World world = world();
		fill(world, 0, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		// On a stone floor at y 63: bedrock under 3, 64, 3; stone one block above 5, 64, 5; stone
		// filling 6, 64, 6; and a 3 by 3 water column from y 61 to 64 at x and z 10 to 12.
		// Monsters and creatures may use 8, 64, 8; monsters fail on bedrock, without head room,
		// inside a block, in the air at y 66 and in water, while water creatures succeed in the
		// water and fail outside it and in air.
		world.setBlock(3, 63, 3, Block.bedrockBlock.blockId);
		world.setBlock(5, 65, 5, Block.stoneBlock.blockId);
		world.setBlock(6, 64, 6, Block.stoneBlock.blockId);
		fill(world, 10, 61, 10, 12, 64, 12, Block.waterBlock.blockId);
		assertTrue(CreatureSpawner.canSpawnAt(EntityType.monster, world, 8, 64, 8));
		assertTrue(CreatureSpawner.canSpawnAt(EntityType.creature, world, 8, 64, 8));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.monster, world, 3, 64, 3));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.monster, world, 5, 64, 5));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.monster, world, 6, 64, 6));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.monster, world, 8, 66, 8));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.monster, world, 11, 63, 11));
		assertTrue(CreatureSpawner.canSpawnAt(EntityType.waterCreature, world, 11, 62, 11));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.waterCreature, world, 11, 61, 14));
		assertFalse(CreatureSpawner.canSpawnAt(EntityType.waterCreature, world, 8, 64, 8));
	}

	@Test
	public void herdsSpawnInsideTheirAreaOnTheGround() {
		World world = world();
		fill(world, -32, 63, -32, 47, 63, 47, Block.grassBlock.blockId);
		// seed is the first whose first nextFloat is under 0.1. spawnPack over the 16 by 16 area
		// from 16, 16 must give at least two animals, every entity at y 64 on the grass and inside
		// x and z 16 to 32; a second call seeded 0 must add none.
		long seed = 0;
		while (new Random(seed).nextFloat() >= 0.1F) {
			seed++;
		}
		CreatureSpawner.spawnPack(world, Textures.FIRST, 16, 16, 16, 16, new Random(seed));
		int herd = world.countEntities(BreedableAnimal.class);
		assertTrue(herd >= 2);
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Entity cow = (Entity) it.next();
			assertEquals(64.0D, cow.posY, 0.0D);
			assertTrue(cow.posX >= 16.0D && cow.posX < 32.0D && cow.posZ >= 16.0D && cow.posZ < 32.0D);
		}
		CreatureSpawner.spawnPack(world, Textures.FIRST, 16, 16, 16, 16, new Random(0L));
		assertEquals(herd, world.countEntities(BreedableAnimal.class));
	}

	@Test
	public void spawnerEntriesKeepWeightTypeAndPropertiesThroughNbt() {
		NbtCompound properties = new NbtCompound();
		properties.putString("CustomName", "x");
		// A new entry has weight 1; toNbt writes it to a tag whose Weight is then replaced by 7,
		// and the entry read back from the tag has weight 7, type Zombie and the CustomName
		// property.
		WeightedEntry entry = new WeightedEntry(null, properties, "Zombie");
		assertEquals(1, entry.weight);
		NbtCompound tag = entry.toNbt();
		tag.putInt("Weight", 7);
		WeightedEntry read = new WeightedEntry(null, tag);
		assertEquals(7, read.weight);
		assertEquals("Zombie", read.type);
		assertEquals("x", read.properties.getString("CustomName"));
	}
	/**
	 * Places a dispenser block and returns its tile entity; the block's metadata is its facing,
	 * chosen at placement from the neighbouring blocks as the wall test shows.
	 */
	static TileEntityDispenser dispenser(World world, int x, int y, int z) {
		world.setBlock(x, y, z, Block.dispenserBlock.blockId);
		return (TileEntityDispenser) world.getTileEntity(x, y, z);
	}

	/**
	 * Collects the stacks of all DroppedItemEntity objects in the world's entity list, in list
	 * order, so index 0 is the first one dropped.
	 */
	static List dropped(World world) {
		List stacks = new ArrayList();
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object entity = it.next();
			if (entity instanceof DroppedItemEntity) {
				stacks.add(((DroppedItemEntity) entity).getItemStack());
			}
		}
		return stacks;
	}

	@Test
	public void poweredDispenserDropsOneItemOutOfItsFront() {
		World world = world();
		TileEntityDispenser contents = dispenser(world, 8, 64, 8);
		// Alone in an empty world the dispenser gets metadata 3, and its front is on the +z side,
		// as the stick's position and motion below show.
		assertEquals(3, world.getBlockMetadata(8, 64, 8));
		contents.setInventorySlotContents(0, new ItemStack(Item.stick, 5));
		// Unpowered, a tick does nothing; with a lever of metadata 9 beside it at x 7, the same
		// tick moves one stick out: 4 left in slot 0 and a single stick item at z 9.2, just past
		// the front face at z 9, moving along +z faster than 0.1 with almost no x motion.
		Block.dispenserBlock.updateTick(world, 8, 64, 8, new Random(1L));
		assertTrue(dropped(world).isEmpty());
		world.setBlockAndMetadata(7, 64, 8, Block.leverBlock.blockId, 9);
		Block.dispenserBlock.updateTick(world, 8, 64, 8, new Random(1L));
		assertEquals(4, contents.getStackInSlot(0).stackSize);
		assertEquals(1, dropped(world).size());
		DroppedItemEntity item = (DroppedItemEntity) world.loadedEntityList.get(0);
		assertEquals(1, item.getItemStack().stackSize);
		assertEquals(Item.stick.itemId, item.getItemStack().itemId);
		assertEquals(9.2D, item.posZ, 1e-9D);
		assertTrue(item.motionZ > 0.1D);
		assertEquals(0.0D, item.motionX, 0.05D);

		// With slot 0 emptied, a powered tick drops nothing more.
		contents.setInventorySlotContents(0, null);
		Block.dispenserBlock.updateTick(world, 8, 64, 8, new Random(1L));
		assertEquals(1, dropped(world).size());
	}

	@Test
	public void dispenserFacesAwayFromALoneWallOrTheWayItWasPlaced() {
		// Rows give a wall's x and z offset and the facing expected: a lone wall makes the
		// dispenser face the opposite side, 3 for a wall at z - 1, 2 for z + 1, 5 for x - 1 and 4
		// for x + 1.
		int[][] walls = {{0, -1, 3}, {0, 1, 2}, {-1, 0, 5}, {1, 0, 4}};
		for (int i = 0; i < walls.length; i++) {
			World world = world();
			world.setBlock(8 + walls[i][0], 64, 8 + walls[i][1], Block.stoneBlock.blockId);
			dispenser(world, 8, 64, 8);
			assertEquals(walls[i][2], world.getBlockMetadata(8, 64, 8));
		}
		// Walls at x - 1, x + 1 and z + 1 leave only the -z side open, and the facing is 2, the
		// same as for a lone wall at z + 1.
		World boxed = world();
		boxed.setBlock(7, 64, 8, Block.stoneBlock.blockId);
		boxed.setBlock(9, 64, 8, Block.stoneBlock.blockId);
		boxed.setBlock(8, 64, 9, Block.stoneBlock.blockId);
		dispenser(boxed, 8, 64, 8);
		assertEquals(2, boxed.getBlockMetadata(8, 64, 8));

		World placed = world();
		dispenser(placed, 8, 64, 8);
		EntityPlayerMP player = new EntityPlayerMP(placed);
		// onBlockPlacedBy sets the facing from the player's yaw: 30, 120, 210 and 300 degrees give
		// 2, 5, 3 and 4.
		int[] facings = {2, 5, 3, 4};
		for (int i = 0; i < 4; i++) {
			player.rotationYaw = 90.0F * i + 30.0F;
			Block.dispenserBlock.onBlockPlacedBy(placed, 8, 64, 8, player);
			assertEquals(facings[i], placed.getBlockMetadata(8, 64, 8));
		}
	}

	@Test
	public void emptyBucketScoopsUpTheLiquidSourceInFront() {
		World world = world();
		TileEntityDispenser contents = dispenser(world, 8, 64, 8);
		// The dispenser faces +z, so these behaviours act on 8, 64, 9. An empty bucket on a water
		// source returns one water bucket and empties the block.
		WorldPosition position = new WorldPosition(world, 8, 64, 8);
		BlockSpreadBehavior bucket = new BlockSpreadBehavior(null);
		world.setBlock(8, 64, 9, Block.waterBlock.blockId);
		ItemStack one = bucket.transform(position, new ItemStack(Item.emptyBucket, 1));
		assertEquals(Item.waterBucket.itemId, one.itemId);
		assertEquals(1, one.stackSize);
		assertEquals(0, world.getBlockId(8, 64, 9));

		// With two empty buckets on lava, one remains in the returned stack and the lava bucket
		// goes into the dispenser's slot 0.
		world.setBlock(8, 64, 9, Block.lavaBlock.blockId);
		ItemStack two = bucket.transform(position, new ItemStack(Item.emptyBucket, 2));
		assertEquals(Item.emptyBucket.itemId, two.itemId);
		assertEquals(1, two.stackSize);
		assertEquals(Item.lavaBucket.itemId, contents.getStackInSlot(0).itemId);
		assertEquals(0, world.getBlockId(8, 64, 9));

		// Nine sticks fill slots 0 to 8, so the water bucket from the next scoop has no room and
		// is dropped as an item instead.
		for (int i = 0; i < 9; i++) {
			contents.setInventorySlotContents(i, new ItemStack(Item.stick, 1));
		}
		world.setBlock(8, 64, 9, Block.waterBlock.blockId);
		bucket.transform(position, new ItemStack(Item.emptyBucket, 2));
		assertEquals(1, dropped(world).size());
		assertEquals(Item.waterBucket.itemId, ((ItemStack) dropped(world).get(0)).itemId);

		// Water with metadata 3 is not taken: the returned stack has size 0, the water stays, and
		// the empty bucket is dropped as the second dropped item.
		world.setBlockAndMetadata(8, 64, 9, Block.waterBlock.blockId, 3);
		ItemStack flowing = bucket.transform(position, new ItemStack(Item.emptyBucket, 1));
		assertEquals(0, flowing.stackSize);
		assertEquals(Block.waterBlock.blockId, world.getBlockId(8, 64, 9));
		assertEquals(Item.emptyBucket.itemId, ((ItemStack) dropped(world).get(1)).itemId);
	}

	@Test
	public void filledBucketPoursInFrontUnlessItIsWalled() {
		World world = world();
		dispenser(world, 8, 64, 8);
		WorldPosition position = new WorldPosition(world, 8, 64, 8);
		// A water bucket pours into the empty block in front and comes back empty. With stone
		// there, a lava bucket returns a stack of size 0, the stone stays and the bucket is
		// dropped whole.
		BoundingBoxCollisionBehavior pour = new BoundingBoxCollisionBehavior(null);
		ItemStack emptied = pour.transform(position, new ItemStack(Item.waterBucket, 1));
		assertEquals(Item.emptyBucket.itemId, emptied.itemId);
		assertEquals(Block.waterBlock.blockId, world.getBlockId(8, 64, 9));

		world.setBlock(8, 64, 9, Block.stoneBlock.blockId);
		ItemStack kept = pour.transform(position, new ItemStack(Item.lavaBucket, 1));
		assertEquals(0, kept.stackSize);
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(8, 64, 9));
		assertEquals(Item.lavaBucket.itemId, ((ItemStack) dropped(world).get(0)).itemId);
	}

	@Test
	public void boatsAreLaunchedOntoWaterAndArrowsAreShot() {
		World world = world();
		dispenser(world, 8, 64, 8);
		WorldPosition position = new WorldPosition(world, 8, 64, 8);
		// With water in front, one of two sticks is used and a boat appears at z 8.5 + 1.125 =
		// 9.625 and at 65.5 on y once its yOffset is taken off. With the water one block lower and
		// air in front it appears one lower, at 64.5; with stone under the air no boat appears and
		// an item is dropped instead.
		FlowingWaterBehavior boats = new FlowingWaterBehavior(null);
		world.setBlock(8, 64, 9, Block.waterBlock.blockId);
		ItemStack left = boats.transform(position, new ItemStack(Item.stick, 2));
		assertEquals(1, left.stackSize);
		assertEquals(1, world.countEntities(Boat.class));
		Entity boat = (Entity) world.loadedEntityList.get(0);
		assertEquals(8.5D + 1.125D, boat.posZ, 1e-9D);
		assertEquals(65.5D, boat.posY - boat.yOffset, 1e-9D);

		world.setBlock(8, 64, 9, 0);
		world.setBlock(8, 63, 9, Block.waterBlock.blockId);
		boats.transform(position, new ItemStack(Item.stick, 2));
		assertEquals(64.5D, ((Entity) world.loadedEntityList.get(1)).posY - boat.yOffset, 1e-9D);
		world.setBlock(8, 63, 9, Block.stoneBlock.blockId);
		boats.transform(position, new ItemStack(Item.stick, 2));
		assertEquals(2, world.countEntities(Boat.class));
		assertEquals(1, dropped(world).size());

		// The arrow behaviour uses one of three arrows and adds an arrow entity with pickup 1
		// moving along +z.
		ItemStack quiver = new WorldGenFactory(null).transform(position, new ItemStack(Item.arrow, 3));
		assertEquals(2, quiver.stackSize);
		assertEquals(1, world.countEntities(Arrow.class));
		Arrow arrow = (Arrow) world.loadedEntityList.get(world.loadedEntityList.size() - 1);
		assertEquals(1, arrow.pickup);
		assertTrue(arrow.motionZ > 0.0D);
	}

	@Test
	public void poweredDispenserShootsAnArrowAndSkipsWhatTheIdentityHolds() {
		// In the shared world a dispenser at 8, 70, 40 with a lever of metadata 9 beside it at x 7
		// shoots one of two arrows, and ten updates carry the arrow past z 48 and below y 70.
		TileEntityDispenser contents = dispenser(game, 8, 70, 40);
		game.setBlockAndMetadata(7, 70, 40, Block.leverBlock.blockId, 9);
		contents.setInventorySlotContents(0, new ItemStack(Item.arrow, 2));
		Block.dispenserBlock.updateTick(game, 8, 70, 40, new Random(1L));
		assertEquals(1, contents.getStackInSlot(0).stackSize);
		Arrow arrow = (Arrow) game.loadedEntityList.get(game.loadedEntityList.size() - 1);
		for (int i = 0; i < 10; i++) {
			arrow.onUpdate();
		}
		assertTrue(arrow.posZ > 48.0D);
		assertTrue(arrow.posY < 70.0D);

		// map is the registry's backing map, read through the FallbackFunction cast. With stick
		// mapped to Transform.IDENTITY, a powered tick leaves both sticks in the slot. Removing
		// the key from that map in finally puts sticks back on their earlier behaviour for later
		// tests, such as the one that dispenses a stick.
		Map registry = ((FallbackFunction) BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY).map;
		try {
			BlockDispenser.DISPENSE_BEHAVIOR_REGISTRY.put(Item.stick, Transform.IDENTITY);
			contents.setInventorySlotContents(0, new ItemStack(Item.stick, 2));
			Block.dispenserBlock.updateTick(game, 8, 70, 40, new Random(1L));
			assertEquals(2, contents.getStackInSlot(0).stackSize);
		} finally {
			registry.remove(Item.stick);
		}
	}

	@Test
	public void brokenDispenserSpillsItsContentsInHandfuls() {
		World world = world();
		TileEntityDispenser contents = dispenser(world, 8, 64, 8);
		// 64 sticks in slot 4, then the block is removed. The spill must come in 3 to 7 stacks of
		// 10 to 30, the last allowed to be smaller, adding up to 64: at most 30 per stack needs at
		// least 3 (30 + 30 + 4), and at least 10 for all but the last allows at most 7 (six of 10
		// and one of 4).
		contents.setInventorySlotContents(4, new ItemStack(Item.stick, 64));
		world.setBlock(8, 64, 8, 0);
		List pieces = dropped(world);
		assertTrue(pieces.size() >= 3 && pieces.size() <= 7);
		int total = 0;
		for (int i = 0; i < pieces.size(); i++) {
			int size = ((ItemStack) pieces.get(i)).stackSize;
			assertTrue(size <= 30 && (size >= 10 || i == pieces.size() - 1));
			total += size;
		}
		assertEquals(64, total);
		assertNull(world.getTileEntity(8, 64, 8));
	}
}
