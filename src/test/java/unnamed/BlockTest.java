/*
 * Tests block behaviour in a small real world. Each test builds a fresh world through world(),
 * sets blocks with setBlock or setBlockAndMetadata, and calls block callbacks such as updateTick,
 * onBlockActivated and dropBlockAsItem directly. It then checks block ids, metadata and the item
 * entities that drops() collects from loadedEntityList. The tests share only static state: the
 * Block table, the Client X-ray flags and BlockTorch.suppressUpdates. The two tests that change
 * these flags restore them in finally blocks so later tests see the defaults. Every other helper
 * needs a world from world() first, because they all act on its loaded chunks and entity list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import app.hack.Client;

/**
 * The game's blocks and the X-ray hooks in Block, in a world of nine loaded chunks.
 */
public class BlockTest {

	/**
	 * Builds a world of the given dimension and loads the three-by-three square of chunks around
	 * chunk 0,0, so every coordinate the tests use, from -8 to 23 on x and z, is already loaded.
	 */
	static World world(int dimension) {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), dimension, 1, new Profiler());
		// Runs the world as the server side; noDropsOnTheClientOrWithoutTileDrops shows that
		// dropBlockAsItem spawns nothing while isRemote is true.
		world.isRemote = false;
		// A fixed seed makes the random passed into updateTick repeat the same way each run, so
		// growth, spreading and seed-count checks stay repeatable.
		world.random = new Random(1L);
		for (int x = -1; x <= 1; ++x) {
			for (int z = -1; z <= 1; ++z) {
				((MultiplayerChunkCache) world.chunkProvider).provideChunk(x, z);
			}
		}
		return world;
	}

	/**
	 * Dimension 0 is the one the end-portal test uses as the overworld, against 1 for the other
	 * world.
	 */
	static World world() {
		return world(0);
	}

	/**
	 * Sets id and metadata in one call, so the block's reaction to being placed already sees the
	 * intended meta, such as rail shape 0 or torch meta 5.
	 */
	static void place(World world, int x, int y, int z, Block block, int meta) {
		world.setBlockAndMetadata(x, y, z, block.blockId, meta);
	}

	/**
	 * Covers only y 0 of chunk 0,0 (x and z 0 to 15), giving ground for blocks the tests put at y
	 * 1 inside that square.
	 */
	static void floor(World world, Block block) {
		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				world.setBlock(x, 0, z, block.blockId);
			}
		}
	}

	/**
	 * Gathers the ItemStack of each DroppedItemEntity in entity-list order. Experience orbs, carts
	 * and other entities are skipped.
	 */
	static List drops(World world) {
		List stacks = new ArrayList();
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object entity = it.next();
			if (entity instanceof DroppedItemEntity) {
				stacks.add(((DroppedItemEntity) entity).getItemStack());
			}
		}
		return stacks;
	}

	/**
	 * Sums stackSize over all dropped stacks with the given id and ignores damage values. For
	 * example, stacks of 2 and 2 count as 4, and dye stacks of any colour count together.
	 */
	static int count(World world, int itemId) {
		int count = 0;
		for (Iterator it = drops(world).iterator(); it.hasNext();) {
			ItemStack stack = (ItemStack) it.next();
			if (stack.itemId == itemId) {
				count += stack.stackSize;
			}
		}
		return count;
	}

	/**
	 * Places the player at the centre of column 8,8 on top of y 0, without adding it to the
	 * world's entity list, so drops() and count() never see it.
	 */
	static EntityPlayerMP player(World world) {
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.setPosition(8.5D, 1.0D, 8.5D);
		return player;
	}

	/**
	 * Replaces whatever the selected slot held. The same stack object is kept, so when code
	 * consumes items, the caller's stack shrinks as well.
	 */
	static void hold(EntityPlayer player, ItemStack stack) {
		player.inventory.mainInventory[player.inventory.currentItem] = stack;
	}

	/**
	 * Id 4 must map to the cobblestone instance. Dropping with meta 0 must spawn exactly one
	 * entity holding one cobblestone, placed inside the column x 3 to 4, z 3 to 4.
	 */
	@Test
	public void blockTableDropsABrokenBlockAsItsItem() {
		World world = world();
		assertSame(Block.cobblestoneBlock, Block.blocksById[4]);
		world.setBlock(3, 1, 3, 4);
		Block.cobblestoneBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		assertEquals(1, drops(world).size());
		assertEquals(1, count(world, 4));
		// Index 0 is that drop, because a fresh world holds no other entities, as the size check
		// above confirms.
		DroppedItemEntity item = (DroppedItemEntity) world.loadedEntityList.get(0);
		assertTrue(item.posX > 3.0D && item.posX < 4.0D && item.posZ > 3.0D && item.posZ < 4.0D);
	}

	/**
	 * Checks that each condition alone blocks drops. isRemote is reset before the second call, so
	 * only the doTileDrops rule set to "false" stops that one.
	 */
	@Test
	public void noDropsOnTheClientOrWithoutTileDrops() {
		World world = world();
		world.isRemote = true;
		Block.cobblestoneBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		world.isRemote = false;
		world.getGameRules().setRule("doTileDrops", "false");
		Block.cobblestoneBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		assertTrue(drops(world).isEmpty());
	}

	/**
	 * Harvests two stone blocks, first with a SILK_TOUCH level 1 pickaxe and then with a plain
	 * one. The first must give stone itself and the second cobblestone, one of each.
	 */
	@Test
	public void harvestingWithSilkTouchDropsTheBlockItself() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack pick = new ItemStack(Item.diamondPickaxe);
		pick.addEnchantment(Enchantment.SILK_TOUCH, 1);
		hold(player, pick);
		Block.stoneBlock.onBlockHarvested(world, player, 3, 1, 3, 0);
		hold(player, new ItemStack(Item.diamondPickaxe));
		Block.stoneBlock.onBlockHarvested(world, player, 4, 1, 3, 0);
		assertEquals(1, count(world, Block.stoneBlock.blockId));
		assertEquals(1, count(world, Block.cobblestoneBlock.blockId));
	}

	/**
	 * A ray from y 5 down to y 0 through the block at y 1 enters its top face: side 1, at y 2. A
	 * horizontal ray at y 1.5 from x 0 enters the low-x face, reported as side 4. The same ray at
	 * y 3.5 misses and gives null.
	 */
	@Test
	public void rayTraceFindsTheNearestFaceOrNothing() {
		World world = world();
		world.setBlock(2, 1, 2, Block.stoneBlock.blockId);
		MovingObjectPosition hit = Block.stoneBlock.collisionRayTrace(world, 2, 1, 2, Vec3.create(2.5D, 5.0D, 2.5D), Vec3.create(2.5D, 0.0D, 2.5D));
		assertEquals(1, hit.sideHit);
		assertEquals(2.0D, hit.hitVec.yCoord, 1.0E-6D);
		hit = Block.stoneBlock.collisionRayTrace(world, 2, 1, 2, Vec3.create(0.0D, 1.5D, 2.5D), Vec3.create(5.0D, 1.5D, 2.5D));
		assertEquals(4, hit.sideHit);
		assertNull(Block.stoneBlock.collisionRayTrace(world, 2, 1, 2, Vec3.create(0.0D, 3.5D, 2.5D), Vec3.create(5.0D, 3.5D, 2.5D)));
	}

	/**
	 * Placement is allowed on air at 0,1,1, on water and on tall grass. It is refused on glass and
	 * stone.
	 */
	@Test
	public void blocksGoOnlyWhereAirOrAReplaceableBlockIs() {
		World world = world();
		world.setBlock(1, 1, 1, Block.waterBlock.blockId);
		world.setBlock(2, 1, 1, Block.tallGrassBlock.blockId);
		world.setBlock(3, 1, 1, Block.glassBlockInstance.blockId);
		world.setBlock(4, 1, 1, Block.stoneBlock.blockId);
		assertTrue(Block.cobblestoneBlock.canPlaceAt(world, 0, 1, 1));
		assertTrue(Block.cobblestoneBlock.canPlaceAt(world, 1, 1, 1));
		assertTrue(Block.cobblestoneBlock.canPlaceAt(world, 2, 1, 1));
		assertFalse(Block.cobblestoneBlock.canPlaceAt(world, 3, 1, 1));
		assertFalse(Block.cobblestoneBlock.canPlaceAt(world, 4, 1, 1));
	}

	/**
	 * With X-ray off, stone is solid, and its side facing the diamond ore at 6,1,5 is hidden while
	 * the side toward air at 4,1,5 shows. With X-ray on and diamond ore chosen, stone stops being
	 * solid and hides even its air side. Diamond ore shows its side next to stone, and stone
	 * reports flammability and brightness of 1000 and is no longer a normal cube.
	 */
	@Test
	public void xrayShowsOnlyTheChosenBlocks() {
		World world = world();
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		world.setBlock(6, 1, 5, Block.oreDiamondBlock.blockId);
		// Saves the static Client flags before changing them, so the finally block can restore
		// them; otherwise later tests would run with X-ray rendering and non-solid stone.
		boolean xray = Client.xray.enabled;
		boolean diamond = Client.xrayBlocks[Block.oreDiamondBlock.blockId];
		try {
			Client.xray.enabled = false;
			assertTrue(Block.stoneBlock.isSolid());
			assertFalse(Block.stoneBlock.shouldSideBeRendered(world, 6, 1, 5, 5));
			assertTrue(Block.stoneBlock.shouldSideBeRendered(world, 4, 1, 5, 4));
			Client.xray.enabled = true;
			Client.xrayBlocks[Block.oreDiamondBlock.blockId] = true;
			assertFalse(Block.stoneBlock.isSolid());
			assertFalse(Block.stoneBlock.shouldSideBeRendered(world, 4, 1, 5, 4));
			assertTrue(Block.oreDiamondBlock.shouldSideBeRendered(world, 5, 1, 5, 4));
			assertEquals(1000, Block.stoneBlock.getFlammability(world, 4, 1, 5));
			assertEquals(1000.0F, Block.stoneBlock.getBlockBrightness(world, 4, 1, 5), 0.0F);
			assertFalse(world.isBlockNormalCube(5, 1, 5));
		} finally {
			Client.xray.enabled = xray;
			Client.xrayBlocks[Block.oreDiamondBlock.blockId] = diamond;
		}
		// Checked after the restore, so isBlockNormalCube must follow the current flag rather than
		// a value kept from the X-ray run.
		assertTrue(world.isBlockNormalCube(5, 1, 5));
	}

	/**
	 * In meta 4 | 8, bit 8 marks the lever as on and 4 is the orientation that
	 * getPlacementMetadata returns for side 2. While on, the lever gives weak power on all six
	 * sides and strong power only on side 2. Clearing bit 8 (meta 4) removes both.
	 */
	@Test
	public void leverPowersEverySideWeaklyAndOnlyItsSupportStrongly() {
		World world = world();
		world.setBlockAndMetadata(5, 1, 5, Block.leverBlock.blockId, 4 | 8);
		for (int side = 0; side < 6; ++side) {
			assertTrue(Block.leverBlock.isProvidingWeakPower(world, 5, 1, 5, side));
			assertEquals(side == 2, Block.leverBlock.isProvidingPowerOnSide(world, 5, 1, 5, side));
		}
		world.setBlockMetadata(5, 1, 5, 4);
		assertFalse(Block.leverBlock.isProvidingWeakPower(world, 5, 1, 5, 2));
		assertFalse(Block.leverBlock.isProvidingPowerOnSide(world, 5, 1, 5, 2));
	}

	/**
	 * The torch (meta 5) stands on the stone at 5,1,5. The lamp turns active as soon as it is
	 * placed beside the torch. A tick without power leaves the torch lit. The lever at 4,1,5 (2 |
	 * 8) powers the stone under the torch, so the next tick swaps in the idle torch with meta 5
	 * kept. Turning the lever off (meta 2) and ticking lights the torch again.
	 */
	@Test
	public void redstoneTorchPowersItsNeighboursUntilItsBlockIsPowered() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		world.setBlockAndMetadata(5, 2, 5, Block.redstoneTorchBlock.blockId, 5);
		world.setBlock(6, 2, 5, Block.redstoneLampIdleBlock.blockId);
		assertEquals(Block.redstoneLampActiveBlock.blockId, world.getBlockId(6, 2, 5));
		assertTrue(Block.redstoneTorchBlock.isProvidingPowerOnSide(world, 5, 2, 5, 0));
		assertFalse(Block.redstoneTorchBlock.isProvidingWeakPower(world, 5, 2, 5, 1));
		Block.redstoneTorchBlock.updateTick(world, 5, 2, 5, world.random);
		assertEquals(Block.redstoneTorchBlock.blockId, world.getBlockId(5, 2, 5));
		world.setBlockAndMetadata(4, 1, 5, Block.leverBlock.blockId, 2 | 8);
		Block.redstoneTorchBlock.updateTick(world, 5, 2, 5, world.random);
		assertEquals(Block.redstoneTorchIdleBlock.blockId, world.getBlockId(5, 2, 5));
		assertEquals(5, world.getBlockMetadata(5, 2, 5));
		assertFalse(Block.redstoneTorchIdleBlock.isProvidingWeakPower(world, 5, 2, 5, 4));
		world.setBlockMetadata(4, 1, 5, 2);
		Block.redstoneTorchIdleBlock.updateTick(world, 5, 2, 5, world.random);
		assertEquals(Block.redstoneTorchBlock.blockId, world.getBlockId(5, 2, 5));
	}

	/**
	 * A cart spawned on the plate and reported through onEntityCollided sets meta 1, turns on the
	 * lamp beside it and gives strong power upward. Once the cart is removed, a tick resets meta
	 * to 0. The plate has no collision box and cannot go over air at 5,3,5. Removing the ground at
	 * 5,0,5 breaks it into one plate item.
	 */
	@Test
	public void pressurePlatePowersWhileSomethingStandsOnIt() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.woodPressurePlateBlock.blockId);
		world.setBlock(6, 1, 5, Block.redstoneLampIdleBlock.blockId);
		CartEntity cart = new CartEntity(world, 5.5D, 1.0D, 5.5D, 0);
		world.spawnEntityInWorld(cart);
		Block.woodPressurePlateBlock.onEntityCollided(world, 5, 1, 5, cart);
		assertEquals(1, world.getBlockMetadata(5, 1, 5));
		assertEquals(Block.redstoneLampActiveBlock.blockId, world.getBlockId(6, 1, 5));
		assertTrue(Block.woodPressurePlateBlock.isProvidingPowerOnSide(world, 5, 1, 5, 1));
		world.removeEntity(cart);
		Block.woodPressurePlateBlock.updateTick(world, 5, 1, 5, world.random);
		assertEquals(0, world.getBlockMetadata(5, 1, 5));
		assertFalse(Block.woodPressurePlateBlock.isProvidingWeakPower(world, 5, 1, 5, 4));
		assertNull(Block.woodPressurePlateBlock.getCollisionBoundingBox(world, 5, 1, 5));
		assertFalse(Block.woodPressurePlateBlock.canPlaceAt(world, 5, 3, 5));
		world.setBlock(5, 0, 5, 0);
		assertEquals(0, world.getBlockId(5, 1, 5));
		assertEquals(1, count(world, Block.woodPressurePlateBlock.blockId));
	}

	/**
	 * Stone is only at z 6. Side 2 can attach to it, side 3 would need a block at z 4 and fails,
	 * and side 2 gives lever meta 4. Removing the stone breaks the lever, which drops as one item.
	 */
	@Test
	public void leverGoesOnAWallAndDropsWhenTheWallGoes() {
		World world = world();
		world.setBlock(5, 1, 6, Block.stoneBlock.blockId);
		assertTrue(Block.leverBlock.canPlaceOnSide(world, 5, 1, 5, 2));
		assertFalse(Block.leverBlock.canPlaceOnSide(world, 5, 1, 5, 3));
		assertEquals(4, Block.leverBlock.getPlacementMetadata(world, 5, 1, 5, 2, 0.5F, 0.5F, 0.0F, 0));
		world.setBlockAndMetadata(5, 1, 5, Block.leverBlock.blockId, 4);
		assertEquals(Block.leverBlock.blockId, world.getBlockId(5, 1, 5));
		world.setBlock(5, 1, 6, 0);
		assertEquals(0, world.getBlockId(5, 1, 5));
		assertEquals(1, count(world, Block.leverBlock.blockId));
	}

	/**
	 * Two shape-0 rails side by side on x both change to meta 1 once the second is placed.
	 * RedstoneWireBlock.isWireAt also reports true for the rail position 6,1,5.
	 */
	@Test
	public void railsLaidInARowJoinIntoOneLine() {
		World world = world();
		floor(world, Block.stoneBlock);
		place(world, 5, 1, 5, Block.railBlock, 0);
		place(world, 6, 1, 5, Block.railBlock, 0);
		assertEquals(1, world.getBlockMetadata(5, 1, 5));
		assertEquals(1, world.getBlockMetadata(6, 1, 5));
		assertTrue(RedstoneWireBlock.isWireAt(world, 6, 1, 5));
	}

	/**
	 * A rail left over air breaks and drops one rail item.
	 */
	@Test
	public void railWithoutGroundBreaksOff() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.railBlock.blockId);
		world.setBlock(5, 0, 5, 0);
		assertEquals(0, world.getBlockId(5, 1, 5));
		assertEquals(1, count(world, Block.railBlock.blockId));
	}

	/**
	 * The lever at 4,1,5 (meta 5) touches only the first of four golden rails on x 5 to 8. The
	 * loop runs state 9 (1 | 8) and then 1, and stops when state drops below 1. The first click
	 * must power the whole line (9) and the second must unpower it all (1).
	 */
	@Test
	public void goldenRailsLightAlongTheLineFromALeverAndGoOutWithIt() {
		World world = world();
		floor(world, Block.stoneBlock);
		for (int x = 5; x <= 8; ++x) {
			place(world, x, 1, 5, Block.goldenRailBlock, 0);
		}
		place(world, 4, 1, 5, Block.leverBlock, 5);
		for (int state = 1 | 8; state >= 1; state -= 8) {
			Block.leverBlock.onBlockActivated(world, 4, 1, 5, player(world), 1, 0.5F, 0.5F, 0.5F);
			for (int x = 5; x <= 8; ++x) {
				assertEquals(state, world.getBlockMetadata(x, 1, 5));
			}
		}
	}

	/**
	 * Rails at 4,2,6, 6,2,6 and 5,2,7, each on stone, surround the junction at 5,2,6, whose
	 * unpowered meta is recorded. The torch on stone at 5,2,5 opens the gate at 6,2,5 and changes
	 * the junction meta. The lever at 4,1,5 then powers the torch's stone, and one tick turns the
	 * torch off, which closes the gate and returns the junction to its recorded meta.
	 */
	@Test
	public void gateAndRailJunctionBesideATorchFollowItOnAndOff() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		for (int x = 4; x <= 6; ++x) {
			world.setBlock(x, 1, 6, Block.stoneBlock.blockId);
		}
		world.setBlock(5, 1, 7, Block.stoneBlock.blockId);
		place(world, 4, 2, 6, Block.railBlock, 0);
		place(world, 6, 2, 6, Block.railBlock, 0);
		place(world, 5, 2, 7, Block.railBlock, 0);
		place(world, 5, 2, 6, Block.railBlock, 0);
		int unpowered = world.getBlockMetadata(5, 2, 6);
		place(world, 6, 2, 5, Block.fenceGateBlock, 0);
		place(world, 5, 2, 5, Block.redstoneTorchBlock, 5);
		assertTrue(BlockFenceGate.isOpen(world.getBlockMetadata(6, 2, 5)));
		int powered = world.getBlockMetadata(5, 2, 6);
		assertTrue(powered != unpowered);
		world.setBlockAndMetadata(4, 1, 5, Block.leverBlock.blockId, 2 | 8);
		Block.redstoneTorchBlock.updateTick(world, 5, 2, 5, world.random);
		assertFalse(BlockFenceGate.isOpen(world.getBlockMetadata(6, 2, 5)));
		assertEquals(unpowered, world.getBlockMetadata(5, 2, 6));
	}

	/**
	 * Signal falls by one per wire step. The torch gives 15 at 5,1,5, 14 up on the stone at 6,2,5
	 * and 13 back down at 7,1,5. Removing the stone under the raised wire breaks it into one
	 * redstone.
	 */
	@Test
	public void wireCarriesPowerUpAndDownABlockAndBreaksOffWithoutGround() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(6, 1, 5, Block.stoneBlock.blockId);
		world.setBlock(5, 1, 5, Block.redstoneWireBlock.blockId);
		world.setBlock(6, 2, 5, Block.redstoneWireBlock.blockId);
		world.setBlock(7, 1, 5, Block.redstoneWireBlock.blockId);
		place(world, 4, 1, 5, Block.redstoneTorchBlock, 5);
		assertEquals(15, world.getBlockMetadata(5, 1, 5));
		assertEquals(14, world.getBlockMetadata(6, 2, 5));
		assertEquals(13, world.getBlockMetadata(7, 1, 5));
		world.setBlock(6, 1, 5, 0);
		assertEquals(0, world.getBlockId(6, 2, 5));
		assertEquals(1, count(world, Item.redstone.itemId));
	}

	/**
	 * Reeds on grass need water beside them: 5,2,5 has water at 6,1,5, while 4,2,4 has neither
	 * grass nor water. In 100 rounds every reed in y 2 to 4 is ticked, so a reed at y 4 could
	 * still grow into y 5. The assertions show growth stops at three blocks. Removing the water
	 * and sending a neighbour change breaks the bottom reed.
	 */
	@Test
	public void sugarCaneBesideWaterGrowsToThreeBlocks() {
		World world = world();
		world.setBlock(5, 1, 5, Block.grassBlock.blockId);
		world.setBlock(6, 1, 5, Block.waterFlowingBlock.blockId);
		assertTrue(Block.reedsBlock.canPlaceAt(world, 5, 2, 5));
		assertFalse(Block.reedsBlock.canPlaceAt(world, 4, 2, 4));
		world.setBlock(5, 2, 5, Block.reedsBlock.blockId);
		for (int tick = 0; tick < 100; ++tick) {
			for (int y = 2; y < 5; ++y) {
				if (world.getBlockId(5, y, 5) == Block.reedsBlock.blockId) {
					Block.reedsBlock.updateTick(world, 5, y, 5, world.random);
				}
			}
		}
		assertEquals(Block.reedsBlock.blockId, world.getBlockId(5, 3, 5));
		assertEquals(Block.reedsBlock.blockId, world.getBlockId(5, 4, 5));
		assertEquals(0, world.getBlockId(5, 5, 5));
		world.setBlock(6, 1, 5, 0);
		Block.reedsBlock.onNeighborChange(world, 5, 2, 5, 0);
		assertEquals(0, world.getBlockId(5, 2, 5));
	}

	/**
	 * Sixty-four drops with meta 1. The number of dropped stacks equals the seed count, so each
	 * drop is a single seed and nothing else drops. The count must be between 1 and 31, fewer than
	 * half of the breaks.
	 */
	@Test
	public void tallGrassDropsSeedsNowAndThenAndNothingElse() {
		World world = world();
		for (int i = 0; i < 64; ++i) {
			Block.tallGrassBlock.dropBlockAsItem(world, 3, 1, 3, 1, 0);
		}
		int seeds = count(world, Item.wheatSeeds.itemId);
		assertEquals(seeds, drops(world).size());
		assertTrue(seeds > 0 && seeds < 32);
	}

	/**
	 * The flower survives on grass but breaks when the grass becomes stone, and drops itself.
	 */
	@Test
	public void flowerWithoutGroundBreaksOff() {
		World world = world();
		world.setBlock(5, 1, 5, Block.grassBlock.blockId);
		world.setBlock(5, 2, 5, Block.flowerBlock.blockId);
		assertEquals(Block.flowerBlock.blockId, world.getBlockId(5, 2, 5));
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		assertEquals(0, world.getBlockId(5, 2, 5));
		assertEquals(1, count(world, Block.flowerBlock.blockId));
	}

	/**
	 * With water two blocks away, a tick raises meta from 0 to 7. Far from water, meta 1 falls to
	 * 0. At 0 with potatoes on top it stays farmland. At 0 with nothing on top it turns to dirt.
	 */
	@Test
	public void farmlandStaysWetNearWaterAndDriesToDirtElsewhere() {
		World world = world();
		world.setBlockAndMetadata(2, 1, 2, Block.farmlandBlock.blockId, 0);
		world.setBlock(4, 1, 2, Block.waterFlowingBlock.blockId);
		Block.farmlandBlock.updateTick(world, 2, 1, 2, world.random);
		assertEquals(7, world.getBlockMetadata(2, 1, 2));
		world.setBlockAndMetadata(12, 1, 12, Block.farmlandBlock.blockId, 1);
		Block.farmlandBlock.updateTick(world, 12, 1, 12, world.random);
		assertEquals(0, world.getBlockMetadata(12, 1, 12));
		world.setBlockAndMetadata(12, 2, 12, Block.potatoesBlock.blockId, 0);
		Block.farmlandBlock.updateTick(world, 12, 1, 12, world.random);
		assertEquals(Block.farmlandBlock.blockId, world.getBlockId(12, 1, 12));
		world.setBlockAndMetadata(12, 2, 12, 0, 0);
		world.setBlockMetadata(12, 1, 12, 0);
		Block.farmlandBlock.updateTick(world, 12, 1, 12, world.random);
		assertEquals(Block.dirtBlock.blockId, world.getBlockId(12, 1, 12));
	}

	/**
	 * A tick of the source at 5,1,5 on a stone floor spreads meta-1 water to its neighbours, and a
	 * second tick changes the source to the flowing id. Changing the neighbour at 6,1,5 switches
	 * it back to waterBlock with meta 0. In the second case, a meta-1 block between two sources,
	 * with water below it, becomes meta 0 after one tick.
	 */
	@Test
	public void waterSpreadsFromItsSourceAndStillWaterFlowsWhenDisturbed() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.waterBlock.blockId);
		Block.waterBlock.updateTick(world, 5, 1, 5, world.random);
		assertEquals(Block.waterBlock.blockId, world.getBlockId(4, 1, 5));
		assertEquals(1, world.getBlockMetadata(4, 1, 5));
		assertEquals(1, world.getBlockMetadata(5, 1, 6));
		Block.waterBlock.updateTick(world, 5, 1, 5, world.random);
		assertEquals(Block.waterFlowingBlock.blockId, world.getBlockId(5, 1, 5));
		world.setBlock(6, 1, 5, 0);
		assertEquals(Block.waterBlock.blockId, world.getBlockId(5, 1, 5));
		assertEquals(0, world.getBlockMetadata(5, 1, 5));

		world.setBlock(10, 1, 10, Block.waterBlock.blockId);
		world.setBlock(9, 2, 10, Block.waterBlock.blockId);
		world.setBlock(11, 2, 10, Block.waterBlock.blockId);
		place(world, 10, 2, 10, Block.waterBlock, 1);
		Block.waterBlock.updateTick(world, 10, 2, 10, world.random);
		assertEquals(0, world.getBlockMetadata(10, 2, 10));
	}

	/**
	 * With air below, water goes down first: 5,1,5 gets meta 8 and the side cell 4,2,5 stays air.
	 * Lava ticking above water turns the water below into stone.
	 */
	@Test
	public void waterFallsBeforeItSpreadsAndLavaOverWaterMakesStone() {
		World world = world();
		world.setBlock(5, 2, 5, Block.waterBlock.blockId);
		Block.waterBlock.updateTick(world, 5, 2, 5, world.random);
		assertEquals(Block.waterBlock.blockId, world.getBlockId(5, 1, 5));
		assertEquals(8, world.getBlockMetadata(5, 1, 5));
		assertEquals(0, world.getBlockId(4, 2, 5));
		world.setBlock(8, 1, 8, Block.waterFlowingBlock.blockId);
		world.setBlock(8, 2, 8, Block.lavaBlock.blockId);
		Block.lavaBlock.updateTick(world, 8, 2, 8, world.random);
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(8, 1, 8));
	}

	/**
	 * A water bucket fills an empty cauldron to meta 3 and becomes an empty bucket. One of two
	 * bottles is filled, lowering the cauldron to 2 and leaving a stack of one, plus a potion of
	 * damage 0 in the inventory.
	 */
	@Test
	public void cauldronFillsFromABucketAndFillsBottles() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlock(5, 1, 5, Block.cauldronBlock.blockId);
		hold(player, new ItemStack(Item.waterBucket));
		assertTrue(Block.cauldronBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(3, world.getBlockMetadata(5, 1, 5));
		assertEquals(Item.emptyBucket.itemId, player.getCurrentEquippedItem().itemId);
		hold(player, new ItemStack(Item.glassBottle, 2));
		Block.cauldronBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F);
		assertEquals(2, world.getBlockMetadata(5, 1, 5));
		assertEquals(1, player.getCurrentEquippedItem().stackSize);
		assertTrue(player.inventory.hasItemStack(new ItemStack(Item.potion, 1, 0)));
	}

	/**
	 * Fire with no neighbours at y 5 goes out on its first tick. With planks beside it, placing
	 * fire leaves the fire in place.
	 */
	@Test
	public void fireWithoutFuelOrGroundGoesOut() {
		World world = world();
		world.setBlock(5, 5, 5, Block.fireBlock.blockId);
		Block.fireBlock.updateTick(world, 5, 5, 5, world.random);
		assertEquals(0, world.getBlockId(5, 5, 5));
		world.setBlock(6, 5, 5, Block.woodPlanksBlock.blockId);
		world.setBlock(5, 5, 5, Block.fireBlock.blockId);
		assertEquals(Block.fireBlock.blockId, world.getBlockId(5, 5, 5));
	}

	/**
	 * With doFireTick "false", 200 ticks leave the planks alone. With "true", fire is relit before
	 * each tick because it may burn out, for up to 200 rounds until the planks change. The last
	 * loop resets planks and fire each round until fire appears above the planks. The stone floor
	 * under them must stay.
	 */
	@Test
	public void fireSpreadsToPlanksOnlyWhileFireTicksAreOn() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlock(5, 1, 5, Block.fireBlock.blockId);
		world.setBlock(6, 1, 5, Block.woodPlanksBlock.blockId);
		world.getGameRules().setRule("doFireTick", "false");
		for (int tick = 0; tick < 200; ++tick) {
			Block.fireBlock.updateTick(world, 5, 1, 5, world.random);
		}
		assertEquals(Block.woodPlanksBlock.blockId, world.getBlockId(6, 1, 5));
		world.getGameRules().setRule("doFireTick", "true");
		for (int tick = 0; tick < 200 && world.getBlockId(6, 1, 5) == Block.woodPlanksBlock.blockId; ++tick) {
			world.setBlockAndMetadata(5, 1, 5, Block.fireBlock.blockId, 0);
			Block.fireBlock.updateTick(world, 5, 1, 5, world.random);
		}
		assertFalse(world.getBlockId(6, 1, 5) == Block.woodPlanksBlock.blockId);

		for (int tick = 0; tick < 400 && world.getBlockId(6, 2, 5) == 0; ++tick) {
			world.setBlock(6, 1, 5, Block.woodPlanksBlock.blockId);
			world.setBlockAndMetadata(5, 1, 5, Block.fireBlock.blockId, 0);
			Block.fireBlock.updateTick(world, 5, 1, 5, world.random);
		}
		assertEquals(Block.fireBlock.blockId, world.getBlockId(6, 2, 5));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(6, 0, 5));
	}

	/**
	 * A cactus at meta 15 cannot grow into stone above it. Once that cell is air, one tick grows
	 * it there. The vine (meta 1) at 9,1,9 sits beside a stone column at z 10. It leaves the stone
	 * above it untouched over 400 ticks, then grows into that cell once it is air, within 400
	 * ticks.
	 */
	@Test
	public void cactusAndVinesGrowIntoTheAirAboveAndLeaveABlockThere() {
		World world = world();
		floor(world, Block.sandBlock);
		place(world, 5, 1, 5, Block.cactusBlock, 15);
		world.setBlock(5, 2, 5, Block.stoneBlock.blockId);
		Block.cactusBlock.updateTick(world, 5, 1, 5, world.random);
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(5, 2, 5));
		world.setBlock(5, 2, 5, 0);
		Block.cactusBlock.updateTick(world, 5, 1, 5, world.random);
		assertEquals(Block.cactusBlock.blockId, world.getBlockId(5, 2, 5));

		for (int y = 1; y <= 3; ++y) {
			world.setBlock(9, y, 10, Block.stoneBlock.blockId);
		}
		place(world, 9, 1, 9, Block.vineBlock, 1);
		world.setBlock(9, 2, 9, Block.stoneBlock.blockId);
		for (int tick = 0; tick < 400; ++tick) {
			Block.vineBlock.updateTick(world, 9, 1, 9, world.random);
		}
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(9, 2, 9));
		world.setBlock(9, 2, 9, 0);
		for (int tick = 0; tick < 400 && world.getBlockId(9, 2, 9) == 0; ++tick) {
			Block.vineBlock.updateTick(world, 9, 1, 9, world.random);
		}
		assertEquals(Block.vineBlock.blockId, world.getBlockId(9, 2, 9));
	}

	/**
	 * With yaw 180, opening gives meta 2 | 4: bit 4 marks the gate open and 2 is the facing set
	 * from the player. An open gate has no collision box. Closing keeps facing 2, and the box
	 * reaches y 2.5, one and a half blocks above its base at y 1.
	 */
	@Test
	public void fenceGateOpensAwayFromThePlayerAndCloses() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlockAndMetadata(5, 1, 5, Block.fenceGateBlock.blockId, 0);
		player.rotationYaw = 180.0F;
		assertTrue(Block.fenceGateBlock.onBlockActivated(world, 5, 1, 5, player, 2, 0.5F, 0.5F, 0.0F));
		assertEquals(2 | 4, world.getBlockMetadata(5, 1, 5));
		assertNull(Block.fenceGateBlock.getCollisionBoundingBox(world, 5, 1, 5));
		Block.fenceGateBlock.onBlockActivated(world, 5, 1, 5, player, 2, 0.5F, 0.5F, 0.0F);
		assertEquals(2, world.getBlockMetadata(5, 1, 5));
		AxisAlignedBB box = Block.fenceGateBlock.getCollisionBoundingBox(world, 5, 1, 5);
		assertEquals(2.5D, box.maxY, 0.0D);
	}

	/**
	 * The item made from doubleStoneSlabBlock with damage 0, used on the top of a
	 * doubleStoneSlabBlock of meta 0, turns that cell into stoneSlabBlock and uses one item.
	 * Against meta 3 the types differ, so no merge happens: a new block appears above at 5,2,5.
	 */
	@Test
	public void slabPlacedOnAMatchingSlabMakesADoubleSlab() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlockAndMetadata(3, 1, 3, Block.doubleStoneSlabBlock.blockId, 0);
		ItemStack slabs = new ItemStack(Block.doubleStoneSlabBlock, 2, 0);
		assertTrue(slabs.getItem().onItemUse(slabs, player, world, 3, 1, 3, 1, 0.5F, 0.5F, 0.5F));
		assertEquals(Block.stoneSlabBlock.blockId, world.getBlockId(3, 1, 3));
		assertEquals(1, slabs.stackSize);
		world.setBlockAndMetadata(5, 1, 5, Block.doubleStoneSlabBlock.blockId, 3);
		slabs.getItem().onItemUse(slabs, player, world, 5, 1, 5, 1, 0.5F, 0.5F, 0.5F);
		assertEquals(Block.doubleStoneSlabBlock.blockId, world.getBlockId(5, 1, 5));
		assertEquals(Block.doubleStoneSlabBlock.blockId, world.getBlockId(5, 2, 5));
	}

	/**
	 * Clicking side 2 of the planks at hitY 0.75 puts the trapdoor in the cell in front, 5,1,5,
	 * with meta 8. Activating it opens it. Removing the planks breaks it, and with no wall, side 2
	 * is refused.
	 */
	@Test
	public void trapdoorOpensByHandAndHangsOnTheClickedWall() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlock(5, 1, 6, Block.woodPlanksBlock.blockId);
		ItemStack stack = new ItemStack(Block.trapdoorBlock);
		assertTrue(stack.getItem().onItemUse(stack, player, world, 5, 1, 6, 2, 0.5F, 0.75F, 0.0F));
		assertEquals(Block.trapdoorBlock.blockId, world.getBlockId(5, 1, 5));
		assertEquals(8, world.getBlockMetadata(5, 1, 5));
		Block.trapdoorBlock.onBlockActivated(world, 5, 1, 5, player, 3, 0.5F, 0.5F, 1.0F);
		assertTrue(Trapdoor.isOpen(world.getBlockMetadata(5, 1, 5)));
		world.setBlock(5, 1, 6, 0);
		assertEquals(0, world.getBlockId(5, 1, 5));
		assertFalse(Block.trapdoorBlock.canPlaceOnSide(world, 5, 1, 5, 2));
	}

	/**
	 * The anonymous player records each inventory it is asked to open. One chest gives 27 slots,
	 * and a chest beside it makes the same click give 54. Stone on the neighbour's top still makes
	 * activation return true, but no third inventory is opened.
	 */
	@Test
	public void chestOpensItsInventoryUnlessSomethingSolidIsOnTop() {
		World world = world();
		final List opened = new ArrayList();
		EntityPlayerMP player = new EntityPlayerMP(world) {
			public void openInventoryScreen(IInventory inventory) {
				opened.add(inventory);
			}
		};
		place(world, 5, 1, 5, Block.chestBlock, 0);
		assertTrue(Block.chestBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(1, opened.size());
		assertEquals(27, ((IInventory) opened.get(0)).getSizeInventory());
		place(world, 6, 1, 5, Block.chestBlock, 0);
		Block.chestBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F);
		assertEquals(54, ((IInventory) opened.get(1)).getSizeInventory());
		world.setBlock(6, 2, 5, Block.stoneBlock.blockId);
		assertTrue(Block.chestBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(2, opened.size());
	}

	/**
	 * Breaking a chest spills every slot, first and last alike, all 40 diamonds and the dirt, and
	 * removes its tile entity.
	 */
	@Test
	public void brokenChestSpillsItsContents() {
		World world = world();
		place(world, 5, 1, 5, Block.chestBlock, 0);
		ChestEntity chest = (ChestEntity) world.getTileEntity(5, 1, 5);
		chest.setInventorySlotContents(0, new ItemStack(Item.diamond, 40));
		chest.setInventorySlotContents(26, new ItemStack(Block.dirtBlock, 1));
		world.setBlock(5, 1, 5, 0);
		assertEquals(40, count(world, Item.diamond.itemId));
		assertEquals(1, count(world, Block.dirtBlock.blockId));
		assertNull(world.getTileEntity(5, 1, 5));
	}

	/**
	 * An empty jukebox ignores activation (false). insertRecord sets meta 1. Activation then
	 * ejects the stored stack as a drop, resets meta to 0 and clears record.
	 */
	@Test
	public void jukeboxEjectsTheRecordItHolds() {
		World world = world();
		EntityPlayerMP player = player(world);
		place(world, 5, 1, 5, Block.jukeboxBlock, 0);
		assertFalse(Block.jukeboxBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F));
		((JukeboxBlock) Block.jukeboxBlock).insertRecord(world, 5, 1, 5, new ItemStack(Item.diamond));
		assertEquals(1, world.getBlockMetadata(5, 1, 5));
		assertTrue(Block.jukeboxBlock.onBlockActivated(world, 5, 1, 5, player, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(0, world.getBlockMetadata(5, 1, 5));
		assertEquals(1, count(world, Item.diamond.itemId));
		assertNull(((RecordPlayerTileEntity) world.getTileEntity(5, 1, 5)).record);
	}

	/**
	 * Sign lines survive saving. An unset line reads back as "", and a long line is cut to its
	 * first 15 characters. A loaded sign is not editable. A jukebox record with damage 3 survives
	 * too. Reading an empty jukebox's tag into one that has a record clears it to null.
	 */
	@Test
	public void signAndRecordTilesKeepTheirContentsThroughSaving() {
		SignBlockEntity sign = new SignBlockEntity();
		sign.texts[0] = "Hello";
		sign.texts[3] = "a line longer than fifteen";
		NbtCompound tag = new NbtCompound();
		sign.writeToNBT(tag);
		SignBlockEntity loaded = new SignBlockEntity();
		loaded.readFromNBT(tag);
		assertEquals("Hello", loaded.texts[0]);
		assertEquals("", loaded.texts[1]);
		assertEquals("a line longer t", loaded.texts[3]);
		assertFalse(loaded.isEditable());
		RecordPlayerTileEntity jukebox = new RecordPlayerTileEntity();
		jukebox.record = new ItemStack(Item.diamond, 1, 3);
		tag = new NbtCompound();
		jukebox.writeToNBT(tag);
		RecordPlayerTileEntity reloaded = new RecordPlayerTileEntity();
		reloaded.readFromNBT(tag);
		assertTrue(ItemStack.areItemStacksEqual(jukebox.record, reloaded.record));
		tag = new NbtCompound();
		new RecordPlayerTileEntity().writeToNBT(tag);
		reloaded.readFromNBT(tag);
		assertNull(reloaded.record);
	}

	/**
	 * In dimension 1 the portal removes itself as soon as it is placed. With
	 * BlockTorch.suppressUpdates set, that reaction is skipped and the block stays; the finally
	 * block resets the flag for later tests. In the overworld the portal stays and drops nothing.
	 */
	@Test
	public void endPortalBlockRemovesItselfOutsideTheOverworld() {
		World end = world(1);
		place(end, 5, 1, 5, Block.endPortalBlock, 0);
		assertEquals(0, end.getBlockId(5, 1, 5));
		BlockTorch.suppressUpdates = true;
		try {
			place(end, 5, 1, 5, Block.endPortalBlock, 0);
		} finally {
			BlockTorch.suppressUpdates = false;
		}
		assertEquals(Block.endPortalBlock.blockId, end.getBlockId(5, 1, 5));
		World overworld = world();
		place(overworld, 5, 1, 5, Block.endPortalBlock, 0);
		assertEquals(Block.endPortalBlock.blockId, overworld.getBlockId(5, 1, 5));
		assertTrue(drops(overworld).isEmpty());
	}

	/**
	 * Activation moves the egg: its cell becomes air, and a scan of x and z from -8 to 23 and y 2
	 * to 17 must find exactly one egg, so it is neither lost nor copied.
	 */
	@Test
	public void dragonEggTeleportsWhenHit() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlockAndMetadata(8, 10, 8, Block.dragonEggBlock.blockId, 0);
		assertTrue(Block.dragonEggBlock.onBlockActivated(world, 8, 10, 8, player, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(0, world.getBlockId(8, 10, 8));
		int eggs = 0;
		for (int x = -8; x < 24; ++x) {
			for (int y = 2; y < 18; ++y) {
				for (int z = -8; z < 24; ++z) {
					if (world.getBlockId(x, y, z) == Block.dragonEggBlock.blockId) {
						++eggs;
					}
				}
			}
		}
		assertEquals(1, eggs);
	}

	/**
	 * The ten blocks drop at the same spot, so the checks are totals across all of them rather
	 * than per block. Grass gives dirt, the burning furnace gives the idle furnace, and glass
	 * gives nothing. The cloth block, dropped last, keeps damage 14.
	 */
	@Test
	public void simpleBlocksDropTheirFixedItems() {
		World world = world();
		Block.bookshelfBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.clayBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.snowBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.glassBlockInstance.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.webBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.tripWireBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.redstoneWireBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.grassBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.furnaceBurningBlock.dropBlockAsItem(world, 3, 1, 3, 2, 0);
		Block.clothBlock.dropBlockAsItem(world, 3, 1, 3, 14, 0);
		assertEquals(1, count(world, Block.dirtBlock.blockId));
		assertEquals(1, count(world, Block.furnaceIdleBlock.blockId));
		assertEquals(3, count(world, Item.dyePowder.itemId));
		assertEquals(4, count(world, Item.wheatSeeds.itemId));
		assertEquals(4, count(world, Item.mushroomItem.itemId));
		assertEquals(0, count(world, Block.glassBlockInstance.blockId));
		assertEquals(2, count(world, Item.string.itemId));
		assertEquals(1, count(world, Item.redstone.itemId));
		assertEquals(14, ((ItemStack) drops(world).get(drops(world).size() - 1)).getItemDamage());
	}

	/**
	 * Diamond ore gives one diamond, lapis ore 4 to 8 dye, and iron ore itself. The orbs from all
	 * three together must total 5 to 12 experience.
	 */
	@Test
	public void oresDropTheirItemWithExperience() {
		World world = world();
		Block.oreDiamondBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.oreLapisBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		Block.oreIronBlock.dropBlockAsItem(world, 3, 1, 3, 0, 0);
		assertEquals(1, count(world, Item.diamond.itemId));
		int lapis = count(world, Item.dyePowder.itemId);
		assertTrue(lapis >= 4 && lapis <= 8);
		assertEquals(1, count(world, Block.oreIronBlock.blockId));
		int xp = 0;
		for (Iterator it = world.loadedEntityList.iterator(); it.hasNext();) {
			Object entity = it.next();
			if (entity instanceof ExperienceOrb) {
				xp += ((ExperienceOrb) entity).getXpValue();
			}
		}
		assertTrue(xp >= 5 && xp <= 12);
	}

	/**
	 * Clicking the x-facing side 5 puts a log of damage 2 at 6,1,5 with meta 2 | 4: type 2 plus
	 * axis bit 4. Clicking the top gives plain 2. Dropping the sideways log gives damage 2,
	 * without the axis bit.
	 */
	@Test
	public void logsLieAlongTheClickedAxis() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		ItemStack logs = new ItemStack(Block.logBlock, 2, 2);
		logs.getItem().onItemUse(logs, player, world, 5, 1, 5, 5, 1.0F, 0.5F, 0.5F);
		assertEquals(Block.logBlock.blockId, world.getBlockId(6, 1, 5));
		assertEquals(2 | 4, world.getBlockMetadata(6, 1, 5));
		logs.getItem().onItemUse(logs, player, world, 5, 1, 5, 1, 0.5F, 1.0F, 0.5F);
		assertEquals(2, world.getBlockMetadata(5, 2, 5));
		Block.logBlock.dropBlockAsItem(world, 6, 1, 5, 2 | 4, 0);
		assertEquals(2, ((ItemStack) drops(world).get(0)).getItemDamage());
	}

	/**
	 * Starting from food 2, five bites raise meta from 1 to 5 and food to 12, 2 per bite. The
	 * sixth bite removes the cake. At full food (20), activation leaves meta 0, and no cake item
	 * drops.
	 */
	@Test
	public void cakeIsEatenInSixBites() {
		World world = world();
		EntityPlayerMP player = player(world);
		player.getFoodStats().setFoodLevel(2);
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		world.setBlock(5, 2, 5, Block.cakeBlock.blockId);
		for (int bite = 1; bite < 6; ++bite) {
			assertTrue(Block.cakeBlock.onBlockActivated(world, 5, 2, 5, player, 1, 0.5F, 0.5F, 0.5F));
			assertEquals(bite, world.getBlockMetadata(5, 2, 5));
		}
		assertEquals(12, player.getFoodStats().getFoodLevel());
		Block.cakeBlock.onBlockActivated(world, 5, 2, 5, player, 1, 0.5F, 0.5F, 0.5F);
		assertEquals(0, world.getBlockId(5, 2, 5));
		player.getFoodStats().setFoodLevel(20);
		world.setBlock(5, 2, 5, Block.cakeBlock.blockId);
		Block.cakeBlock.onBlockActivated(world, 5, 2, 5, player, 1, 0.5F, 0.5F, 0.5F);
		assertEquals(0, world.getBlockMetadata(5, 2, 5));
		assertTrue(drops(world).isEmpty());
	}

	/**
	 * The hook cannot go on top of the stone but does attach to its side 2, landing at 5,1,4 with
	 * meta 2. With bit 8 set, the world reports power at 5,1,6 and on side 0 of the hook. With the
	 * hook off, removing the stone drops it as one item.
	 */
	@Test
	public void tripwireHookHangsOnASolidWallAndFallsWithIt() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack hooks = new ItemStack(Block.tripWireSourceBlock, 2);
		hold(player, hooks);
		world.setBlock(5, 1, 5, Block.stoneBlock.blockId);
		assertFalse(hooks.getItem().onItemUse(hooks, player, world, 5, 1, 5, 1, 0.5F, 1.0F, 0.5F));
		assertTrue(hooks.getItem().onItemUse(hooks, player, world, 5, 1, 5, 2, 0.5F, 0.5F, 0.0F));
		assertEquals(Block.tripWireSourceBlock.blockId, world.getBlockId(5, 1, 4));
		assertEquals(2, world.getBlockMetadata(5, 1, 4));
		world.setBlockMetadata(5, 1, 4, 2 | 8);
		assertTrue(world.isBlockPowered(5, 1, 6));
		assertTrue(world.isSidePowered(5, 1, 4, 0));
		world.setBlockMetadata(5, 1, 4, 2);
		world.setBlock(5, 1, 5, 0);
		assertEquals(0, world.getBlockId(5, 1, 4));
		assertEquals(1, count(world, Block.tripWireSourceBlock.blockId));
	}

	/**
	 * Melon seeds on farmland place the pumpkinStemBlock instance, which reports melon seeds as
	 * its drop. At meta 7 every drop is melon seeds, and at least one falls. melonStemBlock
	 * reports pumpkin seeds.
	 */
	@Test
	public void stemsGrowFromTheirSeedsAndDropOnlyThose() {
		World world = world();
		EntityPlayerMP player = player(world);
		world.setBlock(3, 1, 3, Block.farmlandBlock.blockId);
		ItemStack seeds = new ItemStack(Item.melonSeeds);
		assertTrue(Item.melonSeeds.onItemUse(seeds, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		Block stem = Block.blocksById[world.getBlockId(3, 2, 3)];
		assertSame(Block.pumpkinStemBlock, stem);
		assertEquals(Item.melonSeeds.itemId, stem.getItemDropped(world, 3, 2, 3));
		stem.dropBlockAsItem(world, 3, 2, 3, 7, 0);
		assertEquals(count(world, Item.melonSeeds.itemId), drops(world).size());
		assertTrue(count(world, Item.melonSeeds.itemId) > 0);
		assertEquals(Item.pumpkinSeeds.itemId, Block.melonStemBlock.getItemDropped(world, 3, 2, 3));
	}

	/**
	 * A pot with meta 1 reports a rose, damage 0, as its drop; meta 0 reports the empty pot item.
	 * Breaking the meta-1 pot gives one pot and one rose. The brewing stand and cake report their
	 * item forms.
	 */
	@Test
	public void pickedAndBrokenPotsGiveThePotAndItsPlant() {
		World world = world();
		floor(world, Block.stoneBlock);
		world.setBlockAndMetadata(3, 1, 3, Block.flowerPotBlock.blockId, 1);
		assertEquals(Block.roseBlock.blockId, Block.flowerPotBlock.getItemDropped(world, 3, 1, 3));
		assertEquals(0, Block.flowerPotBlock.getDamageValue(world, 3, 1, 3));
		world.setBlockAndMetadata(4, 1, 3, Block.flowerPotBlock.blockId, 0);
		assertEquals(Item.flowerPot.itemId, Block.flowerPotBlock.getItemDropped(world, 4, 1, 3));
		Block.flowerPotBlock.dropBlockAsItem(world, 3, 1, 3, 1, 0);
		assertEquals(1, count(world, Item.flowerPot.itemId));
		assertEquals(1, count(world, Block.roseBlock.blockId));
		assertEquals(Item.brewingStand.itemId, Block.brewingStandBlock.getItemDropped(world, 5, 1, 3));
		assertEquals(Item.cakeItem.itemId, Block.cakeBlock.getItemDropped(world, 5, 1, 3));
	}
}
