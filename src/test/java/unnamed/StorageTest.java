/*
 * Exercises the storage layer from single chunk streams up to whole game restarts. The low-level
 * tests cover RegionFileCache (region mapping, its cap, when a stream's data lands), FileIoThread
 * flushing, per-dimension folders from WorldSaveHandler, and the save list's sort order and region
 * file filter. The world tests build a ServerWorld or start a full game through startIn, change
 * blocks, entities or tile entities, unload or save, and then read them back, often from a second
 * start in the same directory. Because RegionFileCache, FileIoThread and the server instance are
 * static, closeRegions and the finally blocks reset them between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.server.MinecraftServer;

import org.junit.After;
import org.junit.Test;

/**
 * Region files, the file IO thread, per-world save folders, saving and loading through the start, the save
 * list and chunk section storage.
 */
public class StorageTest {

	/**
	 * Deletes any earlier run's folder under target and recreates it empty, so files left by
	 * another test never leak in.
	 */
	static File clean(String name) {
		File dir = new File("target/" + name);
		TestGame.delete(dir);
		dir.mkdirs();
		return dir;
	}

	/**
	 * Its first two processNext calls return true and the third returns false, so steps counts how
	 * many times the IO thread asked it for work.
	 */
	static class CountingTask implements FileIoTask {
		int steps;

		public boolean processNext() {
			return ++steps < 3;
		}
	}

	/**
	 * The cache is static and keeps region files open, so closing them after each test stops one
	 * test's regions from being reused by the next.
	 */
	@After
	public void closeRegions() {
		RegionFileCache.closeAll();
	}

	@Test
	public void chunkStreamReachesTheRegionOnlyWhenClosed() throws IOException {
		File dir = clean("region-test");
		NbtCompound chunk = new NbtCompound();
		chunk.putInt("xPos", -1);
		chunk.putInt("zPos", 33);
		// Chunk (-1, 33) and chunk (-32, 63) both fall in region (-1, 1) after dividing by 32 and
		// rounding down, while (0, 33) lands in region (0, 1).
		DataOutputStream out = RegionFileCache.getOutputStream(dir, -1, 33);
		NbtIo.writeRoot(chunk, out);
		// Nothing is readable until the output stream is closed; only close hands the written
		// bytes to the region.
		assertNull(RegionFileCache.getInputStream(dir, -1, 33));
		out.close();
		assertEquals(chunk, NbtIo.readRoot(RegionFileCache.getInputStream(dir, -1, 33)));
		assertTrue(new File(dir, "region").isDirectory());
		assertSame(RegionFileCache.getRegionFile(dir, -1, 33), RegionFileCache.getRegionFile(dir, -32, 63));
		assertNotSame(RegionFileCache.getRegionFile(dir, -1, 33), RegionFileCache.getRegionFile(dir, 0, 33));
		// Chunk (31, 1) has never been written, so its input stream is null.
		assertNull(RegionFileCache.getInputStream(dir, 31, 1));
	}

	@Test
	public void cacheClosesEveryRegionOnceFull() {
		// Regions 0 to 255 fill the cache; asking for one more region closes every cached region,
		// so the same chunk then comes back as a new RegionFile while the newest one stays cached.
		File dir = clean("region-cap-test");
		RegionFile first = RegionFileCache.getRegionFile(dir, 0, 0);
		for(int i = 1; i < 256; i++) {
			RegionFileCache.getRegionFile(dir, i * 32, 0);
		}
		assertSame(first, RegionFileCache.getRegionFile(dir, 0, 0));
		RegionFile last = RegionFileCache.getRegionFile(dir, 256 * 32, 0);
		assertNotSame(first, RegionFileCache.getRegionFile(dir, 0, 0));
		assertSame(last, RegionFileCache.getRegionFile(dir, 256 * 32, 0));
	}

	@Test(timeout = 5000)
	public void flushWaitsForQueuedTasksCountedOnce() throws InterruptedException {
		// The same task is enqueued twice, and after flush it must have been asked for work
		// exactly three times: true, true, then false.
		CountingTask task = new CountingTask();
		FileIoThread.instance.enqueue(task);
		FileIoThread.instance.enqueue(task);
		FileIoThread.instance.flush();
		assertEquals(3, task.steps);
	}

