/*
 * Checks world generation with JUnit, from single noise octaves, features and structure pieces
 * placed into small test worlds, up to whole generated worlds and dimensions. Most tests build a
 * fresh empty world through TestGame.world(). They lay down a little ground with fill or setBlock,
 * run one generator with a fixed Random seed, then count block ids in regions with TestGame.count.
 * The static world started and its chunk provider are made once and shared by several tests, which
 * load chunks, spawn entities and change its sky light in place, so those tests see each other's
 * effects. Tests that need a running game call TestGame.make and startWorld and always end with
 * TestGame.stop in a finally block.
 */
package unnamed;

import static net.minecraft.client.TestGame.count;
import static net.minecraft.client.TestGame.fill;
import static net.minecraft.client.TestGame.world;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * World generation: noise, trees, lakes, ravines, decoration, structures, dimensions and superflat presets.
 */
public class WorldGenTest {

	/**
	 * Counts how many blocks of the id stand directly on top of each other, starting at (x, y, z)
	 * and going up. The count stops at the first other block, so it is 0 when the start block
	 * itself differs. For a trunk of logs from y 64 to 73 started at 64 it returns 10.
	 */
	static int column(World world, int x, int y, int z, int id) {
		int n = 0;
		while (world.getBlockId(x, y + n, z) == id) {
			n++;
		}
		return n;
	}

	/**
	 * The expected sum is built by hand from two ImprovedNoise generators drawn, in order, from a
	 * Random with the same seed 5, so the comparison relies on OctaveNoise drawing its octaves
	 * from its Random in that order. The second octave is sampled at half the scale in each axis
	 * (0.15, 0.1, 0.05, with the start point scaled to match) and gets 0.5 as its last argument.
	 * The result has 4 * 3 * 2 = 24 samples.
	 */
	@Test
	public void octaveNoiseSumsItsOctavesAtHalvingFrequencyAndDoubledWeight() {
		double[] noise = new OctaveNoise(new Random(5L), 2).sampleNoise3d(null, 3, 4, -5, 4, 3, 2, 0.3D, 0.2D, 0.1D);
		assertEquals(24, noise.length);
		Random random = new Random(5L);
		ImprovedNoise first = new ImprovedNoise(random);
		ImprovedNoise second = new ImprovedNoise(random);
		double[] sum = new double[24];
		first.addOctave(sum, 3 * 0.3D, 4 * 0.2D, -5 * 0.1D, 4, 3, 2, 0.3D, 0.2D, 0.1D, 1.0D);
		second.addOctave(sum, 3 * 0.15D, 4 * 0.1D, -5 * 0.05D, 4, 3, 2, 0.15D, 0.1D, 0.05D, 0.5D);
		assertArrayEquals(sum, noise, 1e-9D);
		// Guards against both arrays being all zero, which would let the previous comparison pass
		// trivially.
		assertNotEquals(0.0D, noise[7], 1e-6D);

		// A reused buffer prefilled with 9.0 must give exactly the same values, so sampleNoise3d
		// resets an array it is handed instead of adding onto its old contents.
		double[] reused = new double[24];
		Arrays.fill(reused, 9.0D);
		assertArrayEquals(noise, new OctaveNoise(new Random(5L), 2).sampleNoise3d(reused, 3, 4, -5, 4, 3, 2, 0.3D, 0.2D, 0.1D), 0.0D);
	}

	/**
	 * Each call subtracts the generator's own offset fields from the start coordinates, so the
	 * points compared are (-0.3, -0.6, -0.2) and (255.7, 255.4, 255.8) once that offset is taken
	 * into account. They differ by exactly 256 on every axis, so equal results show the lattice
	 * wraps at 256 and that negative coordinates are floored rather than truncated toward zero.
	 */
	@Test
	public void noiseRepeatsEvery256AndFloorsNegativeCoordinates() {
		ImprovedNoise noise = new ImprovedNoise(new Random(3L));
		double[] below = new double[3];
		double[] above = new double[3];
		noise.addOctave(below, -0.3D - noise.offsetX, -0.6D - noise.offsetY, -0.2D - noise.offsetZ, 1, 3, 1, 1.0D, 0.1D, 1.0D, 1.0D);
		noise.addOctave(above, 255.7D - noise.offsetX, 255.4D - noise.offsetY, 255.8D - noise.offsetZ, 1, 3, 1, 1.0D, 0.1D, 1.0D, 1.0D);
		assertArrayEquals(above, below, 1e-9D);
		// A y count of 1 is the flat case; here x differs by 512 and z by 256, two periods and
		// one, and the value must be nonzero so the equality is not trivial.
		double[] flatBelow = new double[1];
		double[] flatAbove = new double[1];
		noise.addOctave(flatBelow, -0.3D - noise.offsetX, 0.0D, -0.2D - noise.offsetZ, 1, 1, 1, 1.0D, 1.0D, 1.0D, 1.0D);
		noise.addOctave(flatAbove, 511.7D - noise.offsetX, 0.0D, 255.8D - noise.offsetZ, 1, 1, 1, 1.0D, 1.0D, 1.0D, 1.0D);
		assertEquals(flatAbove[0], flatBelow[0], 1e-9D);
		assertNotEquals(0.0D, flatBelow[0], 1e-6D);

		// Gradient noise is zero at integer lattice points, so at the effective point (7, 2, 5)
		// the first sample must be 0; the second sample, half a unit higher in y, is not checked.
		double[] lattice = new double[2];
		noise.addOctave(lattice, 7.0D - noise.offsetX, 2.0D - noise.offsetY, 5.0D - noise.offsetZ, 1, 2, 1, 1.0D, 0.5D, 1.0D, 1.0D);
		assertEquals(0.0D, lattice[0], 1e-9D);
	}

	/**
	 * Compares a flat 3 x 1 x 4 sample with a solid 3 x 2 x 4 sample whose first y layer sits at
	 * effective y 0, a lattice plane. The solid array keeps y innermost, so flat sample i lines up
	 * with solid index i * 2. The equality also shows that the flat call's y argument of 99 has no
	 * effect on the values.
	 */
	@Test
	public void flatSamplingMatchesTheSolidNoiseOnALatticePlane() {
		ImprovedNoise noise = new ImprovedNoise(new Random(8L));
		double[] flat = new double[12];
		double[] solid = new double[24];
		noise.addOctave(flat, 1.3D, 99.0D, 2.9D, 3, 1, 4, 0.37D, 1.0D, 0.41D, 1.0D);
		noise.addOctave(solid, 1.3D, -noise.offsetY, 2.9D, 3, 2, 4, 0.37D, 0.25D, 0.41D, 1.0D);
		for (int i = 0; i < 12; i++) {
			assertEquals(solid[i * 2], flat[i], 1e-9D);
		}
	}
	/** A new world as the game's start makes it, with its chunk source. */
	static ServerWorld started = dimensionWorld(0, new WorldSettings(7L, GameType.SURVIVAL, true, false, ChunkProviderSettings.DEFAULT));
	/**
	 * Shared by the tests below that reach the overworld generator's structure generators and
	 * village feature directly; the cast expects the overworld provider for
	 * ChunkProviderSettings.DEFAULT.
	 */
	static OverworldChunkProvider provider = (OverworldChunkProvider) started.chunkProvider;

	/**
	 * Asks the provider for every chunk in the rectangle, both ends inclusive, which generates any
	 * chunk not yet made; fromX = spawn - 5 to toX = spawn + 5 covers 11 columns of chunks.
	 */
	static void load(ChunkProvider chunks, int fromX, int fromZ, int toX, int toZ) {
		for (int x = fromX; x <= toX; x++) {
			for (int z = fromZ; z <= toZ; z++) {
				chunks.provideChunk(x, z);
			}
		}
	}

	/**
	 * Builds a server world for the given dimension id on a fresh integrated server with a dummy
	 * save handler and its own profiler.
	 */
	static ServerWorld dimensionWorld(int dimension, WorldSettings settings) {
		return new ServerWorld(new IntegratedServer("Builder"), new DummySaveHandler(), "world", dimension, settings, new Profiler());
	}

	/**
	 * Loads an 11 x 11 chunk square centred on the spawn chunk. spawnX >> 4 floors a block
	 * coordinate to its chunk, so block -1 lands in chunk -1, not 0. The chunk four steps out must
	 * already be populated. The 128 x 128 block square checked starts 64 blocks, four chunks, west
	 * and north of the spawn chunk's corner, inside the loaded square. Every one of its 16384
	 * columns must have bedrock at y 0, and more than 100 air blocks between y 10 and 50 stand for
	 * carved caves.
	 */
	@Test
	public void newWorldHasGroundTreesWaterCavesAndAnimalsAroundTheSpawn() {
		WorldInfo info = started.getWorldInfo();
		int spawnX = info.spawnX >> 4;
		int spawnZ = info.spawnZ >> 4;
		load(provider, spawnX - 5, spawnZ - 5, spawnX + 5, spawnZ + 5);
		assertTrue(started.getTopBlockY(info.spawnX, info.spawnZ) > 40);
		assertTrue(provider.provideChunk(spawnX + 4, spawnZ + 4).isTerrainPopulated);
		int x0 = spawnX * 16 - 64;
		int z0 = spawnZ * 16 - 64;
		assertEquals(128 * 128, count(started, x0, 0, z0, x0 + 127, 0, z0 + 127, Block.bedrockBlock.blockId));
		assertTrue(count(started, x0, 60, z0, x0 + 127, 100, z0 + 127, Block.logBlock.blockId) > 20);
		assertTrue(count(started, x0, 40, z0, x0 + 127, 70, z0 + 127, Block.waterFlowingBlock.blockId) > 20);
		assertTrue(count(started, x0, 10, z0, x0 + 127, 50, z0 + 127, 0) > 100);
		assertTrue(started.countEntities(BreedableAnimal.class) > 0);
	}