	@Test(timeout = 5000)
	public void worldSaveHandlerPicksDimensionFoldersAndFlushes() {
		File saves = clean("saves-test");
		// Dimension folders are made only when a chunk loader for that dimension is asked for:
		// DIM-1 for the nether, DIM1 for the end, none for the overworld.
		WorldSaveHandler handler = new WorldSaveHandler(saves, "world", true);
		File world = new File(saves, "world");
		assertNotNull(handler.getChunkLoader(new OverworldDimension()));
		assertFalse(new File(world, "DIM-1").exists());
		assertFalse(new File(world, "DIM1").exists());
		assertNotNull(handler.getChunkLoader(new NetherDimension()));
		assertTrue(new File(world, "DIM-1").isDirectory());
		assertNotNull(handler.getChunkLoader(new EndDimension()));
		assertTrue(new File(world, "DIM1").isDirectory());

		RegionFile region = RegionFileCache.getRegionFile(world, 0, 0);
		CountingTask task = new CountingTask();
		FileIoThread.instance.enqueue(task);
		// Flushing the handler drains the IO queue and closes cached regions, which is why the
		// same region comes back as a new instance.
		handler.flush();
		assertEquals(3, task.steps);
		assertNotSame(region, RegionFileCache.getRegionFile(world, 0, 0));
	}

	@Test(timeout = 5000)
	public void anUnloadedChunkIsSavedAndItsTileEntitiesStopTicking() throws InterruptedException {
		ServerWorld world = new ServerWorld(new IntegratedServer("Saver"), new WorldSaveHandler(clean("unload-test"), "world", true), "world", 0, new WorldSettings(3L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), new Profiler());
		// The furnace sits in chunk (0, 0), since x and z of 1 divide by 16 to 0, so unloading
		// that chunk takes the furnace's tile entity with it.
		world.setBlock(1, 100, 1, Block.furnaceIdleBlock.blockId);
		TileEntity furnace = world.getTileEntity(1, 100, 1);
		world.chunkProvider.unloadChunk(0, 0);
		// Flushing makes sure the unloaded chunk is on disk before the block is read back.
		FileIoThread.instance.flush();
		assertEquals(Block.furnaceIdleBlock.blockId, world.getBlockId(1, 100, 1));
		world.updateEntities();
		// After updateEntities the old tile entity object must be gone from the ticking list,
		// while the one now at that position is in it.
		assertFalse(world.loadedTileEntityList.contains(furnace));
		assertTrue(world.loadedTileEntityList.contains(world.getTileEntity(1, 100, 1)));
	}

	@Test(timeout = 5000)
	public void aTamedWolfAndAMinecartGoWithTheirUnloadedChunkAndComeBackWithIt() throws InterruptedException {
		ServerWorld world = new ServerWorld(new IntegratedServer("Saver"), new WorldSaveHandler(clean("wolf-test"), "world", true), "world", 0, new WorldSettings(3L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), new Profiler());
		// Wolf at x and z of 8.5 and rail at block (3, 4) both lie inside chunk (0, 0), which
		// covers blocks 0 to 15, so unloading it removes both entities.
		EntityWolf wolf = (EntityWolf) SpawnEggItem.spawnMob(world, 95, 8.5D, 100.0D, 8.5D);
		wolf.setTamed(true);
		wolf.setOwner("Alex");
		wolf.setHealth(15);
		world.setBlock(3, 100, 4, Block.railBlock.blockId);
		assertTrue(new ItemStack(Item.minecart).tryPlaceItemIntoWorld(new EntityPlayerMP(world), world, 3, 100, 4, 1, 0.5F, 0.5F, 0.5F));
		// The minecart is assumed to be the entity added last, right after the placement succeeds.
		Object placed = world.loadedEntityList.get(world.loadedEntityList.size() - 1);
		world.chunkProvider.unloadChunk(0, 0);
		assertFalse(world.loadedEntityList.contains(wolf) || world.loadedEntityList.contains(placed));
		FileIoThread.instance.flush();
		// The loop keeps the last wolf and last cart found; the cart's position of 3.5 and 4.5 is
		// the centre of rail block (3, 4).
		world.chunkProvider.provideChunk(0, 0);
		EntityWolf loaded = null;
		CartEntity cart = null;
		for (int i = 0; i < world.loadedEntityList.size(); i++) {
			loaded = world.loadedEntityList.get(i) instanceof EntityWolf ? (EntityWolf) world.loadedEntityList.get(i) : loaded;
			cart = world.loadedEntityList.get(i) instanceof CartEntity ? (CartEntity) world.loadedEntityList.get(i) : cart;
		}
		assertEquals("Alex", loaded.getOwner());
		assertEquals(15, loaded.getHealth());
		assertEquals(8.5D, loaded.posZ, 0.0D);
		assertEquals(3.5D, cart.posX, 0.0D);
		assertEquals(4.5D, cart.posZ, 0.0D);
	}

	@Test(timeout = 5000)
	public void aChestWhoseContentsChangeIsSavedWithItsChunk() {
		ServerWorld world = new ServerWorld(new IntegratedServer("Saver"), new WorldSaveHandler(clean("chest-test"), "world", true), "world", 0, new WorldSettings(3L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), new Profiler());
		world.setBlock(1, 100, 1, Block.chestBlock.blockId);
		// Saving first clears the chunk's unsaved state, so the later check only passes if
		// changing the chest contents marks the chunk again.
		world.chunkProvider.saveChunks(true, null);
		((ChestEntity) world.getTileEntity(1, 100, 1)).setInventorySlotContents(0, new ItemStack(Item.stick, 5));
		assertTrue(world.getChunkFromBlockCoords(1, 1).needsSaving(false));
	}

	static Minecraft startIn(File dir) {
		Minecraft minecraft = TestGame.make();
		// The data folder is set before the world starts, so saves and stats go under the test's
		// own directory.
		minecraft.mcDataDir = dir;
		minecraft.startWorld("Saver", GameType.SURVIVAL);
		return minecraft;
	}

	@Test(timeout = 20000)
	public void worldAndStatisticsSavedAsTheGameClosesAreThereAtTheNextStart() throws Exception {
		// The server instance is static; it is put back through reflection in the finally block so
		// later tests see the server they had before.
		MinecraftServer previousServer = MinecraftServer.getServer();
		File dir = clean("save-game-test");
		try {
			Minecraft first = startIn(dir);
			ServerWorld world = first.getIntegratedServer().worlds[0];
			WorldInfo info = world.getWorldInfo();
			// The block just under the top block at spawn is removed, giving a change that is
			// checked after the restart.
			int y = world.getTopBlockY(info.spawnX, info.spawnZ) - 1;
			world.setBlock(info.spawnX, y, info.spawnZ, 0);
			first.thePlayer.sendChatMessage("/toggledownfall");
			first.runServerTick();
			assertTrue(world.isRaining());
			((Entity) first.getIntegratedServer().getPlayerList().players.get(0)).setPosition(12.5D, 80.0D, -7.5D);
			first.statFileWriter.increase(AchievementList.openInventory, 1);
			// Stats are written in the background, so ticks repeat until the lower-case stats file
			// for the player appears.
			while (!new File(dir, "stats/stats_saver.dat").exists()) {
				first.statFileWriter.tick();
				Thread.sleep(1L);
			}
			first.getIntegratedServer().saveAllWorlds(true);
			first.statFileWriter.saveBlocking();
			assertTrue(new File(dir, "saves/world/level.dat").isFile());
			assertTrue(new File(dir, "saves/world/region").list().length > 0);

			// The second start reads the same directory, so seed, spawn height, removed block,
			// rain, player position and the achievement must all come from disk.
			Minecraft second = startIn(dir);
			ServerWorld loaded = second.getIntegratedServer().worlds[0];
			assertEquals(world.getSeed(), loaded.getSeed());
			assertEquals(info.spawnY, loaded.getWorldInfo().spawnY);
			assertEquals(0, loaded.getBlockId(info.spawnX, y, info.spawnZ));
			assertEquals(world.getBlockId(info.spawnX, y - 1, info.spawnZ), loaded.getBlockId(info.spawnX, y - 1, info.spawnZ));
			assertTrue(loaded.isRaining());
			assertEquals(19133, loaded.getWorldInfo().saveVersion);
			assertEquals(12.5D, ((Entity) loaded.playerEntities.get(0)).posX, 0.0D);
			// The achievement is loaded in the background, so ticks repeat until it shows up.
			while (!second.statFileWriter.hasAchievementUnlocked(AchievementList.openInventory)) {
				second.statFileWriter.tick();
				Thread.sleep(1L);
			}
			List saves = second.saveLoader.getSaveList();
			assertEquals(1, saves.size());
			assertEquals("world", ((SaveEntry) saves.get(0)).getFileName());
			assertFalse(((SaveEntry) saves.get(0)).requiresConversion());
		} finally {
			TestGame.stop();
			Field field = MinecraftServer.class.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, previousServer);
		}
	}

	@Test(timeout = 20000)
	public void aStrongholdSpawnerSpawnsItsMobNearAPlayerAndKeepsItAfterARestart() throws Exception {
		MinecraftServer previousServer = MinecraftServer.getServer();
		File dir = clean("spawner-test");
		try {
			Minecraft first = startIn(dir);
			ServerWorld world = first.getIntegratedServer().worlds[0];
			// Far from the chunks around the spawn, which the client may have been sent.
			TestGame.fill(world, 400, 20, 400, 415, 40, 431, Block.stoneBlock.blockId);
			SpawnerRoom.create(new ArrayList(), new Random(3L), 408, 25, 400, 0, 1).addComponentParts(world, new Random(3L), new BoundingBox(400, 0, 400, 415, 255, 431));
			TileEntity spawner = null;
			for (int i = 0; i < world.loadedTileEntityList.size(); i++) {
				if (world.loadedTileEntityList.get(i) instanceof SpawnerTileEntity) {
					spawner = (TileEntity) world.loadedTileEntityList.get(i);
				}
			}
			// The player stands on top of the spawner so a mob can spawn near them.
			first.thePlayer.setPosition(spawner.xCoord + 0.5D, spawner.yCoord + 1.0D + first.thePlayer.yOffset, spawner.zCoord + 0.5D);
			// The client sees the mob once the server has sent it the chunk that the mob is in.
			for (int i = 0; i < 2000 && first.theWorld.countEntities(Silverfish.class) == 0; i++) {
				first.thePlayer.sendMotionUpdates();
				first.runServerTick();
			}
			assertTrue(first.theWorld.countEntities(Silverfish.class) > 0);
			first.getIntegratedServer().saveAllWorlds(true);

			World loaded = startIn(dir).getIntegratedServer().worlds[0];
			// After the restart the spawner at the same position must still name its mob.
			assertEquals("Silverfish", ((SpawnerTileEntity) loaded.getTileEntity(spawner.xCoord, spawner.yCoord, spawner.zCoord)).mobName);
		} finally {
			TestGame.stop();
			Field field = MinecraftServer.class.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, previousServer);
		}
	}

	@Test(timeout = 20000)
	public void aSignPlacedInSurvivalKeepsTheLinesTypedOnTheServerAndOnTheClientAfterARestart() throws Exception {
		MinecraftServer previousServer = MinecraftServer.getServer();
		File dir = clean("sign-test");
		try {
			Minecraft first = startIn(dir);
			ServerWorld world = first.getIntegratedServer().worlds[0];
			EntityPlayer writer = (EntityPlayer) world.playerEntities.get(0);
			int x = MathHelper.floorDouble(writer.posX);
			int y = MathHelper.floorDouble(writer.boundingBox.minY);
			int z = MathHelper.floorDouble(writer.posZ);
			// Stone under the player's feet gives the sign something to stand on.
			world.setBlock(x, y - 1, z, Block.stoneBlock.blockId);
			writer.inventory.mainInventory[writer.inventory.currentItem] = new ItemStack(Item.signItem);
			// Pitch 90 makes the player look straight down at the stone, so the right click aims
			// at it.
			first.thePlayer.rotationPitch = 90.0F;
			// The item is given on the server side, so ticks repeat, 100 at most, until the
			// client's inventory shows it.
			for (int i = 0; i < 100 && first.thePlayer.inventory.getCurrentItem() == null; i++) {
				first.thePlayer.sendMotionUpdates();
				first.runServerTick();
			}
			first.updateMouseOver();
			// The right click places the sign and opens the edit screen; the server tick that
			// follows sets up the sign before the text is typed.
			first.clickMouse(1);
			SignEditGui screen = (SignEditGui) first.currentScreen;
			first.runServerTick();
			GameScreensTest.type(screen, "Hi");
			ItemTest.press(screen, 0);
			// One more server tick carries the typed line to the server's sign.
			first.runServerTick();
			assertEquals("Hi", ((SignBlockEntity) world.getTileEntity(x, y, z)).texts[0]);
			first.getIntegratedServer().saveAllWorlds(true);

			Minecraft second = startIn(dir);
			// The client only gets the sign once the server sends that chunk, so ticks repeat, up
			// to 100 times.
			for (int i = 0; i < 100 && !(second.theWorld.getTileEntity(x, y, z) instanceof SignBlockEntity); i++) {
				second.thePlayer.sendMotionUpdates();
				second.runServerTick();
			}
			assertEquals("Hi", ((SignBlockEntity) second.theWorld.getTileEntity(x, y, z)).texts[0]);
		} finally {
			TestGame.stop();
			Field field = MinecraftServer.class.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, previousServer);
		}
	}

	@Test
	public void savesSortByLastPlayedAndOldRegionFilesAreFound() {
		List saves = new ArrayList(Arrays.asList(
				new SaveEntry("b", "b", 100L, 0L, GameType.SURVIVAL, false, false, false),
				new SaveEntry("c", "c", 50L, 0L, GameType.SURVIVAL, false, false, false),
				new SaveEntry("a", "a", 100L, 0L, GameType.SURVIVAL, false, false, false),
				new SaveEntry("d", "d", 200L, 0L, GameType.SURVIVAL, false, false, false)));
		// Saves sort by last-played time, newest first, and equal times fall back to name order: d
		// (200), then a and b (100, with a first though b was listed first), then c (50).
		Collections.sort(saves);
		String order = "";
		for(Object save : saves) {
			order += ((SaveEntry)save).getName();
		}
		assertEquals("dabc", order);

		File dir = clean("mcr-test");
		// Only the lower-case name of the form r.x.z.mcr passes the filter; .mca, upper-case .MCR
		// and a name with mcr in the middle are all rejected, even though each entry is a
		// directory.
		for(String name : new String[] {"r.0.0.mcr", "r.0.0.mca", "r.1.0.MCR", "r.mcr.dat"}) {
			new File(dir, name).mkdir();
		}
		assertArrayEquals(new String[] {"r.0.0.mcr"}, dir.list(new McrFileFilter(null)));
	}

	@Test
	public void sectionKeepsTwelveBitIdsAndCounts() {
		ChunkSection section = new ChunkSection(16, true);
		assertTrue(section.isEmpty());
		// Id 300 needs more than 8 bits: the low byte array keeps 300 & 255 = 44 at index 1 * 256
		// + 2 * 16 + 3 = 291, and the rest is held elsewhere so getBlock still returns 300.
		section.setBlock(3, 1, 2, 300);
		assertEquals(300, section.getBlock(3, 1, 2));
		assertEquals(44, section.getBlockIds()[291] & 255);
		assertFalse(section.isEmpty());
		section.setBlock(3, 1, 2, 1);
		assertEquals(1, section.getBlock(3, 1, 2));
		assertEquals(0, section.getBlock(2, 1, 2));

		assertTrue(Block.blocksById[95].hasTileEntityFlag());
		// Placing id 95 counts as a ticking block, and replacing it with 1 or with air takes that
		// count back to zero.
		section.setBlock(4, 1, 2, 95);
		assertTrue(section.hasTickingBlocks());
		section.setBlock(4, 1, 2, 1);
		assertFalse(section.hasTickingBlocks());
		section.setBlock(4, 1, 2, 95);
		section.setBlock(4, 1, 2, 0);
		assertFalse(section.hasTickingBlocks());
		// Clearing the last block brings the section back to empty.
		section.setBlock(3, 1, 2, 0);
		assertTrue(section.isEmpty());
	}

	@Test
	public void recalculatingCountsDropsUnknownIds() {
		assertNull(Block.blocksById[250]);
		assertNull(Block.blocksById[256]);
		ChunkSection section = new ChunkSection(0, false);
		byte[] ids = new byte[4096];
		// Index 0 is (0, 0, 0) and index 1 is (1, 0, 0); setting the raw array leaves the counts
		// untouched, so the section still reads as empty until recalculateCounts.
		ids[0] = (byte)250;
		ids[1] = 95;
		section.setBlockIds(ids);
		// Setting the extra bits to 1 at (2, 0, 0) makes id 256, which has no block, like 250 at
		// (0, 0, 0).
		section.createHighBlockIds().set(2, 0, 0, 1);
		assertTrue(section.isEmpty());
		// Recalculating drops both unknown ids to 0 and counts only the 95, which makes the
		// section non-empty and ticking.
		section.recalculateCounts();
		assertFalse(section.isEmpty());
		assertTrue(section.hasTickingBlocks());
		assertEquals(0, section.getBlock(0, 0, 0));
		assertEquals(0, section.getBlock(2, 0, 0));
		assertEquals(95, section.getBlock(1, 0, 0));
	}

	@Test
	public void lightAndMetadataNibblesStayApart() {
		ChunkSection section = new ChunkSection(0, true);
		section.setSkyLight(0, 0, 0, 15);
		// Two light values share one byte: 15 for x 0 in the low half and 7 for x 1 in the high
		// half give 0x7F in data[0].
		section.setSkyLight(1, 0, 0, 7);
		section.setBlockLight(1, 0, 0, 3);
		section.setExtendedData(15, 15, 15, 9);
		// Only four bits are stored, so 18 comes back as 18 & 15 = 2, and 4096 values packed two
		// to a byte need 2048 bytes.
		section.setExtendedData(14, 15, 15, 18);
		assertEquals(15, section.getSkyLight(0, 0, 0));
		assertEquals(7, section.getSkyLight(1, 0, 0));
		assertEquals(0, section.getBlockLight(0, 0, 0));
		assertEquals(3, section.getBlockLight(1, 0, 0));
		assertEquals(9, section.getExtendedData(15, 15, 15));
		assertEquals(2, section.getExtendedData(14, 15, 15));
		assertEquals(0x7F, section.getSkyLightArray().data[0]);
		assertEquals(2048, section.getExtendedDataArray().data.length);
	}

	@Test
	public void voidChunkDropsWrites() {
		VoidChunkGenerator chunk = new VoidChunkGenerator(null, 2, 3);
		// Writes report success, and setting metadata reports failure, yet reads always give 0.
		assertTrue(chunk.setBlockID(1, 1, 1, 1));
		assertTrue(chunk.setBlockIDWithMetadata(1, 2, 1, 1, 2));
		assertFalse(chunk.setBlockMetadata(1, 1, 1, 2));
		assertEquals(0, chunk.getBlockId(1, 1, 1));
		assertEquals(0, chunk.getBlockMetadata(1, 2, 1));
		// isAt matches only the chunk coordinates given to the constructor, so (3, 2) fails where
		// (2, 3) passes.
		assertTrue(chunk.isAt(2, 3));
		assertFalse(chunk.isAt(3, 2));
	}
}