	/**
	 * Runs a real game: ten rounds of client entity updates followed by a server tick, after which
	 * the player's feet must rest exactly at the spawn height on a grass block. The achievement
	 * toast is replaced before ticking, and TestGame.stop in finally shuts the game down even when
	 * an assertion fails.
	 */
	@Test
	public void theStartedPlayerStandsOnGrassAtTheSpawn() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Walker", GameType.SURVIVAL);
		try {
			minecraft.guiAchievement = new AchievementToast(minecraft);
			WorldInfo info = minecraft.getIntegratedServer().worlds[0].getWorldInfo();
			for (int i = 0; i < 10; i++) {
				minecraft.theWorld.updateEntities();
				minecraft.runServerTick();
			}
			assertEquals(Block.grassBlock.blockId, minecraft.theWorld.getBlockId(info.spawnX, info.spawnY - 1, info.spawnZ));
			assertEquals(info.spawnY, minecraft.thePlayer.boundingBox.minY, 0.0D);
			assertTrue(minecraft.thePlayer.onGround);
		} finally {
			TestGame.stop();
		}
	}

	/**
	 * Loads 17 x 17 chunks around the spawn and places a player there. It then sets the shared
	 * world's sky light subtraction to 11, which stays set for later tests on started, before
	 * forty spawner passes with all three spawn flags on. The last two lines check spawn lists
	 * directly: the nether's monster list is nonempty and the creature list of Textures.SECOND is
	 * empty.
	 */
	@Test
	public void biomesGiveTheSpawnerMonstersAnimalsAndSquid() {
		WorldInfo info = started.getWorldInfo();
		load(provider, (info.spawnX >> 4) - 8, (info.spawnZ >> 4) - 8, (info.spawnX >> 4) + 8, (info.spawnZ >> 4) + 8);
		EntityPlayerMP player = new EntityPlayerMP(started);
		player.setPosition(info.spawnX, info.spawnY, info.spawnZ);
		started.spawnEntityInWorld(player);
		started.skylightSubtracted = 11;
		for (int i = 0; i < 40; i++) {
			CreatureSpawner.spawnMobs(started, true, true, true);
		}
		assertTrue(started.countEntities(HostileMob.class) > 0);
		assertTrue(started.countEntities(Squid.class) + started.countEntities(BreedableAnimal.class) > 0);
		assertTrue(Textures.nether.getSpawnList(EntityType.monster).size() > 0);
		assertTrue(Textures.SECOND.getSpawnList(EntityType.creature).isEmpty());
	}

	/**
	 * Searches chunk columns from x 100 eastward, z 0 to 9, for a mineshaft start with at least
	 * three pieces. The generator's random is reseeded for each chunk through sourceRandom before
	 * canGenerateAt, so each decision depends only on the chunk coordinates. The loop condition is
	 * tested only after a whole z sweep, so it stops after the first sweep whose last accepted
	 * start has three or more pieces.
	 */
	@Test
	public void mineshaftStartsChainCorridorsThatAreBuiltAsTheirChunksArePopulated() {
		MineshaftGenerator mines = (MineshaftGenerator) provider.structures.get(0);
		mines.world = started;
		StructureStart start = null;
		for (int x = 100; start == null || start.getPieces().size() < 3; x++) {
			for (int z = 0; z < 10; z++) {
				mines.random = mines.sourceRandom(x, z);
				if (mines.canGenerateAt(x, z)) {
					provider.provideChunk(x, z);
					// Generating the chunk records its start in structureMap under the key packed
					// from the chunk coordinates.
					start = (StructureStart) mines.structureMap.get(Long.valueOf(ChunkPos.packXZ(x, z)));
				}
			}
		}
		// Every piece must lie below y 53, and each pair is checked once (j < i) for overlap;
		// intersects counts touching boxes as overlapping, as the bounding box test shows.
		List pieces = start.getPieces();
		for (int i = 0; i < pieces.size(); i++) {
			assertTrue(((StructurePiece) pieces.get(i)).getBoundingBox().maxY < 53);
			for (int j = 0; j < i; j++) {
				assertFalse(((StructurePiece) pieces.get(i)).getBoundingBox().intersects(((StructurePiece) pieces.get(j)).getBoundingBox()));
			}
		}
		// The chunks under the first piece's box, plus a one-chunk margin, are loaded so that
		// population builds the piece before fences are expected inside it.
		BoundingBox box = ((StructurePiece) pieces.get(0)).getBoundingBox();
		load(provider, (box.minX >> 4) - 1, (box.minZ >> 4) - 1, (box.maxX >> 4) + 1, (box.maxZ >> 4) + 1);
		assertTrue(count(started, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, Block.fenceBlock.blockId) > 0);
	}

	@Test
	public void villageGrowsRoadsAndHousesFromItsWell() {
		// Scans 96 x 96 chunks and keeps the last one where a village may start on biome
		// Textures.FIRST, then loads the 4 x 4 chunks from one before to two after it. Pieces are
		// sorted by class: Tunnel counts as road and the six room and hall classes as houses, with
		// more than three of each required. Cobblestone and gravel are counted over 48 x 48
		// columns, from 8 blocks before the start chunk's corner to 39 after, between y 40 and
		// 100.
		ScatteredFeature villages = provider.villages;
		villages.world = started;
		int chunkX = 0;
		int chunkZ = 0;
		for (int x = 0; x < 96; x++) {
			for (int z = 0; z < 96; z++) {
				// A village on the plains builds in cobblestone; a desert one in sandstone.
				if (villages.canGenerateAt(x, z) && started.getChunk(x * 16, z * 16) == Textures.FIRST) {
					chunkX = x;
					chunkZ = z;
				}
			}
		}
		load(provider, chunkX - 1, chunkZ - 1, chunkX + 2, chunkZ + 2);
		StructureStart start = (StructureStart) villages.structureMap.get(Long.valueOf(ChunkPos.packXZ(chunkX, chunkZ)));
		assertTrue(start.isValid());
		int roads = 0;
		int houses = 0;
		for (Iterator it = start.getPieces().iterator(); it.hasNext();) {
			Object piece = it.next();
			roads += piece instanceof Tunnel ? 1 : 0;
			houses += piece instanceof CellarRoom || piece instanceof ShrineRoom || piece instanceof LibraryRoom || piece instanceof LargeHall || piece instanceof Hallway || piece instanceof LongHallway ? 1 : 0;
		}
		assertTrue(roads > 3);
		assertTrue(houses > 3);
		int x0 = chunkX * 16;
		int z0 = chunkZ * 16;
		assertTrue(count(started, x0 - 8, 40, z0 - 8, x0 + 39, 100, z0 + 39, Block.cobblestoneBlock.blockId) > 10);
		assertTrue(count(started, x0 - 8, 40, z0 - 8, x0 + 39, 100, z0 + 39, Block.gravelBlock.blockId) > 10);
	}

	/**
	 * The distance is computed in double, so squaring block coordinates cannot overflow int, and
	 * it must land between 200 and 1000 blocks from the origin. The matching start is the one
	 * whose box contains the found point in x and z, tested with a one-block box.
	 */
	@Test
	public void strongholdIsFoundFarOutAndBuildsItsStairsAndHalls() {
		BlockPos stronghold = started.findNearestStructure("Stronghold", 0, 64, 0);
		double distance = Math.sqrt((double) stronghold.x * stronghold.x + (double) stronghold.z * stronghold.z);
		assertTrue(distance > 200.0D && distance < 1000.0D);
		StructureStart start = null;
		for (Iterator it = provider.strongholds.structureMap.values().iterator(); it.hasNext();) {
			StructureStart next = (StructureStart) it.next();
			if (next.getBoundingBox().intersectsXZ(stronghold.x, stronghold.z, stronghold.x, stronghold.z)) {
				start = next;
			}
		}
		// The first piece is cast to StartPiece. Its nested piece must belong to the structure and
		// sit at the found x. The brick count widens the stairs' box by 16 on every side except
		// upward.
		StartPiece stairs = (StartPiece) start.getPieces().getFirst();
		assertTrue(start.getPieces().contains(stairs.nestedPiece));
		assertEquals(stairs.nestedPiece.getOrigin().x, stronghold.x);
		BoundingBox box = stairs.getBoundingBox();
		load(provider, (box.minX >> 4) - 1, (box.minZ >> 4) - 1, (box.maxX >> 4) + 1, (box.maxZ >> 4) + 1);
		assertTrue(count(started, box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, Block.stoneSlabBlock.blockId) > 0);
		assertTrue(count(started, box.minX - 16, box.minY - 16, box.minZ - 16, box.maxX + 16, box.maxY, box.maxZ + 16, Block.smoothStoneBrickBlock.blockId) > 100);
	}

	@Test
	public void superflatChunksAreThePresetsLayersWithItsVillages() {
		// The preset asks for villages with distance 9, so the 9 x 9 chunks from the origin hold
		// exactly one village chunk. The layer checks expect bedrock at y 0, dirt at y 2, sand at
		// y 3 and air from y 4, and loading 2 x 2 chunks is enough for chunk (0, 0) to be
		// populated.
		ServerWorld flat = dimensionWorld(0, new WorldSettings(5L, GameType.SURVIVAL, true, false, ChunkProviderSettings.FLAT).setGeneratorName("2;7,2x3,12;2;village(distance=9)"));
		FlatChunkProvider chunks = (FlatChunkProvider) flat.chunkProvider;
		load(chunks, 0, 0, 1, 1);
		assertEquals(Block.bedrockBlock.blockId, flat.getBlockId(3, 0, 3));
		assertEquals(Block.dirtBlock.blockId, flat.getBlockId(3, 2, 3));
		assertEquals(Block.sandBlock.blockId, flat.getBlockId(3, 3, 3));
		assertEquals(0, flat.getBlockId(3, 4, 3));
		assertTrue(chunks.provideChunk(0, 0).isTerrainPopulated);
		assertTrue(chunks.structures.contains(chunks.villages));
		chunks.villages.world = flat;
		assertEquals(1, villageChunks(chunks.villages, 0, 0, 9));
	}

	@Test
	public void netherIsNetherrackOverALavaSeaWithFireAndGlowstone() {
		// Loads 6 x 6 chunks and inspects the 80 x 80 columns from block 8 to 87, inside the
		// loaded 0 to 95. More than 80 * 80 * 40 = 256000 netherrack blocks means over 40 per
		// column of 128 on average; lava must appear below y 32, and fire and glowstone above.
		ServerWorld nether = dimensionWorld(-1, new WorldSettings(5L, GameType.SURVIVAL, true, false, ChunkProviderSettings.DEFAULT));
		load(nether.chunkProvider, 0, 0, 5, 5);
		assertEquals(Block.bedrockBlock.blockId, nether.getBlockId(20, 0, 20));
		assertTrue(count(nether, 8, 0, 8, 87, 127, 87, Block.netherrackBlock.blockId) > 80 * 80 * 40);
		assertTrue(count(nether, 8, 0, 8, 87, 31, 87, Block.lavaFlowingBlock.blockId) > 0);
		assertTrue(count(nether, 8, 32, 8, 87, 127, 87, Block.fireBlock.blockId) > 0);
		assertTrue(count(nether, 8, 32, 8, 87, 127, 87, Block.glowstoneBlock.blockId) > 0);
	}

	@Test
	public void endIsEndStoneWithItsDragonOverTheOrigin() {
		ServerWorld end = dimensionWorld(1, new WorldSettings(5L, GameType.SURVIVAL, true, false, ChunkProviderSettings.DEFAULT));
		// Loading the 3 x 3 chunks around the origin must create exactly one dragon.
		load(end.chunkProvider, -1, -1, 1, 1);
		assertEquals(Block.endStoneBlock.blockId, end.getBlockId(5, 60, 5));
		assertEquals(1, end.countEntities(EnderDragon.class));
	}

	@Test
	public void treesRefuseOtherGroundABlockedTrunkOrTheTopOfTheWorldAndChangeNothing() {
		// Each of the eight generators, seeded by its index, is tried three ways on the same
		// world: on stone instead of grass, with a stone block three above the base blocking the
		// trunk, and based at y 252 near the top of the world. Index 7, BigTreeGenerator2, is
		// exempt from the last case because the short circuit skips its call. Afterwards the grass
		// must still be grass and no log or leaf may exist, so a refusal leaves the ground and the
		// air unchanged.
		WorldFeature[] trees = {new OakTreeGenerator(false), new BigBranchingTree(false), new BigTreeGenerator(false, 10, 3, 3), new SpreadingTreeGenerator(false),
				new CylinderTreeGenerator(), new TallTreeGenerator(), new TreeGenerator(), new BigTreeGenerator2(false)};
		for (int i = 0; i < trees.length; i++) {
			World world = world();
			world.setBlock(8, 63, 8, Block.stoneBlock.blockId);
			assertFalse(trees[i].generate(world, new Random(i), 8, 64, 8));
			world.setBlock(8, 63, 8, Block.grassBlock.blockId);
			world.setBlock(8, 67, 8, Block.stoneBlock.blockId);
			assertFalse(trees[i].generate(world, new Random(i), 8, 64, 8));
			world.setBlock(8, 67, 8, 0);
			world.setBlock(8, 251, 8, Block.grassBlock.blockId);
			assertTrue(i == 7 || !trees[i].generate(world, new Random(i), 8, 252, 8));
			assertEquals(Block.grassBlock.blockId, world.getBlockId(8, 63, 8));
			assertEquals(0, count(world, Block.leavesBlock.blockId) + count(world, Block.logBlock.blockId));
		}
	}

	@Test
	public void aTreeGeneratedWithoutNotifyLeavesItsNeighboursAlone() {
		// With false passed to the generator, the cactus on sand right beside the trunk position
		// must survive the tree's growth.
		World world = world();
		world.setBlock(8, 63, 8, Block.grassBlock.blockId);
		world.setBlock(9, 63, 8, Block.sandBlock.blockId);
		world.setBlock(9, 64, 8, Block.cactusBlock.blockId);
		assertTrue(new OakTreeGenerator(false).generate(world, new Random(1L), 8, 64, 8));
		assertEquals(Block.cactusBlock.blockId, world.getBlockId(9, 64, 8));
	}

	@Test
	public void jungleGiantStandsOnFourDirtBlocksWithTwoByTwoTrunkAndSideBranches() {
		// The 2 x 2 trunk stands on four grass blocks that must all turn to dirt. The column at
		// (7, 7) is the tallest, 10 to 12 logs, and the other two measured columns are one
		// shorter. With trunk = 10 the four trunk columns hold 10 + 9 + 9 + 9 = 37 = 4 * 10 - 3
		// logs, so a larger total proves side branches exist. The log at (8, 66, 8) must carry
		// metadata 3.
		World world = world();
		fill(world, 7, 63, 7, 8, 63, 8, Block.grassBlock.blockId);
		assertTrue(new BigTreeGenerator(false, 10, 3, 3).generate(world, new Random(4L), 7, 64, 7));
		assertEquals(4, count(world, 7, 63, 7, 8, 63, 8, Block.dirtBlock.blockId));
		int trunk = column(world, 7, 64, 7, Block.logBlock.blockId);
		assertTrue(trunk >= 10 && trunk <= 12);
		assertEquals(trunk - 1, column(world, 8, 64, 8, Block.logBlock.blockId));
		assertEquals(trunk - 1, column(world, 8, 64, 7, Block.logBlock.blockId));
		assertEquals(3, world.getBlockMetadata(8, 66, 8));
		assertTrue(count(world, Block.logBlock.blockId) > 4 * trunk - 3);
		assertTrue(count(world, Block.vineBlock.blockId) > 0);
	}

	@Test
	public void swampTreeStandsInShallowWaterAndHangsVinesFromItsLeaves() {
		// The trunk replaces the water block at y 63 and must rise at least five logs. Vines are
		// searched in an 11 x 11 area around the trunk; wherever one vine hangs directly below
		// another both must share metadata, and at least one such pair must exist.
		World world = world();
		world.setBlock(8, 62, 8, Block.dirtBlock.blockId);
		world.setBlock(8, 63, 8, Block.waterBlock.blockId);
		assertTrue(new TallTreeGenerator().generate(world, new Random(6L), 8, 64, 8));
		assertEquals(Block.logBlock.blockId, world.getBlockId(8, 63, 8));
		assertTrue(column(world, 8, 63, 8, Block.logBlock.blockId) >= 5);
		boolean hanging = false;
		for (int x = 3; x <= 13; x++) {
			for (int z = 3; z <= 13; z++) {
				for (int y = 63; y < 80; y++) {
					if (world.getBlockId(x, y, z) == Block.vineBlock.blockId && world.getBlockId(x, y - 1, z) == Block.vineBlock.blockId) {
						hanging = true;
						assertEquals(world.getBlockMetadata(x, y, z), world.getBlockMetadata(x, y - 1, z));
					}
				}
			}
		}
		assertTrue(hanging);
	}

	@Test
	public void conifersUseSpruceWoodAndLeavesWithLeavesOnTop() {
		// Both conifer generators must grow at least four logs with metadata 1 and put a leaf
		// block with metadata 1 right on top of the trunk.
		WorldFeature[] trees = {new SpreadingTreeGenerator(false), new CylinderTreeGenerator()};
		for (int i = 0; i < trees.length; i++) {
			World world = world();
			world.setBlock(8, 63, 8, Block.grassBlock.blockId);
			assertTrue(trees[i].generate(world, new Random(9L), 8, 64, 8));
			int trunk = column(world, 8, 64, 8, Block.logBlock.blockId);
			assertTrue(trunk >= 4);
			assertEquals(1, world.getBlockMetadata(8, 64, 8));
			assertEquals(Block.leavesBlock.blockId, world.getBlockId(8, 64 + trunk, 8));
			assertEquals(1, world.getBlockMetadata(8, 64 + trunk, 8));
		}
	}

	@Test
	public void jungleTreeVinesFaceTheTrunkAndCocoaHangsOnIt() {
		// Tries seeds 0 to 59 until one tree grows cocoa, failing at the end if none does. Each
		// row of sides is a horizontal step from the trunk (dx, dz) with the vine metadata
		// expected there: 8 west, 2 east, 1 north, 4 south. For cocoa, the low two bits of the
		// metadata index Direction.offsetX and offsetZ, and that direction must point back at the
		// trunk, the negated step, with a log at the same height.
		boolean cocoa = false;
		for (long seed = 0; seed < 60 && !cocoa; seed++) {
			World world = world();
			world.setBlock(8, 63, 8, Block.grassBlock.blockId);
			assertTrue(new BigBranchingTree(true, 4, 3, 3, true).generate(world, new Random(seed), 8, 64, 8));
			int[][] sides = {{-1, 0, 8}, {1, 0, 2}, {0, -1, 1}, {0, 1, 4}};
			for (int y = 65; y < 68; y++) {
				for (int i = 0; i < 4; i++) {
					if (world.getBlockId(8 + sides[i][0], y, 8 + sides[i][1]) == Block.vineBlock.blockId) {
						assertEquals(sides[i][2], world.getBlockMetadata(8 + sides[i][0], y, 8 + sides[i][1]));
					}
				}
			}
			for (int y = 64; y < 72; y++) {
				for (int i = 0; i < 4; i++) {
					if (world.getBlockId(8 + sides[i][0], y, 8 + sides[i][1]) == Block.cocoaBlock.blockId) {
						cocoa = true;
						int side = world.getBlockMetadata(8 + sides[i][0], y, 8 + sides[i][1]) & 3;
						assertEquals(-sides[i][0], Direction.offsetX[side]);
						assertEquals(-sides[i][1], Direction.offsetZ[side]);
						assertEquals(Block.logBlock.blockId, world.getBlockId(8, y, 8));
					}
				}
			}
		}
		assertTrue(cocoa);
	}

	@Test
	public void jungleBushDropsToTheGroundAndPlantsOneLogInLeaves() {
		// Started at y 70 over grass at y 63, the bush must come down to the ground. Its log,
		// metadata 3, sits at y 64, leaves stand at y 66 above it and two blocks to the west at y
		// 64, and nothing grows from y 67 up. On stone the call still returns true but places no
		// log and no leaves.
		World world = world();
		world.setBlock(8, 63, 8, Block.grassBlock.blockId);
		assertTrue(new CactusGenerator(3, 0).generate(world, new Random(1L), 8, 70, 8));
		assertEquals(Block.logBlock.blockId, world.getBlockId(8, 64, 8));
		assertEquals(3, world.getBlockMetadata(8, 64, 8));
		assertEquals(Block.leavesBlock.blockId, world.getBlockId(8, 66, 8));
		assertEquals(Block.leavesBlock.blockId, world.getBlockId(6, 64, 8));
		assertEquals(0, count(world, 0, 67, 0, 16, 80, 16, Block.leavesBlock.blockId));

		World rock = world();
		rock.setBlock(8, 63, 8, Block.stoneBlock.blockId);
		assertTrue(new CactusGenerator(3, 0).generate(rock, new Random(1L), 8, 70, 8));
		assertEquals(0, count(rock, Block.logBlock.blockId) + count(rock, Block.leavesBlock.blockId));
	}

	@Test
	public void hugeMushroomsGrowAStemAndAFlatOrDomedCap() {
		// The brown mushroom's stem is made of the cap block with metadata 10 and is 5 to 7 blocks
		// tall; top is its highest block. At that layer the cap reaches (5, top, 7) but leaves the
		// corner (5, top, 5) empty. Every brown block is either in the top layer or one of the
		// stem - 1 blocks below it, so the cap is one flat layer, and the mycelium underneath
		// stays.
		World world = world();
		world.setBlock(8, 63, 8, Block.mycelBlock.blockId);
		assertTrue(new TreeGenerator(0).generate(world, new Random(3L), 8, 64, 8));
		int brown = Block.brownMushroomBlockCap.blockId;
		int stem = column(world, 8, 64, 8, brown);
		assertTrue(stem >= 5 && stem <= 7);
		assertEquals(10, world.getBlockMetadata(8, 64, 8));
		int top = 64 + stem - 1;
		assertEquals(brown, world.getBlockId(5, top, 7));
		assertEquals(0, world.getBlockId(5, top, 5));
		assertEquals(count(world, 0, top, 0, 16, top, 16, brown) + stem - 1, count(world, brown));
		assertEquals(Block.mycelBlock.blockId, world.getBlockId(8, 63, 8));

		// The red mushroom on dirt uses only its own cap block; two below the top, the side block
		// at (6, y, 8) has metadata 4 while the diagonal (7, y, 7) stays empty.
		World red = world();
		red.setBlock(8, 63, 8, Block.dirtBlock.blockId);
		assertTrue(new TreeGenerator(1).generate(red, new Random(3L), 8, 64, 8));
		int id = Block.redMushroomBlockCap.blockId;
		int height = column(red, 8, 64, 8, id);
		assertEquals(0, count(red, brown));
		assertEquals(id, red.getBlockId(6, 64 + height - 2, 8));
		assertEquals(4, red.getBlockMetadata(6, 64 + height - 2, 8));
		assertEquals(0, red.getBlockId(7, 64 + height - 2, 7));
	}

	@Test
	public void bigOakShortensItsTrunkUnderACeilingAndDrawsBranchLogsLyingDown() {
		// A stone block eight above the base caps the trunk: height must come out as 8 = 72 - 64
		// and the stone must stay. Every log off the central column between y 64 and 71 must have
		// metadata 4 or 8, the values the test takes as lying down.
		World world = world();
		world.setBlock(8, 63, 8, Block.grassBlock.blockId);
		world.setBlock(8, 72, 8, Block.stoneBlock.blockId);
		BigTreeGenerator2 oak = new BigTreeGenerator2(false);
		assertTrue(oak.generate(world, new Random(7L), 8, 64, 8));
		assertEquals(8, oak.height);
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(8, 72, 8));
		assertEquals(Block.logBlock.blockId, world.getBlockId(8, 64, 8));
		assertTrue(count(world, Block.leavesBlock.blockId) > 30);
		for (int x = -8; x < 25; x++) {
			for (int z = -8; z < 25; z++) {
				for (int y = 64; y < 72; y++) {
					if (world.getBlockId(x, y, z) == Block.logBlock.blockId && (x != 8 || z != 8)) {
						assertTrue(world.getBlockMetadata(x, y, z) == 4 || world.getBlockMetadata(x, y, z) == 8);
					}
				}
			}
		}
	}

	/**
	 * Scaling by 0.05 before generating must throw IllegalArgumentException, the exception
	 * java.util.Random.nextInt raises for a bound of zero or less.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void bigOakScaledBelowOneTwelfthCannotRollAHeight() {
		World world = world();
		world.setBlock(8, 63, 8, Block.grassBlock.blockId);
		BigTreeGenerator2 oak = new BigTreeGenerator2(false);
		oak.onPlace(0.05D, 1.0D, 1.0D);
		oak.generate(world, new Random(7L), 8, 64, 8);
	}
	@Test
	public void lavaLakeIsShelledInStoneAndWaterLakeRegrowsGrass() {
		// The lava lake is generated from y 70 over dirt reaching y 63 and must leave more than
		// ten stone blocks between y 59 and 62. For every lava block off the chunk's outer ring,
		// the four horizontal neighbours and the one below must be lava or stone, so lava meets
		// dirt or air only upward. The water lake with the same seed places no stone and must put
		// grass back somewhere in its banks.
		World lava = world();
		fill(lava, 0, 50, 0, 15, 63, 15, Block.dirtBlock.blockId);
		assertTrue(new LakeGenerator(Block.lavaBlock.blockId).generate(lava, new Random(5L), 8, 70, 8));
		assertTrue(count(lava, 0, 59, 0, 15, 62, 15, Block.stoneBlock.blockId) > 10);
		for (int x = 1; x < 15; x++) {
			for (int z = 1; z < 15; z++) {
				for (int y = 59; y < 63; y++) {
					if (lava.getBlockId(x, y, z) == Block.lavaBlock.blockId) {
						int[] around = {lava.getBlockId(x - 1, y, z), lava.getBlockId(x + 1, y, z), lava.getBlockId(x, y, z - 1), lava.getBlockId(x, y, z + 1), lava.getBlockId(x, y - 1, z)};
						for (int i = 0; i < around.length; i++) {
							assertTrue(around[i] == Block.lavaBlock.blockId || around[i] == Block.stoneBlock.blockId);
						}
					}
				}
			}
		}

		World water = world();
		fill(water, 0, 50, 0, 15, 63, 15, Block.dirtBlock.blockId);
		assertTrue(new LakeGenerator(Block.waterBlock.blockId).generate(water, new Random(5L), 8, 70, 8));
		assertEquals(0, count(water, Block.stoneBlock.blockId));
		assertTrue(count(water, 0, 59, 0, 15, 63, 15, Block.grassBlock.blockId) > 0);
	}

	@Test
	public void lakeRefusesThinGroundWaterAboveOrTheBottomOfTheWorld() {
		// Three refusals: ground only two layers deep (16 * 16 * 2 = 512 stone blocks, unchanged
		// afterwards), water lying on the ground above the lake, and a start at y 30 in an empty
		// world with no ground at all.
		World thin = world();
		fill(thin, 0, 62, 0, 15, 63, 15, Block.stoneBlock.blockId);
		assertFalse(new LakeGenerator(Block.waterBlock.blockId).generate(thin, new Random(5L), 8, 70, 8));
		assertEquals(512, count(thin, Block.stoneBlock.blockId));

		World flooded = world();
		fill(flooded, 0, 50, 0, 15, 63, 15, Block.stoneBlock.blockId);
		fill(flooded, 0, 64, 0, 15, 64, 15, Block.waterBlock.blockId);
		assertFalse(new LakeGenerator(Block.lavaBlock.blockId).generate(flooded, new Random(5L), 8, 70, 8));
		assertEquals(0, count(flooded, Block.lavaBlock.blockId));

		assertFalse(new LakeGenerator(Block.waterBlock.blockId).generate(world(), new Random(5L), 8, 30, 8));
	}

	/**
	 * A raw chunk array of 16 * 16 * 128 = 32768 bytes filled with stone; the tests index it as
	 * column * 128 + y, so y varies fastest within each of the 256 columns.
	 */
	static byte[] stoneChunk() {
		byte[] data = new byte[16 * 16 * 128];
		Arrays.fill(data, (byte) Block.stoneBlock.blockId);
		return data;
	}

	@Test
	public void ravineFillsItsFloorBelowTenWithLavaAndRegrowsTheSurfaceUnderCutGrass() {
		// Carving at y 14 must reach low enough to place lava, yet each column's lowest ten cells,
		// y 0 to 9, must stay non-air afterwards.
		RavineGenerator ravine = new RavineGenerator();
		ravine.world = world();
		byte[] deep = stoneChunk();
		ravine.carveRavine(3L, 0, 0, deep, 8.0D, 14.0D, 2.0D, 5.0F, 1.57F, 0.0F, 0, 14, 3.0D);
		assertTrue(count(deep, Block.lavaBlock.blockId) > 0);
		for (int column = 0; column < 256; column++) {
			for (int y = 0; y < 10; y++) {
				assertTrue(deep[column * 128 + y] != 0);
			}
		}

		// Dirt up to y 43 under grass at y 44; after carving from y 44, some column below the old
		// surface must show grass with air directly above it, so the cut floor is regrown.
		byte[] data = new byte[16 * 16 * 128];
		for (int column = 0; column < 256; column++) {
			for (int y = 0; y < 45; y++) {
				data[column * 128 + y] = (byte) (y < 44 ? Block.dirtBlock.blockId : Block.grassBlock.blockId);
			}
		}
		ravine.carveRavine(3L, 0, 0, data, 8.0D, 44.0D, 2.0D, 5.0F, 1.57F, 0.0F, 0, 14, 1.0D);
		boolean regrown = false;
		for (int column = 0; column < 256; column++) {
			for (int y = 1; y < 44; y++) {
				regrown |= data[column * 128 + y] == Block.grassBlock.blockId && data[column * 128 + y + 1] == 0;
			}
		}
		assertTrue(regrown);
	}

	@Test
	public void ravineNeverCutsBesideWater() {
		// A water layer at y 40 spans all 256 columns. Carving at that height must change nothing:
		// all 256 water blocks stay and y 39 and 41 remain solid everywhere. The same carve
		// started at y 80, well above the water, must open some air, so the earlier refusal comes
		// from the water rather than from the arguments.
		RavineGenerator ravine = new RavineGenerator();
		byte[] data = stoneChunk();
		for (int column = 0; column < 256; column++) {
			data[column * 128 + 40] = (byte) Block.waterBlock.blockId;
		}
		ravine.carveRavine(3L, 0, 0, data, 8.0D, 40.0D, 2.0D, 5.0F, 1.57F, 0.0F, 0, 14, 3.0D);
		assertEquals(256, count(data, Block.waterBlock.blockId));
		for (int column = 0; column < 256; column++) {
			assertTrue(data[column * 128 + 39] != 0 && data[column * 128 + 41] != 0);
		}
		ravine.carveRavine(3L, 0, 0, data, 8.0D, 80.0D, 2.0D, 5.0F, 1.57F, 0.0F, 0, 14, 1.0D);
		assertTrue(count(data, 0) > 0);
	}
	@Test
	public void flowersAreScatteredOnlyOnGrassUnderOpenSky() {
		// Grass covers the western half, x 0 to 7, and stone the eastern half; every flower placed
		// must sit at y 64 on the grass side.
		World world = world();
		fill(world, 0, 63, 0, 7, 63, 15, Block.grassBlock.blockId);
		fill(world, 8, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		assertTrue(new ClusterFeature(Block.flowerBlock.blockId).generate(world, new Random(2L), 8, 64, 8));
		int flowers = count(world, Block.flowerBlock.blockId);
		assertTrue(flowers > 5);
		assertEquals(flowers, count(world, 0, 64, 0, 7, 64, 15, Block.flowerBlock.blockId));
	}

	@Test
	public void plantsGoOnlyWhereTheirBlockMayStand() {
		// Tall grass with metadata 1 must appear more than twenty times, only at y 64 over the
		// grass area and never on the sand to its south. Cactus on the sand stays within y 64 to
		// 66, and no two cacti stand side by side in x at ground level. After the tall grass is
		// cleared, pumpkins go only on top of the grass at y 64.
		World world = world();
		fill(world, 0, 63, 0, 15, 63, 15, Block.grassBlock.blockId);
		fill(world, 0, 63, 16, 15, 63, 31, Block.sandBlock.blockId);
		new ScatterBlockPatch(Block.tallGrassBlock.blockId, 1).generate(world, new Random(1L), 8, 70, 8);
		int grass = count(world, 0, 64, 0, 15, 64, 15, Block.tallGrassBlock.blockId);
		assertTrue(grass > 20);
		assertEquals(grass, count(world, Block.tallGrassBlock.blockId));
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				assertTrue(world.getBlockId(x, 64, z) == 0 || world.getBlockMetadata(x, 64, z) == 1);
			}
		}

		new TallPlantFeature().generate(world, new Random(1L), 8, 64, 24);
		int cactus = count(world, Block.cactusBlock.blockId);
		assertTrue(cactus > 0);
		assertEquals(cactus, count(world, 0, 64, 16, 15, 66, 31, Block.cactusBlock.blockId));
		for (int x = 0; x < 16; x++) {
			for (int z = 16; z < 32; z++) {
				if (world.getBlockId(x, 64, z) == Block.cactusBlock.blockId) {
					assertTrue(world.getBlockId(x + 1, 64, z) != Block.cactusBlock.blockId);
				}
			}
		}

		fill(world, 0, 64, 0, 15, 64, 15, 0);
		new ScatterPlantFeature().generate(world, new Random(1L), 8, 64, 8);
		int pumpkins = count(world, Block.pumpkinBlock.blockId);
		assertTrue(pumpkins > 0);
		assertEquals(pumpkins, count(world, 0, 64, 0, 15, 64, 15, Block.pumpkinBlock.blockId));
	}

	@Test
	public void reedsGrowBesideWaterAndLilyPadsFloatOnStillWater() {
		// A one-block-wide line of water at x 8 runs through the grass; reeds must grow in columns
		// x 7 to 9 and never in the water column itself.
		World world = world();
		fill(world, 0, 63, 0, 15, 63, 15, Block.grassBlock.blockId);
		fill(world, 8, 63, 0, 8, 63, 15, Block.waterBlock.blockId);
		new ReedFeature().generate(world, new Random(4L), 8, 64, 8);
		int reeds = count(world, Block.reedsBlock.blockId);
		assertTrue(reeds >= 2);
		assertEquals(reeds, count(world, 7, 64, 0, 9, 67, 15, Block.reedsBlock.blockId));
		assertEquals(0, count(world, 8, 64, 0, 8, 67, 15, Block.reedsBlock.blockId));

		// Updates are suppressed so the flowing water stays in place; lily pads must all land on
		// the water, z 4 and beyond, and none on the grass strip z 0 to 3.
		World pond = world();
		pond.suppressUpdates = true;
		fill(pond, 0, 63, 0, 15, 63, 15, Block.waterFlowingBlock.blockId);
		fill(pond, 0, 63, 0, 15, 63, 3, Block.grassBlock.blockId);
		new ClusterFeature2().generate(pond, new Random(4L), 8, 64, 8);
		int pads = count(pond, Block.lilyPadBlock.blockId);
		assertTrue(pads > 0);
		assertEquals(pads, count(pond, 0, 64, 4, 15, 64, 15, Block.lilyPadBlock.blockId));
	}

	@Test
	public void vinesClimbAWallFacingIt() {
		// A stone wall seven blocks tall at z 9 stands beside the column at z 8; the vine must
		// cover exactly those seven heights, with metadata 1, and nothing else.
		World world = world();
		fill(world, 8, 64, 9, 8, 70, 9, Block.stoneBlock.blockId);
		new VineFeature().generate(world, new Random(1L), 8, 64, 8);
		assertEquals(7, column(world, 8, 64, 8, Block.vineBlock.blockId));
		assertEquals(1, world.getBlockMetadata(8, 66, 8));
		assertEquals(7, count(world, Block.vineBlock.blockId));
	}

	@Test
	public void disksReplaceGroundAroundWaterOnly() {
		// The radius 4 disk centred on a water block turns at least 36 dirt blocks to clay and
		// leaves both the corner (4, 61, 4) and the water alone. Started again at y 60, under the
		// water, it refuses and adds no clay.
		World world = world();
		fill(world, 0, 60, 0, 15, 62, 15, Block.dirtBlock.blockId);
		world.setBlock(8, 61, 8, Block.waterBlock.blockId);
		assertTrue(new DiskFeature(4).generate(world, new Random(1L), 8, 61, 8));
		int clay = count(world, Block.clayBlock.blockId);
		assertTrue(clay >= 3 * 12);
		assertEquals(Block.dirtBlock.blockId, world.getBlockId(4, 61, 4));
		assertEquals(Block.waterBlock.blockId, world.getBlockId(8, 61, 8));
		assertFalse(new DiskFeature(4).generate(world, new Random(1L), 8, 60, 8));
		assertEquals(clay, count(world, Block.clayBlock.blockId));

		// The radius 5 sand circle replaces all five grass blocks of the column (9, y, 8) from y
		// 59 to 63, but leaves the far corner x and z 0 to 3 untouched.
		World beach = world();
		fill(beach, 0, 59, 0, 15, 63, 15, Block.grassBlock.blockId);
		beach.setBlock(8, 61, 8, Block.waterBlock.blockId);
		assertTrue(new CircleReplaceFeature(5, Block.sandBlock.blockId).generate(beach, new Random(1L), 8, 61, 8));
		int sand = count(beach, Block.sandBlock.blockId);
		assertTrue(sand >= 5 * 12);
		assertEquals(5, count(beach, 9, 59, 8, 9, 63, 8, Block.sandBlock.blockId));
		assertEquals(0, count(beach, 0, 59, 0, 3, 63, 3, Block.sandBlock.blockId));
	}

	@Test(expected = IllegalArgumentException.class)
	public void diskOfRadiusTwoCannotRollItsSize() {
		World world = world();
		world.setBlock(8, 61, 8, Block.waterBlock.blockId);
		new DiskFeature(2).generate(world, new Random(1L), 8, 61, 8);
	}

	@Test
	public void springOpensOnlyInAWallWithOneOpenSide() {
		// Inside a 5 x 3 x 5 stone cube with one air block beside (8, 41, 8), the spring succeeds,
		// leaves BlockBehavior.iceType as the material there and resets restoringBlocks to false.
		World world = world();
		fill(world, 6, 40, 6, 10, 42, 10, Block.stoneBlock.blockId);
		world.setBlock(9, 41, 8, 0);
		assertTrue(new PlantOnLogFeature(Block.waterBlock.blockId).generate(world, new Random(1L), 8, 41, 8));
		assertSame(BlockBehavior.iceType, world.getMaterial(8, 41, 8));
		assertFalse(world.restoringBlocks);

		// At (8, 41, 10), already air with two open sides, the call returns true but leaves air;
		// at y 43, above the cube, it refuses.
		world.setBlock(7, 41, 10, 0);
		world.setBlock(8, 41, 10, 0);
		assertTrue(new PlantOnLogFeature(Block.waterBlock.blockId).generate(world, new Random(1L), 8, 41, 10));
		assertEquals(0, world.getBlockId(8, 41, 10));
		assertFalse(new PlantOnLogFeature(Block.waterBlock.blockId).generate(world, new Random(1L), 8, 43, 8));
	}

	@Test
	public void bonusChestStandsOnTheGroundFilledAndRingedWithTorches() {
		// Dropped from y 70 onto grass at y 63, the chest and its four torches must all stand at y
		// 64. The chest's tile entity is the first one loaded and must hold at least one stick. In
		// an empty world with no ground the feature refuses.
		World world = world();
		fill(world, 0, 63, 0, 15, 63, 15, Block.grassBlock.blockId);
		EntityItem[] loot = {new EntityItem(Item.stick.itemId, 0, 1, 3, 10)};
		assertTrue(new ChestFeature(loot, 10).generate(world, new Random(1L), 8, 70, 8));
		assertEquals(1, count(world, Block.chestBlock.blockId));
		assertEquals(4, count(world, Block.torchBlock.blockId));
		assertEquals(5, count(world, 0, 64, 0, 15, 64, 15, Block.chestBlock.blockId) + count(world, 0, 64, 0, 15, 64, 15, Block.torchBlock.blockId));
		ChestEntity chest = (ChestEntity) world.loadedTileEntityList.get(0);
		int sticks = 0;
		for (int i = 0; i < chest.getSizeInventory(); i++) {
			sticks += chest.getStackInSlot(i) == null ? 0 : chest.getStackInSlot(i).stackSize;
		}
		assertTrue(sticks > 0);

		assertFalse(new ChestFeature(loot, 10).generate(world(), new Random(1L), 8, 70, 8));
	}

	/**
	 * Populates the chunks inside the region of 8 x 8 chunks and counts, in their blocks, those of
	 * the id with the metadata (any for -1).
	 */
	static int populate(World world, int regionX, int regionZ, int id, int meta) {
		// Requests chunks 1 to 7 of the region on each axis, skipping chunk 0; for regionX = -1
		// that is chunks -7 to -1.
		for (int x = regionX * 8 + 1; x <= regionX * 8 + 7; x++) {
			for (int z = regionZ * 8 + 1; z <= regionZ * 8 + 7; z++) {
				world.getChunkFromChunkCoords(x, z);
			}
		}
		int n = 0;
		// Counts over blocks 24 to 119 within the region, 96 per axis, at heights 60 to 127; for
		// regionX = -1 that is x from -104 to -9.
		for (int x = regionX * 128 + 24; x < regionX * 128 + 120; x++) {
			for (int z = regionZ * 128 + 24; z < regionZ * 128 + 120; z++) {
				for (int y = 60; y < 128; y++) {
					n += world.getBlockId(x, y, z) == id && (meta < 0 || world.getBlockMetadata(x, y, z) == meta) ? 1 : 0;
				}
			}
		}
		return n;
	}

	@Test
	public void aNewWorldHasFiveBiomesByRegionThatGrowTheirTreesAndADesertWell() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Explorer", GameType.CREATIVE);
		try {
			World world = minecraft.getIntegratedServer().worlds[0];
			// What each biome's decoration leaves: swamp trees' vines, spruce and jungle logs,
			// huge mushroom caps, and a well's twelve slabs.
			Textures[] biomes = {Textures.swamp, Textures.taiga, Textures.jungle, Textures.mushroom, Textures.SECOND};
			int[] ids = {Block.vineBlock.blockId, Block.logBlock.blockId, Block.logBlock.blockId, Block.brownMushroomBlockCap.blockId, Block.stoneSlabBlock.blockId};
			int[] metas = {-1, 1, 3, -1, 1};
			int[] least = {500, 100, 100, 100, 12};
			for (int i = 0; i < biomes.length; i++) {
				int most = 0;
				for (int r = 0; r < 400 && most < least[i]; r++) {
					if (world.getChunk((r % 20 - 10) * 128, (r / 20 - 10) * 128) == biomes[i]) {
						most = Math.max(most, populate(world, r % 20 - 10, r / 20 - 10, ids[i], metas[i]));
					}
				}
				assertTrue(most >= least[i]);
			}
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void desertWellIsBuiltOnSandOnly() {
		// On sand the well must hold five water blocks in a plus shape around (8, 63, 8): three
		// along z plus three along x count the centre twice, hence the - 1. A roof block at y 67,
		// twelve slabs and sandstone at (7, 65, 7) complete the shape.
		World world = world();
		fill(world, 0, 60, 0, 15, 63, 15, Block.sandBlock.blockId);
		assertTrue(new DesertWellFeature().generate(world, new Random(1L), 8, 70, 8));
		assertEquals(5, count(world, Block.waterBlock.blockId));
		assertEquals(5, count(world, 8, 63, 7, 8, 63, 9, Block.waterBlock.blockId) + count(world, 7, 63, 8, 9, 63, 8, Block.waterBlock.blockId) - 1);
		assertEquals(Block.sandStoneBlock.blockId, world.getBlockId(8, 67, 8));
		assertEquals(12, count(world, Block.stoneSlabBlock.blockId));
		assertEquals(Block.sandStoneBlock.blockId, world.getBlockId(7, 65, 7));

		// On grass, and on sand only one layer deep, the well refuses and places no sandstone.
		World grass = world();
		fill(grass, 0, 60, 0, 15, 63, 15, Block.grassBlock.blockId);
		assertFalse(new DesertWellFeature().generate(grass, new Random(1L), 8, 70, 8));
		World overhang = world();
		fill(overhang, 0, 63, 0, 15, 63, 15, Block.sandBlock.blockId);
		assertFalse(new DesertWellFeature().generate(overhang, new Random(1L), 8, 70, 8));
		assertEquals(0, count(overhang, Block.sandStoneBlock.blockId));
	}
	@Test
	public void glowstoneNeedsAnAirStartUnderNetherrack() {
		WorldFeature[] clusters = {new PatchGenerator(), new VeinGenerator()};
		for (int i = 0; i < clusters.length; i++) {
			World world = world();
			assertFalse(clusters[i].generate(world, new Random(2L), 8, 79, 8));
			world.setBlock(8, 80, 8, Block.netherrackBlock.blockId);
			world.setBlock(8, 79, 8, Block.netherrackBlock.blockId);
			assertFalse(clusters[i].generate(world, new Random(2L), 8, 79, 8));
			assertEquals(0, count(world, Block.glowstoneBlock.blockId));
			assertTrue(clusters[i].generate(world, new Random(2L), 8, 78, 8));
			assertTrue(count(world, Block.glowstoneBlock.blockId) > 1);
		}
	}

	@Test
	public void fireLightsOnlyOnNetherrackAndLavaHidesInFullyWalledPockets() {
		// Netherrack lies on the western half and stone on the eastern; fire must appear, and only
		// on top of the netherrack.
		World world = world();
		fill(world, 0, 63, 0, 7, 63, 15, Block.netherrackBlock.blockId);
		fill(world, 8, 63, 0, 15, 63, 15, Block.stoneBlock.blockId);
		new ScatterGenerator().generate(world, new Random(3L), 8, 64, 8);
		int fire = count(world, Block.fireBlock.blockId);
		assertTrue(fire > 0);
		assertEquals(fire, count(world, 0, 64, 0, 7, 64, 15, Block.fireBlock.blockId));

		// The lava pocket follows the spring's rules: with the single opening below (8, 41, 8) the
		// block there gets BlockBehavior.waterType as its material. At (9, 41, 9), with two open
		// neighbours, the call returns true but leaves netherrack, and at y 43, above the cube, it
		// refuses.
		World rock = world();
		fill(rock, 6, 40, 6, 10, 42, 10, Block.netherrackBlock.blockId);
		rock.setBlock(8, 40, 8, 0);
		assertTrue(new PlantGenerator(Block.lavaBlock.blockId).generate(rock, new Random(1L), 8, 41, 8));
		assertSame(BlockBehavior.waterType, rock.getMaterial(8, 41, 8));
		rock.setBlock(9, 41, 8, 0);
		rock.setBlock(9, 40, 9, 0);
		assertTrue(new PlantGenerator(Block.lavaBlock.blockId).generate(rock, new Random(1L), 9, 41, 9));
		assertEquals(Block.netherrackBlock.blockId, rock.getBlockId(9, 41, 9));
		assertFalse(new PlantGenerator(Block.lavaBlock.blockId).generate(rock, new Random(1L), 8, 43, 8));
	}

	@Test
	public void pillarNeedsFlatGroundUnderItsWholeDisc() {
		// On a full end stone floor the obsidian pillar stands 6 to 37 blocks tall with bedrock on
		// top, and its crystal is centred on x 8.5 at the bedrock's height.
		World world = world();
		fill(world, 0, 60, 0, 15, 60, 15, Block.endStoneBlock.blockId);
		Random random = new Random(4L);
		assertTrue(new PillarFeature(Block.endStoneBlock.blockId).generate(world, random, 8, 61, 8));
		int height = column(world, 8, 61, 8, Block.obsidianBlock.blockId);
		assertTrue(height >= 6 && height <= 37);
		assertEquals(Block.bedrockBlock.blockId, world.getBlockId(8, 61 + height, 8));
		EnderCrystal crystal = (EnderCrystal) world.loadedEntityList.get(0);
		assertEquals(8.5D, crystal.posX, 0.0D);
		assertEquals(61 + height, crystal.posY, 0.0D);

		// A ring of holes around the disc's centre makes the pillar refuse, as does a start at the
		// floor's own height; neither places obsidian or spawns a crystal.
		World edge = world();
		fill(edge, 0, 60, 0, 15, 60, 15, Block.endStoneBlock.blockId);
		fill(edge, 6, 60, 6, 10, 60, 10, 0);
		edge.setBlock(8, 60, 8, Block.endStoneBlock.blockId);
		assertFalse(new PillarFeature(Block.endStoneBlock.blockId).generate(edge, new Random(4L), 8, 61, 8));
		assertEquals(0, count(edge, Block.obsidianBlock.blockId));
		assertFalse(new PillarFeature(Block.endStoneBlock.blockId).generate(edge, new Random(4L), 3, 60, 3));
		assertTrue(edge.loadedEntityList.isEmpty());
	}

	@Test
	public void mineshaftsStartByChanceAndNeverNearTheOrigin() {
		// With chance "1" every draw succeeds except at the origin chunk; far chunks such as (80,
		// -3) and (-2, -90) accept. A chance that is not a number falls back to a default rate: of
		// 2000 draws at one chunk, between 6 and 59 must succeed.
		Map options = new HashMap();
		options.put("chance", "1");
		MineshaftGenerator always = new MineshaftGenerator(options);
		always.random = new Random(1L);
		assertFalse(always.canGenerateAt(0, 0));
		assertTrue(always.canGenerateAt(80, -3));
		assertTrue(always.canGenerateAt(-2, -90));
		options.put("chance", "often");
		MineshaftGenerator fallback = new MineshaftGenerator(options);
		fallback.random = new Random(1L);
		int starts = 0;
		for (int i = 0; i < 2000; i++) {
			starts += fallback.canGenerateAt(200, 200) ? 1 : 0;
		}
		assertTrue(starts > 5 && starts < 60);
	}

	@Test
	public void corridorShortensToFitAndIsRefusedWhenNoSectionFits() {
		// An existing piece fills z 5 to 9 in front of a new corridor whose entrance is at z 0, so
		// findBox shortens the box to z 0 to 4; when no section length fits, it returns null.
		List pieces = new ArrayList();
		pieces.add(new MineshaftCorridor(0, new Random(1L), new BoundingBox(0, 40, 5, 2, 42, 9), 0));
		BoundingBox box = MineshaftCorridor.findBox(pieces, new Random(1L), 0, 40, 0, 0);
		assertEquals(0, box.minZ);
		assertEquals(4, box.maxZ);
		assertNull(MineshaftCorridor.findBox(pieces, new Random(1L), 0, 40, 12, 2));
	}

	@Test
	public void corridorTouchingLiquidIsNotBuilt() {
		// A water block directly above the corridor's box, at y 38 over its top at y 37, makes the
		// corridor refuse, and no stone in the area is cut to air.
		World world = world();
		fill(world, 0, 30, 0, 15, 40, 31, Block.stoneBlock.blockId);
		world.setBlock(5, 38, 6, Block.waterBlock.blockId);
		MineshaftCorridor corridor = new MineshaftCorridor(0, new Random(5L), new BoundingBox(4, 35, 2, 6, 37, 16), 0);
		assertFalse(corridor.addComponentParts(world, new Random(5L), new BoundingBox(0, 0, 0, 15, 255, 31)));
		assertEquals(0, count(world, 0, 30, 0, 15, 40, 31, 0));
	}

	@Test
	public void spiderCorridorHasWebsAndOneCaveSpiderSpawnerAndRailsLieOnFloors() {
		// Searches for a seed whose first two draws are nonzero out of 3 and zero out of 23, the
		// draws this test takes as choosing a spider corridor. Building through two clip boxes
		// split between z 8 and 9 must still give exactly one cave spider spawner, more than five
		// webs and no rails.
		long seed = 0;
		while (true) {
			Random random = new Random(seed);
			if (random.nextInt(3) != 0 && random.nextInt(23) == 0) {
				break;
			}
			seed++;
		}
		World world = world();
		fill(world, 0, 30, 0, 15, 40, 31, Block.stoneBlock.blockId);
		BoundingBox box = new BoundingBox(4, 35, 2, 6, 37, 16);
		MineshaftCorridor spiders = new MineshaftCorridor(0, new Random(seed), box, 0);
		BoundingBox all = new BoundingBox(0, 0, 0, 15, 255, 31);
		assertTrue(spiders.addComponentParts(world, new Random(5L), new BoundingBox(0, 0, 0, 15, 255, 8)));
		assertTrue(spiders.addComponentParts(world, new Random(6L), new BoundingBox(0, 0, 9, 15, 255, 31)));
		assertTrue(count(world, Block.webBlock.blockId) > 5);
		assertEquals(1, count(world, Block.mobSpawnerBlock.blockId));
		SpawnerTileEntity spawner = (SpawnerTileEntity) world.loadedTileEntityList.get(0);
		assertEquals("CaveSpider", spawner.mobName);
		assertEquals(0, count(world, Block.railBlock.blockId));

		// Moves on to a seed whose first draw out of 3 is zero; the corridor along x in
		// orientation 1 must lay over five rails, all at y 35 on its middle line z 5 and all with
		// metadata 1.
		while (new Random(seed).nextInt(3) != 0) {
			seed++;
		}
		World railed = world();
		fill(railed, 0, 30, 0, 15, 40, 31, Block.stoneBlock.blockId);
		MineshaftCorridor rails = new MineshaftCorridor(0, new Random(seed), new BoundingBox(2, 35, 4, 16, 37, 6), 1);
		assertTrue(rails.addComponentParts(railed, new Random(5L), all));
		int laid = count(railed, 2, 35, 5, 15, 35, 5, Block.railBlock.blockId);
		assertTrue(laid > 5);
		assertEquals(laid, count(railed, Block.railBlock.blockId));
		for (int x = 2; x < 16; x++) {
			assertTrue(railed.getBlockId(x, 35, 5) != Block.railBlock.blockId || railed.getBlockMetadata(x, 35, 5) == 1);
		}
	}
	/**
	 * Counts the chunks of the size x size square starting at (fromX, fromZ) where a village may
	 * start.
	 */
	static int villageChunks(ScatteredFeature villages, int fromX, int fromZ, int size) {
		int found = 0;
		for (int x = fromX; x < fromX + size; x++) {
			for (int z = fromZ; z < fromZ + size; z++) {
				found += villages.canGenerateAt(x, z) ? 1 : 0;
			}
		}
		return found;
	}

	/**
	 * Planner settings on the world's chunk manager, with a fresh piece list drawn for size 0 from
	 * the same Random.
	 */
	static GeneratorSettings village(World world, Random random) {
		return new GeneratorSettings(world.getChunkManager(), 0, random, 2, 2, RoomPlanner.createPieceList(random, 0), 0);
	}

	/** A world of plains everywhere, where villages may stand. */
	static World plains() {
		World world = world();
		world.provider.skyRenderer = new SkyRenderer(Textures.FIRST, 0.5F, 0.5F);
		return world;
	}

	@Test
	public void regionsRoundTowardNegativeInfinityAndTheirSizeComesFromTheOptions() {
		// With default options, both 32 x 32 chunk squares, x from -32 with z from -32 or from 0,
		// hold exactly one start, so regions line up at -32 and 0 instead of splitting around
		// zero. With options distance 3 and size -2, each 9 x 9 square from 0 or -9 holds one
		// start and the 18 x 18 square from -9 holds four.
		ScatteredFeature villages = new ScatteredFeature();
		villages.world = plains();
		assertEquals(1, villageChunks(villages, -32, -32, 32));
		assertEquals(1, villageChunks(villages, -32, 0, 32));
		Map options = new HashMap();
		options.put("distance", "3");
		options.put("size", "-2");
		ScatteredFeature close = new ScatteredFeature(options);
		close.world = villages.world;
		assertEquals(1, villageChunks(close, 0, 0, 9));
		assertEquals(1, villageChunks(close, -9, 9, 9));
		assertEquals(4, villageChunks(close, -9, -9, 18));
	}

	@Test
	public void villagePieceListIsCappedAndTheCapsGrowWithTheSize() {
		// For sizes 0 to 2 every limit starts with a count of 0 and a positive cap. ShrineRoom's
		// cap must fall within 2 + size to 5 + 3 * size (for size 2, 4 to 11), and CellarRoom has
		// weight 4 with a cap within 2 + size to 4 + 2 * size.
		for (int size = 0; size < 3; size++) {
			List limits = RoomPlanner.createPieceList(new Random(size), size);
			for (int i = 0; i < limits.size(); i++) {
				PieceLimit limit = (PieceLimit) limits.get(i);
				assertTrue(limit.limit > 0);
				assertEquals(0, limit.count);
				if (limit.pieceClass == ShrineRoom.class) {
					assertTrue(limit.limit >= 2 + size && limit.limit <= 5 + size * 3);
				}
				if (limit.pieceClass == CellarRoom.class) {
					assertEquals(4, limit.weight);
					assertTrue(limit.limit >= 2 + size && limit.limit <= 4 + size * 2);
				}
			}
		}
	}

	@Test
	public void houseDrawsStopAtEachTypesCapThenFallBackToLampPosts() {
		// Caps are recorded by class before any draw. Each of 121 tries on a 20-block grid from
		// -100 to 100 adds its piece both to the list and to the pending pieces. By the end every
		// drawn class other than SmallStorage must sit exactly at its cap, more than three classes
		// must appear, and SmallStorage must have been drawn as the fallback. Positions 300 blocks
		// out, or a last argument of 51, must yield null.
		World world = plains();
		Random random = new Random(2L);
		GeneratorSettings settings = village(world, random);
		List pieces = new ArrayList();
		pieces.add(settings);
		Map caps = new HashMap();
		for (int i = 0; i < settings.pieceLimits.size(); i++) {
			PieceLimit limit = (PieceLimit) settings.pieceLimits.get(i);
			caps.put(limit.pieceClass, Integer.valueOf(limit.limit));
		}
		Map counts = new HashMap();
		boolean lampPost = false;
		for (int x = -100; x <= 100; x += 20) {
			for (int z = -100; z <= 100; z += 20) {
				StructurePiece piece = RoomPlanner.tryAddPiece(settings, pieces, random, x, 64, z, 0, 1);
				if (piece == null) {
					continue;
				}
				assertTrue(pieces.contains(piece) && settings.pendingPieces.contains(piece));
				lampPost |= piece instanceof SmallStorage;
				Integer n = (Integer) counts.get(piece.getClass());
				counts.put(piece.getClass(), Integer.valueOf(n == null ? 1 : n.intValue() + 1));
			}
		}
		assertTrue(lampPost);
		for (Iterator it = counts.keySet().iterator(); it.hasNext();) {
			Class type = (Class) it.next();
			if (type != SmallStorage.class) {
				assertEquals(caps.get(type), counts.get(type));
			}
		}
		assertTrue(counts.size() > 3);
		assertNull(RoomPlanner.tryAddPiece(settings, pieces, random, 300, 64, 0, 0, 1));
		assertNull(RoomPlanner.tryAddPiece(settings, pieces, random, 0, 64, 300, 0, 1));
		assertNull(RoomPlanner.tryAddPiece(settings, pieces, random, 150, 64, 150, 0, 51));
	}

	@Test
	public void sandyVillagesBuildInSandstone() {
		// With remapBlocks on, the house must contain no cobblestone, planks or logs and more than
		// 30 sandstone; the sandstone at (5, 67, 4) carries metadata 2 and the block at (4, 68, 4)
		// metadata 0.
		World world = world();
		fill(world, 0, 63, 0, 15, 63, 15, Block.grassBlock.blockId);
		Random random = new Random(4L);
		GeneratorSettings settings = village(world, random);
		settings.remapBlocks = true;
		CellarRoom house = CellarRoom.create(settings, new ArrayList(), random, 4, 64, 4, 0, 1);
		assertTrue(house.addComponentParts(world, random, new BoundingBox(0, 0, 0, 15, 255, 15)));
		assertEquals(0, count(world, Block.cobblestoneBlock.blockId) + count(world, Block.woodPlanksBlock.blockId) + count(world, Block.logBlock.blockId));
		assertTrue(count(world, Block.sandStoneBlock.blockId) > 30);
		assertEquals(2, world.getBlockMetadata(5, 67, 4));
		assertEquals(Block.sandStoneBlock.blockId, world.getBlockId(5, 67, 4));
		assertEquals(0, world.getBlockMetadata(4, 68, 4));
	}
	/**
	 * A stone mass spanning x and z -4 to 24 and y 30 to 50, surrounding the stronghold pieces
	 * built at (8, 40, 0).
	 */
	static World rock() {
		World world = world();
		fill(world, -4, 30, -4, 24, 50, 24, Block.stoneBlock.blockId);
		return world;
	}

	/**
	 * A clip box large enough to hold every piece in these tests, so nothing built against it is
	 * cut off.
	 */
	static final BoundingBox ALL = new BoundingBox(-32, 0, -32, 47, 255, 47);

	@Test
	public void portalRoomHasTwelveFramesAroundLavaAndOneSilverfishSpawner() {
		// The room is built in two passes through clip boxes split between z 7 and 8 and must
		// still come out whole: twelve frames, one silverfish spawner, at least 15 lava blocks,
		// and an iron fence at (8, 40, 0) with air beside it. The frames ring the pool on x 7 and
		// 11 and z 8 and 12; the low two bits of each frame's metadata are 0 on z 8, 2 on z 12, 3
		// on x 7 and 1 otherwise.
		World world = rock();
		SpawnerRoom room = SpawnerRoom.create(new ArrayList(), new Random(3L), 8, 40, 0, 0, 1);
		assertTrue(room.addComponentParts(world, new Random(3L), new BoundingBox(-32, 0, -32, 47, 255, 7)));
		assertTrue(room.addComponentParts(world, new Random(4L), new BoundingBox(-32, 0, 8, 47, 255, 47)));
		assertEquals(12, count(world, Block.endPortalFrameBlock.blockId));
		assertEquals(1, count(world, Block.mobSpawnerBlock.blockId));
		assertEquals("Silverfish", ((SpawnerTileEntity) world.loadedTileEntityList.get(0)).mobName);
		assertTrue(count(world, Block.lavaBlock.blockId) >= 9 + 6);
		assertEquals(Block.ironFenceBlock.blockId, world.getBlockId(8, 40, 0));
		assertEquals(0, world.getBlockId(9, 40, 0));
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				if (world.getBlockId(x, 42, z) == Block.endPortalFrameBlock.blockId) {
					assertEquals(z == 8 ? 0 : z == 12 ? 2 : x == 7 ? 3 : 1, world.getBlockMetadata(x, 42, z) & 3);
					assertTrue(x == 7 || x == 11 || z == 8 || z == 12);
				}
			}
		}
	}

	@Test
	public void strongholdWallsMixPlainCrackedAndMossyBricksWithHiddenSilverfish() {
		// Walks every block of the room's box. Bricks are tallied by metadata, monster eggs must
		// carry metadata 2, and shell blocks away from the two end walls must all be brick or egg.
		// The tallies must fall strictly: plain > metadata 1 > metadata 2 > eggs > 0. The doorway
		// cell two in and one up from the corner is air, and four iron doors stand in the room.
		World world = rock();
		RoomPiece room = RoomPiece.createRoom(new ArrayList(), new Random(1L), 8, 40, 0, 0, 1);
		assertTrue(room.addComponentParts(world, new Random(1L), ALL));
		int[] variants = new int[3];
		int eggs = 0;
		BoundingBox box = room.getBoundingBox();
		for (int x = box.minX; x <= box.maxX; x++) {
			for (int y = box.minY; y <= box.maxY; y++) {
				for (int z = box.minZ; z <= box.maxZ; z++) {
					boolean shell = x == box.minX || x == box.maxX || y == box.minY || y == box.maxY || z == box.minZ || z == box.maxZ;
					int id = world.getBlockId(x, y, z);
					if (id == Block.smoothStoneBrickBlock.blockId) {
						variants[world.getBlockMetadata(x, y, z)]++;
					} else if (id == Block.monsterEggBlock.blockId) {
						eggs++;
						assertEquals(2, world.getBlockMetadata(x, y, z));
					}
					if (shell && z > box.minZ && z < box.maxZ) {
						assertTrue(id == Block.smoothStoneBrickBlock.blockId || id == Block.monsterEggBlock.blockId);
					}
				}
			}
		}
		assertTrue(variants[0] > variants[1] && variants[1] > variants[2] && variants[2] > eggs && eggs > 0);
		assertEquals(0, world.getBlockId(box.minX + 2, box.minY + 1, box.minZ + 5));
		assertEquals(4, count(world, Block.ironDoorBlock.blockId));
	}

	@Test
	public void strongholdRoomsRefuseTheDepthsOverlapsAndLiquidNextToThem() {
		// A cross hall at y 10 and a treasure room at y 11 are refused as too deep, and once the
		// hall is in the list, three pieces placed where they would overlap it return null. Lava
		// just outside the hall's east wall makes building refuse without placing any brick.
		List pieces = new ArrayList();
		assertNull(CrossHallPiece.createCrossHall(pieces, new Random(1L), 8, 10, 8, 0, 1));
		assertNull(TreasureRoomPiece.createTreasureRoom(pieces, new Random(1L), 8, 11, 8, 0, 1));
		CrossHallPiece hall = CrossHallPiece.createCrossHall(pieces, new Random(1L), 8, 40, 8, 0, 1);
		pieces.add(hall);
		assertNull(EntryHallPiece.createEntryHall(pieces, new Random(1L), 8, 40, 10, 1, 1));
		assertNull(MainHallPiece.createMainHall(pieces, new Random(1L), 9, 40, 14, 2, 1));
		assertNull(SpawnerRoom.create(pieces, new Random(1L), 8, 40, 14, 0, 1));

		World world = rock();
		world.setBlock(hall.getBoundingBox().maxX + 1, 41, 10, Block.lavaBlock.blockId);
		assertFalse(hall.addComponentParts(world, new Random(1L), ALL));
		assertEquals(0, count(world, Block.smoothStoneBrickBlock.blockId));
	}

	@Test
	public void doorwaysAreOpeningsWoodOrIronDoorsWithButtonsOrGrates() {
		// Each doorway is placed at local (0, 1, z) of the room, which here lands at x 4 to 6 and
		// y 40 to 42 of the world. An opening is 9 air cells; a wood door fills the bottom centre,
		// its upper half at metadata 8, with 7 bricks around it; an iron door gets stone buttons
		// on both sides with metadata 4 and 3; grates put 7 iron fences with the centre left open.
		World world = rock();
		SpawnerRoom room = SpawnerRoom.create(new ArrayList(), new Random(3L), 8, 40, 0, 0, 1);
		room.placeDoor(world, new Random(1L), ALL, DoorType.OPENING, 0, 1, 0);
		assertEquals(9, count(world, 4, 40, 0, 6, 42, 0, 0));
		room.placeDoor(world, new Random(1L), ALL, DoorType.WOOD_DOOR, 0, 1, 2);
		assertEquals(Block.woodDoorBlock.blockId, world.getBlockId(5, 40, 2));
		assertEquals(8, world.getBlockMetadata(5, 41, 2));
		assertEquals(7, count(world, 4, 40, 2, 6, 42, 2, Block.smoothStoneBrickBlock.blockId));
		room.placeDoor(world, new Random(1L), ALL, DoorType.IRON_DOOR, 0, 1, 5);
		assertEquals(Block.ironDoorBlock.blockId, world.getBlockId(5, 40, 5));
		assertEquals(Block.stoneButtonBlock.blockId, world.getBlockId(6, 41, 4));
		assertEquals(Block.stoneButtonBlock.blockId, world.getBlockId(6, 41, 6));
		assertEquals(3, world.getBlockMetadata(6, 41, 6));
		assertEquals(4, world.getBlockMetadata(6, 41, 4));
		room.placeDoor(world, new Random(1L), ALL, DoorType.GRATES, 0, 1, 8);
		assertEquals(7, count(world, 4, 40, 8, 6, 42, 8, Block.ironFenceBlock.blockId));
		assertEquals(0, world.getBlockId(5, 41, 8));

		// Of 5000 random door types, the first must come up about 40 percent of the time, between
		// 1800 and 2200, and each other type over 800 times.
		int[] types = new int[4];
		Random random = new Random(5L);
		for (int i = 0; i < 5000; i++) {
			types[room.randomDoorType(random).ordinal()]++;
		}
		assertTrue(types[0] > 1800 && types[0] < 2200);
		assertTrue(types[1] > 800 && types[2] > 800 && types[3] > 800);
	}

	@Test
	public void crossingRoomsHoldAPillarAFountainOrAStoreroomWithAChest() {
		// Tries seeds until all five variants have appeared, up to 40. Variant 0 has four torches
		// and eight slabs, 1 a water block on a brick at (9, 43, 5), 2 a filled chest and three
		// ladders, and the remaining two have no torch, water or chest. A variant not met within
		// 40 seeds fails the final loop.
		boolean[] seen = new boolean[5];
		for (long seed = 0; seed < 40 && !(seen[0] && seen[1] && seen[2] && seen[3] && seen[4]); seed++) {
			World world = rock();
			TreasureRoomPiece room = TreasureRoomPiece.createTreasureRoom(new ArrayList(), new Random(seed), 8, 40, 0, 0, 1);
			assertTrue(room.addComponentParts(world, new Random(seed), ALL));
			seen[room.variant] = true;
			int torches = count(world, Block.torchBlock.blockId);
			if (room.variant == 0) {
				assertEquals(4, torches);
				assertEquals(8, count(world, Block.stoneSlabBlock.blockId));
			} else if (room.variant == 1) {
				assertEquals(Block.waterBlock.blockId, world.getBlockId(9, 43, 5));
				assertEquals(Block.smoothStoneBrickBlock.blockId, world.getBlockId(9, 42, 5));
			} else if (room.variant == 2) {
				assertEquals(1, count(world, Block.chestBlock.blockId));
				assertEquals(3, count(world, Block.ladderBlock.blockId));
				ChestEntity chest = (ChestEntity) world.loadedTileEntityList.get(0);
				boolean filled = false;
				for (int i = 0; i < chest.getSizeInventory(); i++) {
					filled |= chest.getStackInSlot(i) != null;
				}
				assertTrue(filled);
			} else {
				assertEquals(0, torches + count(world, Block.waterBlock.blockId) + count(world, Block.chestBlock.blockId));
			}
		}
		for (int i = 0; i < 5; i++) {
			assertTrue(seen[i]);
		}
	}

	@Test
	public void stairwaysLeadFromTheUpperDoorDownToTheLowerOne() {
		// The stairs descend one step per block of z: at z 1 + i the stair sits at y 39 - i with
		// air above, for i from 0 to 5, eighteen stair blocks in all, and the floor cell at (8,
		// 34, 7) in front of the lower door is air.
		World world = rock();
		EntryHallPiece stairs = EntryHallPiece.createEntryHall(new ArrayList(), new Random(1L), 8, 40, 0, 0, 1);
		assertTrue(stairs.addComponentParts(world, new Random(1L), ALL));
		assertEquals(18, count(world, Block.stoneStairsBlock.blockId));
		for (int i = 0; i < 6; i++) {
			assertEquals(Block.stoneStairsBlock.blockId, world.getBlockId(8, 33 + 6 - i, 1 + i));
			assertEquals(0, world.getBlockId(8, 33 + 7 - i, 1 + i));
		}
		assertEquals(0, world.getBlockId(8, 34, 7));

		// The spiral hall has six slabs, the top one at (8, 39, 1) resting on a brick, and (8, 34,
		// 4) is open.
		World spiral = rock();
		MainHallPiece hall = MainHallPiece.createMainHall(new ArrayList(), new Random(1L), 8, 40, 0, 0, 1);
		assertTrue(hall.addComponentParts(spiral, new Random(1L), ALL));
		assertEquals(6, count(spiral, Block.stoneSlabBlock.blockId));
		assertEquals(0, spiral.getBlockId(8, 34, 4));
		assertEquals(Block.stoneSlabBlock.blockId, spiral.getBlockId(8, 39, 1));
		assertEquals(Block.smoothStoneBrickBlock.blockId, spiral.getBlockId(8, 38, 1));
	}
	/**
	 * Makes a corridor 3 x 3 in cross-section and 15 long, starting at x 10, y 40, z 20, whose box
	 * runs along z for even orientations and along x for odd ones.
	 */
	static MineshaftCorridor piece(int orientation) {
		BoundingBox box = orientation % 2 == 0 ? new BoundingBox(10, 40, 20, 12, 42, 34) : new BoundingBox(10, 40, 20, 24, 42, 22);
		return new MineshaftCorridor(0, new Random(1L), box, orientation);
	}

	@Test
	public void piecesPlaceLocalCoordinatesThroughTheirOrientationInsideTheClipBox() {
		// Local (0, 1, 1) lands at world (10, 41, 21) in orientation 0, (23, 41, 20) in 1, (10,
		// 41, 33) in 2 and (11, 41, 20) in 3. In 0 local x and z add to minX and minZ; in 2 local
		// z counts back from maxZ 34; in 1 local z counts back along x from maxX 24 while local x
		// runs along z from minZ; in 3 local z runs forward along x from minX. Reads and writes
		// outside the clip box are ignored, reads giving 0, so the dirt at local (0, 0, 0) is
		// never placed.
		int[][] expected = {{10, 21}, {23, 20}, {10, 33}, {11, 20}};
		for (int orientation = 0; orientation < 4; orientation++) {
			World world = world();
			MineshaftCorridor corridor = piece(orientation);
			corridor.placeBlock(world, Block.stoneBlock.blockId, 3, 0, 1, 1, ALL);
			assertEquals(Block.stoneBlock.blockId, world.getBlockId(expected[orientation][0], 41, expected[orientation][1]));
			assertEquals(3, world.getBlockMetadata(expected[orientation][0], 41, expected[orientation][1]));
			assertEquals(Block.stoneBlock.blockId, corridor.getBlockId(world, 0, 1, 1, ALL));
			assertEquals(0, corridor.getBlockId(world, 0, 1, 1, new BoundingBox(0, 0, 0, 5, 5, 5)));
			corridor.placeBlock(world, Block.dirtBlock.blockId, 0, 0, 0, 0, new BoundingBox(0, 0, 0, 5, 5, 5));
			assertEquals(1, count(world, Block.stoneBlock.blockId) + count(world, Block.dirtBlock.blockId));
		}
		// fillBox clears only the part of the 3 x 3 x 15 box inside a clip ending at z 25: z 20 to
		// 25 is six layers, 54 cells. The edged fill then leaves 73 dirt blocks in z 26 to 34 and
		// 8 glass blocks in all, while the carved cell (11, 41, 21) stays air.
		World world = world();
		MineshaftCorridor corridor = piece(0);
		fill(world, 0, 35, 15, 20, 45, 40, Block.stoneBlock.blockId);
		corridor.fillBox(world, new BoundingBox(0, 0, 0, 47, 255, 25), 0, 0, 0, 2, 2, 14);
		assertEquals(3 * 3 * 6, count(world, 0, 35, 15, 20, 45, 40, 0));
		corridor.fillBoxWithEdges(world, ALL, 0, 0, 0, 2, 2, 14, Block.dirtBlock.blockId, Block.glassBlockInstance.blockId, true);
		assertEquals(73, count(world, 10, 40, 26, 12, 42, 34, Block.dirtBlock.blockId));
		assertEquals(8, count(world, Block.glassBlockInstance.blockId));
		assertEquals(0, world.getBlockId(11, 41, 21));
	}

	@Test
	public void blockDataTurnsWithThePiece() {
		// Each row gives block id, metadata, then the expected metadata for orientations 0 to 3;
		// stone stairs with metadata 0 give 0, 2, 0, 2. Orientation -1 must return the metadata
		// unchanged for every row, and glass is never altered.
		int[][] cases = {{Block.stoneStairsBlock.blockId, 0, 0, 2, 0, 2}, {Block.stoneStairsBlock.blockId, 2, 3, 0, 2, 1}, {Block.ladderBlock.blockId, 2, 3, 4, 2, 5},
				{Block.woodDoorBlock.blockId, 3, 3, 0, 3, 2}, {Block.railBlock.blockId, 0, 0, 1, 0, 1}, {Block.railBlock.blockId, 1, 1, 0, 1, 0},
				{Block.stoneButtonBlock.blockId, 1, 1, 4, 1, 4}, {Block.pistonBlock.blockId, 3, 2, 5, 3, 4}, {Block.glassBlockInstance.blockId, 3, 3, 3, 3, 3}};
		for (int i = 0; i < cases.length; i++) {
			for (int orientation = 0; orientation < 4; orientation++) {
				assertEquals(i + "/" + orientation, cases[i][2 + orientation], piece(orientation).rotateBlockData(cases[i][0], cases[i][1]));
			}
			assertEquals(cases[i][1], new MineshaftCorridor(0, new Random(1L), new BoundingBox(0, 0, 0, 2, 2, 4), -1).rotateBlockData(cases[i][0], cases[i][1]));
		}
	}

	@Test
	public void chestsAndDispensersAreFilledOnceAndDispensersFaceWithThePiece() {
		// For the x-long corridor local (1, 0, 1) is world (23, 40, 21). A second chest at the
		// same spot and one outside the clip are refused, so one chest exists, and its arrows must
		// total an even count from 2 to 6.
		World world = world();
		EntityItem[] loot = {new EntityItem(Item.arrow.itemId, 0, 2, 2, 1)};
		MineshaftCorridor corridor = piece(1);
		assertTrue(corridor.placeChest(world, ALL, new Random(1L), 1, 0, 1, loot, 3));
		assertFalse(corridor.placeChest(world, ALL, new Random(1L), 1, 0, 1, loot, 3));
		assertFalse(corridor.placeChest(world, new BoundingBox(0, 0, 0, 5, 5, 5), new Random(1L), 1, 0, 3, loot, 3));
		assertEquals(1, count(world, Block.chestBlock.blockId));
		IInventory chest = (IInventory) world.getTileEntity(23, 40, 21);
		int arrows = 0;
		for (int i = 0; i < chest.getSizeInventory(); i++) {
			arrows += chest.getStackInSlot(i) == null ? 0 : chest.getStackInSlot(i).stackSize;
		}
		assertTrue(arrows >= 2 && arrows <= 6 && arrows % 2 == 0);

		// The dispenser at local (1, 1, 2) lands at (22, 41, 21) with metadata 4 for the argument
		// 2 after the coordinates, and receives exactly one stack.
		world.setBlock(23, 41, 21, Block.stoneBlock.blockId);
		assertTrue(corridor.placeDispenser(world, ALL, new Random(1L), 1, 1, 2, 2, loot, 1));
		assertEquals(Block.dispenserBlock.blockId, world.getBlockId(22, 41, 21));
		assertEquals(4, world.getBlockMetadata(22, 41, 21));
		IInventory dispenser = (IInventory) world.getTileEntity(22, 41, 21);
		int stacks = 0;
		for (int i = 0; i < dispenser.getSizeInventory(); i++) {
			stacks += dispenser.getStackInSlot(i) == null ? 0 : 1;
		}
		assertEquals(1, stacks);
	}

	@Test
	public void chanceFillsDrawPerCellAndCompareStrictly() {
		// At chance 1.0 all 3 * 3 * 15 = 135 cells become dirt. At 0.5 each cell draws on its own,
		// so the stone count lands between 41 and 94. At chance 0.0 no seed out of 50 places
		// glass, since the comparison is strict, while chance 1.0 always places.
		World world = world();
		MineshaftCorridor corridor = piece(0);
		corridor.fillBoxWithChance(world, ALL, new Random(2L), 1.0F, 0, 0, 0, 2, 2, 14, Block.dirtBlock.blockId, Block.dirtBlock.blockId, false);
		assertEquals(135, count(world, Block.dirtBlock.blockId));
		corridor.fillBoxWithChance(world, ALL, new Random(2L), 0.5F, 0, 0, 0, 2, 2, 14, Block.stoneBlock.blockId, Block.stoneBlock.blockId, false);
		int stone = count(world, Block.stoneBlock.blockId);
		assertTrue(stone > 40 && stone < 95);
		for (int i = 0; i < 50; i++) {
			corridor.placeBlockWithChance(world, ALL, new Random(i), 0.0F, 1, 3, 1, Block.glassBlockInstance.blockId, 0);
		}
		assertEquals(0, count(world, Block.glassBlockInstance.blockId));
		corridor.placeBlockWithChance(world, ALL, new Random(2L), 1.0F, 1, 3, 1, Block.glassBlockInstance.blockId, 0);
		assertEquals(1, count(world, Block.glassBlockInstance.blockId));
	}

	@Test
	public void foundationsFillDownThroughAirAndWaterButStopAtTheGround() {
		// From local (0, 20, 0), world (10, 60, 20), cobblestone fills down through air and both
		// water layers, y 60 to 56, that is 60 - 55 = 5 blocks, and stops on the stone at y 55.
		World world = world();
		fill(world, 0, 50, 16, 15, 55, 31, Block.stoneBlock.blockId);
		fill(world, 0, 56, 16, 15, 57, 31, Block.waterBlock.blockId);
		MineshaftCorridor corridor = piece(0);
		corridor.fillDownwards(world, Block.cobblestoneBlock.blockId, 0, 0, 20, 0, ALL);
		assertEquals(60 - 55, column(world, 10, 56, 20, Block.cobblestoneBlock.blockId));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(10, 55, 20));

		// clearUpwards from local y 22, world y 62, removes the dirt column up to y 70 but stops
		// at the air gap at y 71, so the dirt at y 72 and the cobblestone at y 60 below remain.
		fill(world, 10, 62, 20, 10, 70, 20, Block.dirtBlock.blockId);
		world.setBlock(10, 72, 20, Block.dirtBlock.blockId);
		corridor.clearUpwards(world, 0, 22, 0, ALL);
		assertEquals(0, count(world, 10, 62, 20, 10, 70, 20, Block.dirtBlock.blockId));
		assertEquals(Block.dirtBlock.blockId, world.getBlockId(10, 72, 20));
		assertEquals(Block.cobblestoneBlock.blockId, world.getBlockId(10, 60, 20));
	}

	@Test
	public void startDropsPiecesThatFailAndMovesAllPiecesTogether() {
		// The constructor's own pieces are cleared and replaced with two corridors, and a water
		// block touches the x-long one at (24, 43, 21). calculateBoundingBox must give the union
		// of both boxes. A pass with a clip ending at x 11 keeps both pieces; the full pass drops
		// the wet corridor, leaving its stone untouched, and builds the dry one.
		World world = world();
		fill(world, 0, 30, 0, 30, 50, 40, Block.stoneBlock.blockId);
		MineshaftStart start = new MineshaftStart(world, new Random(1L), 0, 0);
		start.getPieces().clear();
		MineshaftCorridor dry = piece(0);
		MineshaftCorridor wet = piece(1);
		world.setBlock(24, 43, 21, Block.waterBlock.blockId);
		start.getPieces().add(dry);
		start.getPieces().add(wet);
		start.calculateBoundingBox();
		assertEquals(new BoundingBox(10, 40, 20, 24, 42, 34).toString(), start.getBoundingBox().toString());
		start.postProcess(world, new Random(1L), new BoundingBox(0, 0, 0, 11, 255, 40));
		assertEquals(2, start.getPieces().size());
		start.postProcess(world, new Random(1L), ALL);
		assertEquals(1, start.getPieces().size());
		assertTrue(start.getPieces().contains(dry));
		assertEquals(0, world.getBlockId(10, 41, 31));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(24, 41, 21));

		// With the wet corridor re-added, moveInsideBounds shifts the start and every piece
		// together so the start fits within y 10 to 20 and both pieces' bottoms stay level with
		// it; adjustToHeight then leaves the dry corridor's top between 4 and 52, equal to the
		// start's.
		start.getPieces().add(wet);
		start.moveInsideBounds(world, new Random(1L), 10, 20);
		assertTrue(start.getBoundingBox().minY >= 10 && start.getBoundingBox().maxY <= 20);
		assertEquals(start.getBoundingBox().minY, wet.getBoundingBox().minY);
		assertEquals(start.getBoundingBox().minY, dry.getBoundingBox().minY);
		start.adjustToHeight(world, new Random(1L), 10);
		assertTrue(dry.getBoundingBox().maxY >= 4 && dry.getBoundingBox().maxY < 53);
		assertEquals(dry.getBoundingBox().maxY, start.getBoundingBox().maxY);
	}

	@Test
	public void orientedBoxesGrowAwayFromTheirEntrance() {
		// The box grows from (x, y, z) plus the offsets by 5 across, 3 up and 9 deep. Orientation
		// 0 extends toward +z (20 to 28), 1 toward -x (2 to 10), 2 toward -z (12 to 20) and 3
		// toward +x (10 to 18). Orientation 5 lays out like 0, shifted by offsets -1 and -1. Boxes
		// sharing only the corner (2, 2, 2) intersect because bounds are inclusive, while a
		// one-step gap in y does not.
		assertEquals("(10, 5, 20; 14, 7, 28)", BoundingBox.createOriented(10, 5, 20, 0, 0, 0, 5, 3, 9, 0).toString());
		assertEquals("(2, 5, 20; 10, 7, 24)", BoundingBox.createOriented(10, 5, 20, 0, 0, 0, 5, 3, 9, 1).toString());
		assertEquals("(10, 5, 12; 14, 7, 20)", BoundingBox.createOriented(10, 5, 20, 0, 0, 0, 5, 3, 9, 2).toString());
		assertEquals("(10, 5, 20; 18, 7, 24)", BoundingBox.createOriented(10, 5, 20, 0, 0, 0, 5, 3, 9, 3).toString());
		assertEquals("(9, 4, 20; 13, 6, 28)", BoundingBox.createOriented(10, 5, 20, -1, -1, 0, 5, 3, 9, 2 + 3).toString());
		assertTrue(new BoundingBox(0, 0, 0, 2, 2, 2).intersects(new BoundingBox(2, 2, 2, 4, 4, 4)));
		assertFalse(new BoundingBox(0, 0, 0, 2, 2, 2).intersects(new BoundingBox(0, 3, 0, 4, 4, 4)));
	}
	/**
	 * A client world for the dimension id with seed 0, with chunk (0, 0) requested from its
	 * multiplayer chunk cache, the chunk the spawn tests write into.
	 */
	static World dimension(int id) {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), id, 1, new Profiler());
		((MultiplayerChunkCache) world.chunkProvider).provideChunk(0, 0);
		return world;
	}

	@Test
	public void eachDimensionKeepsItsOwnSkyLightSpawnAndTerrainSource() {
		// The overworld's brightness runs from 0 at level 0 to 1 at level 15, and its sea level is
		// 64. The nether has a ceiling and no sky, starts its brightness at 0.1, gives sun
		// brightness 0.5 at time 6000 and holds no sky light. The end spawns at (100, 50, 0), has
		// no sunrise colour, returns the same fog colour at both times tried, and its biome is
		// Textures.end. An unknown id such as 2 gives no provider.
		World overworld = dimension(0);
		WorldProvider surface = overworld.provider;
		assertTrue(surface instanceof OverworldDimension);
		assertEquals(0, surface.dimensionId);
		assertTrue(surface.createChunkProvider() instanceof OverworldChunkProvider);
		assertEquals(0.0F, surface.brightnessTable[0], 0.0F);
		assertEquals(1.0F, surface.brightnessTable[15], 1e-6F);
		assertEquals(64, surface.getSeaLevel());
		assertTrue(surface.hasSky() && !surface.hasNoSky);

		World nether = dimension(-1);
		WorldProvider hell = nether.provider;
		assertTrue(hell instanceof NetherDimension);
		assertEquals(-1, hell.dimensionId);
		assertTrue(hell.hasCeiling && hell.hasNoSky);
		assertTrue(hell.createChunkProvider() instanceof NetherChunkProvider);
		assertEquals(0.1F, hell.brightnessTable[0], 1e-6F);
		assertEquals(1.0F, hell.brightnessTable[15], 1e-6F);
		assertEquals(0.5F, hell.getSunBrightness(6000L, 0.0F), 0.0F);
		assertEquals(0.03D, hell.getFogColor(0.0F, 0.0F).yCoord, 1e-6D);
		assertEquals(0, nether.getSavedLightValue(LightType.Sky, 3, 70, 3));

		World end = dimension(1);
		WorldProvider sky = end.provider;
		assertTrue(sky instanceof EndDimension);
		assertEquals(1, sky.dimensionId);
		assertTrue(sky.createChunkProvider() instanceof EndChunkProvider);
		assertEquals("(100, 50, 0)", "(" + sky.getSpawnPoint().x + ", " + sky.getSpawnPoint().y + ", " + sky.getSpawnPoint().z + ")");
		assertNull(sky.getSunriseColor(0.25F, 0.0F));
		assertEquals(0.15D * 0xA0 / 255.0D, sky.getFogColor(0.5F, 0.0F).xCoord, 1e-6D);
		assertEquals(0.15D * 0xA0 / 255.0D, sky.getFogColor(0.0F, 0.0F).xCoord, 1e-6D);
		assertSame(Textures.end, end.getChunk(5, 5));

		assertNull(WorldProvider.createForId(2));
	}

	@Test
	public void spawnIsAcceptedOnGrassInTheOverworldAndOnSolidGroundInTheEnd() {
		// The overworld accepts a spawn only over grass: the empty column and one topped with sand
		// refuse, while grass laid on the sand is accepted. The end accepts end stone but refuses
		// once a torch stands on it, and the nether refuses here.
		World overworld = dimension(0);
		assertFalse(overworld.provider.isValidSpawn(3, 3));
		overworld.setBlock(3, 60, 3, Block.sandBlock.blockId);
		assertFalse(overworld.provider.isValidSpawn(3, 3));
		overworld.setBlock(3, 61, 3, Block.grassBlock.blockId);
		assertTrue(overworld.provider.isValidSpawn(3, 3));

		World end = dimension(1);
		assertFalse(end.provider.isValidSpawn(3, 3));
		end.setBlock(3, 50, 3, Block.endStoneBlock.blockId);
		assertTrue(end.provider.isValidSpawn(3, 3));
		end.setBlock(3, 51, 3, Block.torchBlock.blockId);
		assertFalse(end.provider.isValidSpawn(3, 3));
		assertFalse(dimension(-1).provider.isValidSpawn(3, 3));
	}

	@Test
	public void sunRisesSetsAndTheMoonCyclesOverEightDays() {
		// Sun brightness is 0 at time 6000 and 0.5 at 18000, repeats every 24000 ticks, lies
		// between 0.75 and 0.8 at time 0 and under 0.25 at 12000. The moon phase changes at day
		// boundaries over eight phases: day 0 gives phase 0, day 1 phase 1, and day 9, one full
		// cycle later, phase 1 again. A sunrise colour exists at 0.75 but not at 0, with alpha 1.
		WorldProvider surface = dimension(0).provider;
		assertEquals(0.0F, surface.getSunBrightness(6000L, 0.0F), 1e-6F);
		assertEquals(0.5F, surface.getSunBrightness(18000L, 0.0F), 1e-6F);
		assertEquals(0.0F, surface.getSunBrightness(6000L + 24000L * 5, 0.0F), 1e-6F);
		float dawn = surface.getSunBrightness(0L, 0.0F);
		assertTrue(dawn > 0.75F && dawn < 0.8F);
		assertTrue(surface.getSunBrightness(12000L, 0.0F) < 0.25F);
		assertEquals(0, surface.getMoonPhase(23999L, 0.0F));
		assertEquals(1, surface.getMoonPhase(24000L, 0.0F));
		assertEquals(1, surface.getMoonPhase(24000L * 9, 0.0F));
		assertNull(surface.getSunriseColor(0.0F, 0.0F));
		float[] sunrise = surface.getSunriseColor(0.75F, 0.0F);
		assertEquals(0.85F, sunrise[0], 1e-3F);
		assertEquals(1.0F, sunrise[3], 1e-3F);
		assertEquals(0.06F * 192 / 255, (float) surface.getFogColor(0.5F, 0.0F).xCoord, 1e-4F);
		assertEquals(0.94F + 0.06F, (float) surface.getFogColor(0.0F, 0.0F).zCoord, 1e-4F);
	}

	@Test
	public void superflatWorldReadsItsLayersAndBiomeFromThePreset() {
		// The preset selects the flat chunk provider, sea level 4, no sleeping and biome
		// Textures.SECOND everywhere, with sand as top and filler block and no creatures to spawn.
		// Parsing gives three layer entries: the second has id 3, count 2 and offset 1, and the
		// third starts at offset 3. The biome id is 2, a village property is present and toString
		// reproduces the preset.
		WorldSettings settings = new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.FLAT).setGeneratorName("2;7,2x3,12;2;village");
		World world = new ClientWorld(settings, 0, 1, new Profiler());
		assertTrue(world.provider.createChunkProvider() instanceof FlatChunkProvider);
		assertEquals(4, world.provider.getSeaLevel());
		assertFalse(world.provider.canSleep());
		assertSame(Textures.SECOND, world.getChunk(100, -40));
		assertEquals(Block.sandBlock.blockId, world.getChunk(0, 0).topBlock);
		assertEquals(Block.sandBlock.blockId, world.getChunk(0, 0).fillerBlock);
		assertTrue(world.getChunk(0, 0).getSpawnList(EntityType.creature).isEmpty());

		VillageConfig preset = VillageConfig.parse("2;7,2x3,12;2;village");
		assertEquals(3, preset.getBlockEntries().size());
		BlockEntry dirt = (BlockEntry) preset.getBlockEntries().get(1);
		assertEquals(3, dirt.getBlockId());
		assertEquals(2, dirt.getCount());
		assertEquals(1, dirt.getOffset());
		assertEquals(3, ((BlockEntry) preset.getBlockEntries().get(2)).getOffset());
		assertEquals(2, preset.getBiomeId());
		assertTrue(preset.getProperties().containsKey("village"));
		assertEquals("2;7,2x3,12;2;village", preset.toString());
	}

	@Test
	public void presetsThatCannotBeReadGiveTheDefaultLayers() {
		// Null, empty, an unknown version, negative or non-numeric entries, a layer of 5000 and an
		// empty layer list all yield the default preset. A layer list alone gets the current
		// version prefix, biome 1 and villages; version 0 is reset the same way despite its biome.
		// Version 1 keeps its biome and empty property list, and an unreadable version and biome
		// keep the layers but fall back to biome 1 with villages.
		String fallback = VillageConfig.createDefault().toString();
		assertEquals("2;7,2x3,2;1;village", fallback);
		String[] bad = {null, "", "3;7;1", "-1;7;1", "2;x;1", "2;ax7;1", "2;7:q;1", "2;5000;1", "2;;1"};
		for (int i = 0; i < bad.length; i++) {
			assertEquals(bad[i], fallback, VillageConfig.parse(bad[i]).toString());
		}
		assertEquals("2;7,3;1;village", VillageConfig.parse("7,3").toString());
		assertEquals("2;7,3;1;village", VillageConfig.parse("0;7,3;9;biome_1").toString());
		assertEquals("2;7;5;", VillageConfig.parse("1;7;5;").toString());
		assertEquals("2;7;1;village", VillageConfig.parse("q;7;x").toString());
	}

	@Test
	public void presetLayersAreCappedAtTheWorldHeightAndUnknownBlocksBecomeAir() {
		// 250 layers of id 1 leave room for only 6 of the requested 10 of id 2, since 250 + 6 =
		// 256, the world height. A count of -3 becomes 0, the unknown id 4000 becomes air with
		// data 0 at offset 256, and data 20 on id 1 is reset to 0. Option names are lowercased, so
		// Village(Size=1 ...) yields village with size 1 and distance 9, the token without a value
		// is dropped, and decoration gets an empty map.
		VillageConfig preset = VillageConfig.parse("2;250x1,10x2,-3x3,4000:2,1:20;1;decoration,Village(Size=1 distance=9 bad)");
		List layers = preset.getBlockEntries();
		assertEquals(6, ((BlockEntry) layers.get(1)).getCount());
		assertEquals(0, ((BlockEntry) layers.get(2)).getCount());
		assertEquals(256, ((BlockEntry) layers.get(3)).getOffset());
		assertEquals(0, ((BlockEntry) layers.get(3)).getBlockId());
		assertEquals(0, ((BlockEntry) layers.get(3)).getData());
		assertEquals(1, ((BlockEntry) layers.get(4)).getBlockId());
		assertEquals(0, ((BlockEntry) layers.get(4)).getData());
		Map village = (Map) preset.getProperties().get("village");
		assertEquals("1", village.get("size"));
		assertEquals("9", village.get("distance"));
		assertEquals(2, village.size());
		assertTrue(((Map) preset.getProperties().get("decoration")).isEmpty());
		assertTrue(preset.toString().startsWith("2;250x1,6x2,"));
	}

	@Test
	public void tintMapsAreLookedUpByTemperatureAndRainfallTimesTemperature() {
		// An identity colour map makes each lookup return its own index. The expected values fit
		// index = y << 8 | x with x = (int) ((1 - temperature) * 255) and y = (int) ((1 - rainfall
		// * temperature) * 255): grass at (1.0, 0.5) gives x 0, y 127; foliage at (0.5, 0.5) gives
		// x 127, y 191. The last assertion holds only if Textures.FIRST's map colour equals the
		// grass colour at (0.5, 0.5). Both maps are replaced with fresh zero-filled arrays in
		// finally.
		int[] map = new int[65536];
		for (int i = 0; i < map.length; i++) {
			map[i] = i;
		}
		int[] grass = new int[65536];
		int[] foliage = new int[65536];
		try {
			ColorizerGrass.setColorMap(map);
			ColorizerFoliage.setColorMap(map);
			assertEquals(127 << 8 | 0, ColorizerGrass.getColor(1.0D, 0.5D));
			assertEquals(255 << 8 | 127, ColorizerFoliage.getColor(0.5D, 0.0D));
			assertEquals(191 << 8 | 127, ColorizerFoliage.getColor(0.5D, 0.5D));
			assertEquals(ColorizerGrass.getColor(0.8D, 0.4D), Textures.FIRST.getMapColor() + ColorizerGrass.getColor(0.8D, 0.4D) - ColorizerGrass.getColor(0.5D, 0.5D));
		} finally {
			ColorizerGrass.setColorMap(grass);
			ColorizerFoliage.setColorMap(foliage);
		}
	}
}
