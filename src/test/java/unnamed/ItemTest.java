/*
 * Exercises the game's items on blocks, entities and players in a small world built per test with
 * a stone floor at y 0, so clicking the top face of y 0 acts on y 1. Each test holds a stack,
 * calls the item's methods directly and checks blocks, metadata, stack sizes, food values or
 * entity counts. One food item is registered under a test id, and the class clears that id after
 * all tests. Two tests start whole games, one to write a book and one to save and reload a world,
 * and both stop them in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The game's items used on blocks, entities and players, in a world of nine loaded chunks.
 */
public class ItemTest {

	/**
	 * FIRST and LAST bound the ids this class registers; items are stored at 256 plus the id,
	 * which is the slot unregister clears.
	 */
	static final int FIRST = 29000;
	/**
	 * Each field casts a registered item to the class its tests call; a mismatch fails class
	 * setup, so every test in the class errors.
	 */
	static final ItemEgg pearl = (ItemEgg) Item.enderPearl;
	static final ItemFireCharge fireCharge = (ItemFireCharge) Item.fireCharge;
	static final ItemEyeOfEnder eye = (ItemEyeOfEnder) Item.eyeOfEnder;
	static final ItemBow rod = (ItemBow) Item.fishingRod;
	static final ItemFood beef = (ItemFood) Item.apple;
	/**
	 * Heals 4 with a saturation modifier of 1.2 and can be eaten even when full.
	 */
	static final ItemFood goldenApple = new ItemFood(FIRST, 4, 1.2F, false).setAlwaysEdible();
	static final ItemSoup stew = (ItemSoup) Item.mushroomStew;
	static final ItemFlintAndSteel2 bucket = (ItemFlintAndSteel2) Item.emptyBucket;
	static final ItemFlintAndSteel2 waterBucket = (ItemFlintAndSteel2) Item.waterBucket;
	static final ItemFlintAndSteel flintAndSteel = (ItemFlintAndSteel) Item.flintAndSteel;
	static final ItemTorch redstone = (ItemTorch) Item.redstone;
	static final ItemPlaceOnBlock seeds = (ItemPlaceOnBlock) Item.wheatSeeds;
	static final WritableBookItem writableBook = (WritableBookItem) Item.writableBook;
	static final WrittenBookItem writtenBook = (WrittenBookItem) Item.writtenBook;
	static final ItemRecord record = (ItemRecord) Item.record13;
	static final ItemSaddle saddle = (ItemSaddle) Item.saddle;
	static final ItemCoal coal = (ItemCoal) Item.coal;
	static final ItemShears shears = (ItemShears) Item.shears;
	static final TntItem minecart = (TntItem) Item.minecart;
	/**
	 * Only one item is registered, so the range holds a single id.
	 */
	static final int LAST = FIRST;

	@AfterClass
	public static void unregister() {
		for (int id = FIRST; id <= LAST; ++id) {
			Item.itemsById[256 + id] = null;
		}
	}

	static World world() {
		World world = BlockTest.world();
		BlockTest.floor(world, Block.stoneBlock);
		return world;
	}

	static EntityPlayerMP player(World world) {
		return BlockTest.player(world);
	}

	/**
	 * Returns the stack so tests can check its size and damage after use.
	 */
	static ItemStack hold(EntityPlayer player, Item item, int size) {
		ItemStack stack = new ItemStack(item, size);
		BlockTest.hold(player, stack);
		return stack;
	}

	/**
	 * Pitch 90 looks straight down, so items that trace from the player's eyes (buckets, lily
	 * pads) aim at the block below.
	 */
	static void lookDown(EntityPlayer player, double x, double y, double z) {
		player.setPosition(x, y, z);
		player.rotationPitch = 90.0F;
	}

	@Test
	public void pickaxeBreaksStoneFasterThanABareHand() {
		World world = world();
		EntityPlayerMP player = player(world);
		// A bare hand can't harvest stone, so hardness 1.5 is divided by 100 rather than 30: 1 /
		// 1.5 / 100; a stone pickaxe has strength 4 and can harvest, giving 4 / 1.5 / 30.
		assertEquals(1.0F / 1.5F / 100.0F, Block.stoneBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 1.0E-6F);
		hold(player, Item.stonePickaxe, 1);
		assertEquals(4.0F / 1.5F / 30.0F, Block.stoneBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 1.0E-6F);
		// Bedrock can't be broken at any strength.
		assertEquals(0.0F, Block.bedrockBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 0.0F);
	}

	@Test
	public void pickaxeTierDecidesWhatItHarvests() {
		assertFalse(Item.woodPickaxe.canHarvestBlock(Block.oreIronBlock));
		assertTrue(Item.stonePickaxe.canHarvestBlock(Block.oreIronBlock));
		assertFalse(Item.stonePickaxe.canHarvestBlock(Block.oreDiamondBlock));
		assertTrue(Item.ironPickaxe.canHarvestBlock(Block.oreDiamondBlock));
		assertFalse(Item.ironPickaxe.canHarvestBlock(Block.obsidianBlock));
		assertTrue(Item.diamondPickaxe.canHarvestBlock(Block.obsidianBlock));
		assertTrue(Item.woodPickaxe.canHarvestBlock(Block.cobblestoneBlock));
		// A gold pickaxe mines stone at 12 but can't harvest gold ore, so tier and speed are
		// separate.
		assertFalse(Item.goldPickaxe.canHarvestBlock(Block.oreGoldBlock));
		assertEquals(12.0F, Item.goldPickaxe.getStrVsBlock(null, Block.stoneBlock), 0.0F);
		assertEquals(1.0F, Item.goldPickaxe.getStrVsBlock(null, Block.dirtBlock), 0.0F);
	}

	@Test
	public void handsDigDirtAtFullPaceAndShovelsAndAxesFaster() {
		World world = world();
		EntityPlayerMP player = player(world);
		// Hands can harvest dirt (hardness 0.5), so the divisor is 30; an iron shovel raises the
		// strength to 6.
		assertEquals(1.0F / 0.5F / 30.0F, Block.dirtBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 1.0E-6F);
		hold(player, Item.ironShovel, 1);
		assertEquals(6.0F / 0.5F / 30.0F, Block.dirtBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 1.0E-6F);
		// A shovel gives no help on stone, so the rate is the bare-hand one again.
		assertEquals(1.0F / 1.5F / 100.0F, Block.stoneBlock.getPlayerRelativeBlockHardness(player, world, 1, 0, 1), 1.0E-6F);
		assertEquals(8.0F, Item.diamondAxe.getStrVsBlock(null, Block.woodPlanksBlock), 0.0F);
		assertEquals(1.0F, Item.diamondAxe.getStrVsBlock(null, Block.stoneBlock), 0.0F);
	}

	@Test
	public void toolsWearOnBlocksAndHitsAndBreakWhenWornOut() {
		World world = world();
		EntityPlayerMP player = player(world);
		EntityPlayerMP target = player(world);
		ItemStack pick = new ItemStack(Item.ironPickaxe);
		// Breaking stone costs 1, the torch costs nothing, and a hit with a pickaxe costs 2, so 1
		// + 2 = 3.
		Item.ironPickaxe.onBlockDestroyed(pick, world, Block.stoneBlock.blockId, 1, 0, 1, player);
		Item.ironPickaxe.onBlockDestroyed(pick, world, Block.torchBlock.blockId, 1, 0, 1, player);
		assertEquals(1, pick.getItemDamage());
		Item.ironPickaxe.hitEntity(pick, target, player);
		assertEquals(3, pick.getItemDamage());
		ItemStack sword = new ItemStack(Item.ironSword);
		// A sword is the reverse: a hit costs 1 and breaking stone costs 2, also 3.
		Item.ironSword.hitEntity(sword, target, player);
		Item.ironSword.onBlockDestroyed(sword, world, Block.stoneBlock.blockId, 1, 0, 1, player);
		assertEquals(3, sword.getItemDamage());
		// A gold pickaxe already at damage 32 breaks on its next use, leaving the stack empty.
		ItemStack worn = new ItemStack(Item.goldPickaxe, 1, 32);
		Item.goldPickaxe.onBlockDestroyed(worn, world, Block.stoneBlock.blockId, 1, 0, 1, player);
		assertEquals(0, worn.stackSize);
		assertEquals(5, Item.diamondPickaxe.getDamageVsEntity(target));
		assertEquals(7, Item.diamondSword.getDamageVsEntity(target));
	}

	@Test
	public void swordBlocksAndCutsWebsAndShearsCutLeavesAndWool() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack sword = hold(player, Item.woodSword, 1);
		// Right-clicking a sword starts using it, shown as blocking.
		assertSame(sword, Item.woodSword.onItemRightClick(sword, world, player));
		assertSame(sword, player.getItemInUse());
		assertEquals(EnumAction.block, Item.woodSword.getItemUseAction(sword));
		assertEquals(15.0F, Item.woodSword.getStrVsBlock(sword, Block.webBlock), 0.0F);
		assertTrue(Item.woodSword.canHarvestBlock(Block.webBlock));
		assertEquals(15.0F, shears.getStrVsBlock(null, Block.leavesBlock), 0.0F);
		assertEquals(5.0F, shears.getStrVsBlock(null, Block.clothBlock), 0.0F);
		assertEquals(1.0F, shears.getStrVsBlock(null, Block.stoneBlock), 0.0F);
		ItemStack cutter = new ItemStack(shears);
		// Shears wear by 1 on leaves and not at all on stone.
		shears.onBlockDestroyed(cutter, world, Block.leavesBlock.blockId, 1, 1, 1, player);
		shears.onBlockDestroyed(cutter, world, Block.stoneBlock.blockId, 1, 1, 1, player);
		assertEquals(1, cutter.getItemDamage());
	}

	@Test
	public void hoeTillsDirtAndOpenGrass() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack hoe = new ItemStack(Item.ironHoe);
		// Grass with air above turns to farmland and wears the hoe by 1.
		world.setBlock(2, 1, 2, Block.grassBlock.blockId);
		assertTrue(Item.ironHoe.onItemUse(hoe, player, world, 2, 1, 2, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.farmlandBlock.blockId, world.getBlockId(2, 1, 2));
		assertEquals(1, hoe.getItemDamage());
		world.setBlock(3, 1, 2, Block.grassBlock.blockId);
		// Grass covered by stone can't be tilled, nor can the stone floor.
		world.setBlock(3, 2, 2, Block.stoneBlock.blockId);
		assertFalse(Item.ironHoe.onItemUse(hoe, player, world, 3, 1, 2, 1, 0.5F, 1.0F, 0.5F));
		assertFalse(Item.ironHoe.onItemUse(hoe, player, world, 4, 0, 2, 1, 0.5F, 1.0F, 0.5F));
		world.setBlock(5, 1, 2, Block.dirtBlock.blockId);
		// Clicking the bottom face of dirt still tills it, so the face doesn't matter for dirt
		// here.
		assertTrue(Item.ironHoe.onItemUse(hoe, player, world, 5, 1, 2, 0, 0.5F, 0.0F, 0.5F));
		assertEquals(Block.farmlandBlock.blockId, world.getBlockId(5, 1, 2));
		// Without build rights the hoe refuses and, as the damage of 2 shows, takes no wear.
		player.capabilities.mayBuild = false;
		world.setBlock(6, 1, 2, Block.dirtBlock.blockId);
		assertFalse(Item.ironHoe.onItemUse(hoe, player, world, 6, 1, 2, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(2, hoe.getItemDamage());
	}

	@Test
	public void thrownPearlUsesOneItemAndFlies() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack stack = hold(player, pearl, 16);
		// One pearl is thrown: 16 become 15 and one pearl entity exists.
		assertSame(stack, pearl.onItemRightClick(stack, world, player));
		assertEquals(15, stack.stackSize);
		assertEquals(1, world.countEntities(EnderPearl.class));
		// Neither the throw in instant-build mode nor the throw while riding spawns another pearl
		// or uses one, as the final counts show.
		player.capabilities.instabuild = true;
		pearl.onItemRightClick(stack, world, player);
		player.capabilities.instabuild = false;
		player.ridingEntity = new EntityPig(world);
		pearl.onItemRightClick(stack, world, player);
		assertEquals(15, stack.stackSize);
		assertEquals(1, world.countEntities(EnderPearl.class));
	}

	@Test
	public void fireChargeLightsTheClickedFace() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack charges = hold(player, fireCharge, 2);
		// The top face of the floor sets fire in the air above it.
		assertTrue(fireCharge.onItemUse(charges, player, world, 4, 0, 4, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.fireBlock.blockId, world.getBlockId(4, 1, 4));
		world.setBlock(6, 1, 4, Block.stoneBlock.blockId);
		// Clicking the bottom of a stone block aims at the floor block below it, which stays
		// stone, yet a charge is still used, so both are gone.
		assertTrue(fireCharge.onItemUse(charges, player, world, 6, 1, 4, 0, 0.5F, 0.0F, 0.5F));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(6, 0, 4));
		assertEquals(0, charges.stackSize);
	}

	@Test
	public void fishingRodCastsABobberAndReelsItIn() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack stack = hold(player, rod, 1);
		// The first use casts a bobber and stores it on the player; the second reels it in,
		// clearing that field and marking the bobber dead.
		rod.onItemRightClick(stack, world, player);
		assertEquals(1, world.countEntities(FishingBobber.class));
		FishingBobber bobber = player.fishEntity;
		rod.onItemRightClick(stack, world, player);
		assertNull(player.fishEntity);
		assertTrue(bobber.isDead);
		// The dead bobber still counts as one entity.
		assertEquals(1, world.countEntities(FishingBobber.class));
	}

	@Test
	public void eyesFillEndPortalFramesAndTheLastOpensThePortal() {
		World world = world();
		EntityPlayerMP player = player(world);
		// Builds a ring of twelve frames around the 3 by 3 space from x 7 to 9 and z 5 to 7; bit 4
		// of the metadata marks an eye and the low two bits give the direction each frame faces.
		for (int x = 7; x <= 9; ++x) {
			world.setBlockAndMetadata(x, 1, 4, Block.endPortalFrameBlock.blockId, 4);
			world.setBlockAndMetadata(x, 1, 8, Block.endPortalFrameBlock.blockId, 4 | 2);
		}
		for (int z = 5; z <= 7; ++z) {
			world.setBlockAndMetadata(6, 1, z, Block.endPortalFrameBlock.blockId, 4 | 3);
			world.setBlockAndMetadata(10, 1, z, Block.endPortalFrameBlock.blockId, 4 | 1);
		}
		// Two frames lose their eye so that it takes two uses to finish the ring.
		world.setBlockMetadata(8, 1, 4, 0);
		world.setBlockMetadata(9, 1, 8, 2);
		ItemStack eyes = hold(player, eye, 3);
		// The first eye sets bit 4 on that frame (0 → 4) but the ring is still incomplete, so no
		// portal appears.
		assertTrue(eye.onItemUse(eyes, player, world, 8, 1, 4, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(4, world.getBlockMetadata(8, 1, 4));
		assertEquals(0, world.getBlockId(8, 1, 6));
		// A frame that already holds an eye refuses another.
		assertFalse(eye.onItemUse(eyes, player, world, 8, 1, 4, 1, 0.5F, 1.0F, 0.5F));
		// The last eye completes the ring, which fills all nine inner blocks with portal.
		assertTrue(eye.onItemUse(eyes, player, world, 9, 1, 8, 1, 0.5F, 1.0F, 0.5F));
		for (int x = 7; x <= 9; ++x) {
			for (int z = 5; z <= 7; ++z) {
				assertEquals(Block.endPortalBlock.blockId, world.getBlockId(x, 1, z));
			}
		}
		// Two of three eyes were used; a click on plain stone and a right click in the air use
		// none.
		assertEquals(1, eyes.stackSize);
		assertFalse(eye.onItemUse(eyes, player, world, 1, 0, 1, 1, 0.5F, 1.0F, 0.5F));
		eye.onItemRightClick(eyes, world, player);
		assertEquals(1, eyes.stackSize);
	}

	@Test
	public void eatingFillsHungerAndSaturation() {
		World world = world();
		EntityPlayerMP player = player(world);
		player.getFoodStats().setFoodLevel(10);
		player.getFoodStats().setSaturationLevel(0.0F);
		ItemStack food = hold(player, beef, 3);
		beef.onItemRightClick(food, world, player);
		assertSame(food, player.getItemInUse());
		// Eating runs for 32 ticks before onFoodEaten is called by the use logic; the test calls
		// it directly.
		assertEquals(32, player.getItemInUseCount());
		assertEquals(EnumAction.eat, beef.getItemUseAction(food));
		assertSame(food, beef.onFoodEaten(food, world, player));
		assertEquals(2, food.stackSize);
		// Food rises by 4 from 10 to 14 and saturation from 0 to 4.8.
		assertEquals(14, player.getFoodStats().getFoodLevel());
		assertEquals(4.8F, player.getFoodStats().getSaturationLevel(), 1.0E-5F);
	}

	@Test
	public void fullPlayersStartEatingOnlyWhatIsAlwaysEdible() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack food = hold(player, beef, 1);
		// At full food the normal item does not start being used.
		beef.onItemRightClick(food, world, player);
		assertFalse(player.isUsingItem());
		ItemStack apple = hold(player, goldenApple, 1);
		goldenApple.onItemRightClick(apple, world, player);
		assertSame(apple, player.getItemInUse());
		goldenApple.onFoodEaten(apple, world, player);
		assertEquals(20, player.getFoodStats().getFoodLevel());
		// Food stays capped at 20; saturation starts at 5 and gains 4 × 1.2 × 2 = 9.6, giving
		// 14.6.
		assertEquals(14.6F, player.getFoodStats().getSaturationLevel(), 1.0E-5F);
	}

	@Test
	public void soupLeavesABowlAndADrinkLeavesABottle() {
		World world = world();
		EntityPlayerMP player = player(world);
		player.getFoodStats().setFoodLevel(4);
		ItemStack soup = hold(player, stew, 1);
		// Stew eaten at food 4 gives 6 (4 → 10) and returns a bowl in place of the stew.
		ItemStack left = stew.onFoodEaten(soup, world, player);
		assertEquals(Item.bowl.itemId, left.itemId);
		assertEquals(10, player.getFoodStats().getFoodLevel());
		assertEquals(282, stew.itemId);
		ItemStack potion = hold(player, Item.potion, 1);
		Item.potion.onItemRightClick(potion, world, player);
		assertEquals(EnumAction.drink, Item.potion.getItemUseAction(potion));
		assertSame(potion, player.getItemInUse());
		// A drunk potion returns a glass bottle; in instant-build mode the same stack comes back
		// with its size unchanged.
		assertEquals(Item.glassBottle.itemId, Item.potion.onFoodEaten(potion, world, player).itemId);
		player.capabilities.instabuild = true;
		potion = new ItemStack(Item.potion);
		assertSame(potion, Item.potion.onFoodEaten(potion, world, player));
		assertEquals(1, potion.stackSize);
	}

	@Test
	public void exhaustionUsesUpSaturationBeforeFood() {
		World world = world();
		EntityPlayerMP player = player(world);
		FoodStats food = player.getFoodStats();
		// Exhaustion over 4 costs one point of saturation first (5 → 4) while food stays at 20.
		food.addExhaustion(4.5F);
		food.onUpdate(player);
		assertEquals(4.0F, food.getSaturationLevel(), 0.0F);
		assertEquals(20, food.getFoodLevel());
		food.setSaturationLevel(0.0F);
		food.addExhaustion(4.5F);
		// At difficulty 0 exhaustion doesn't lower food even with saturation at zero.
		world.difficulty = 0;
		food.onUpdate(player);
		assertEquals(20, food.getFoodLevel());
		food.addExhaustion(100.0F);
		world.difficulty = 1;
		for (int i = 0; i < 20; ++i) {
			food.onUpdate(player);
		}
		// After a large exhaustion at difficulty 1, twenty updates leave food at 11.
		assertEquals(11, food.getFoodLevel());
		// Food is capped at 20 and saturation ends at 20, no higher than the food level.
		food.addStats(20, 1.0F);
		assertEquals(20, food.getFoodLevel());
		assertEquals(20.0F, food.getSaturationLevel(), 0.0F);
	}

	@Test
	public void fullPlayersHealAndStarvingPlayersHurtByDifficulty() {
		World world = world();
		EntityPlayerMP player = player(world);
		FoodStats food = player.getFoodStats();
		player.setHealth(15);
		// With full food, 80 updates heal one point: 15 → 16.
		for (int i = 0; i < 80; ++i) {
			food.onUpdate(player);
		}
		assertEquals(16, player.getHealth());
		food.setFoodLevel(0);
		world.difficulty = 1;
		player.setHealth(11);
		// Starving at difficulty 1 takes health from 11 to 10 over 160 updates and no lower.
		for (int i = 0; i < 160; ++i) {
			food.onUpdate(player);
		}
		assertEquals(10, player.getHealth());
		world.difficulty = 2;
		// At difficulty 2 starvation keeps hurting down to 1; clearing hurtResistantTime each
		// update lets every starvation hit land.
		for (int i = 0; i < 80 * 12; ++i) {
			food.onUpdate(player);
			player.hurtResistantTime = 0;
		}
		assertEquals(1, player.getHealth());
	}

	@Test
	public void hungerIsSavedAndLoaded() {
		FoodStats food = new FoodStats();
		// -7 from the starting 20 gives 13; saturation keeps its starting 5 and exhaustion is
		// stored under "foodExhaustionLevel".
		food.addStats(-7, 0.0F);
		food.addExhaustion(2.5F);
		NbtCompound tag = new NbtCompound();
		food.writeFoodData(tag);
		FoodStats loaded = new FoodStats();
		loaded.readFoodData(tag);
		assertEquals(13, loaded.getFoodLevel());
		assertEquals(5.0F, loaded.getSaturationLevel(), 0.0F);
		assertEquals(2.5F, tag.getFloat("foodExhaustionLevel"), 0.0F);
		// Reading an empty compound leaves the loaded values as they were.
		loaded.readFoodData(new NbtCompound());
		assertEquals(13, loaded.getFoodLevel());
	}

	@Test
	public void blockItemPlacesItsBlockAgainstTheClickedFace() {
		World world = world();
		EntityPlayerMP player = player(world);
		// Block items are found at the block's own id in the item table.
		ItemStack stack = hold(player, Item.itemsById[Block.cobblestoneBlock.blockId], 2);
		assertTrue(stack.getItem() instanceof BlockItem);
		assertTrue(stack.getItem().onItemUse(stack, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.cobblestoneBlock.blockId, world.getBlockId(3, 1, 3));
		// Face 5 points toward +x, so clicking the side of the block at x 3 places at x 4; with
		// both used, a third try fails.
		assertTrue(stack.getItem().onItemUse(stack, player, world, 3, 1, 3, 5, 1.0F, 0.5F, 0.5F));
		assertEquals(Block.cobblestoneBlock.blockId, world.getBlockId(4, 1, 3));
		assertEquals(0, stack.stackSize);
		assertFalse(stack.getItem().onItemUse(stack, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
	}

	@Test
	public void blocksReplaceWaterAndTallGrassButNotSolidBlocks() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack stack = hold(player, Item.itemsById[Block.cobblestoneBlock.blockId], 64);
		// Water and tall grass are replaced where they stand; tall grass is clicked on its own
		// face 4 and still replaced in place.
		world.setBlock(3, 1, 3, Block.waterFlowingBlock.blockId);
		assertTrue(stack.getItem().onItemUse(stack, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.cobblestoneBlock.blockId, world.getBlockId(3, 1, 3));
		world.setBlock(5, 1, 3, Block.tallGrassBlock.blockId);
		assertTrue(stack.getItem().onItemUse(stack, player, world, 5, 1, 3, 4, 0.0F, 0.5F, 0.5F));
		assertEquals(Block.cobblestoneBlock.blockId, world.getBlockId(5, 1, 3));
		// Glass above the floor blocks the placement and stays glass.
		world.setBlock(7, 1, 3, Block.glassBlockInstance.blockId);
		assertFalse(stack.getItem().onItemUse(stack, player, world, 7, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.glassBlockInstance.blockId, world.getBlockId(7, 1, 3));
		// A minecart and then a cow standing in the target space block placement too, as does
		// losing build rights; only the water and grass placements use blocks, 64 → 62.
		world.spawnEntityInWorld(new CartEntity(world, 9.5D, 1.0D, 3.5D, 0));
		assertFalse(stack.getItem().onItemUse(stack, player, world, 9, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		Cow cow = new Cow(world);
		cow.setPosition(13.5D, 1.0D, 3.5D);
		world.spawnEntityInWorld(cow);
		assertFalse(stack.getItem().onItemUse(stack, player, world, 13, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		player.capabilities.mayBuild = false;
		assertFalse(stack.getItem().onItemUse(stack, player, world, 11, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(62, stack.stackSize);
	}

	@Test
	public void railsGoOnlyOnASolidBlockAndFlowersOnlyOnGrass() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack rails = hold(player, Item.itemsById[Block.railBlock.blockId], 3);
		assertTrue(rails.getItem().onItemUse(rails, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		// A rail can't go on top of another rail.
		assertFalse(rails.getItem().onItemUse(rails, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		world.setBlock(5, 2, 3, Block.stoneBlock.blockId);
		// Face 5 of the raised stone targets x 6, y 2, which has only air below, so no rail is
		// placed.
		assertFalse(rails.getItem().onItemUse(rails, player, world, 5, 2, 3, 5, 1.0F, 0.5F, 0.5F));
		assertEquals(2, rails.stackSize);
		ItemStack flowers = hold(player, Item.itemsById[Block.flowerBlock.blockId], 2);
		// A flower is refused on stone and accepted on grass.
		assertFalse(flowers.getItem().onItemUse(flowers, player, world, 7, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		world.setBlock(9, 0, 3, Block.grassBlock.blockId);
		assertTrue(flowers.getItem().onItemUse(flowers, player, world, 9, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.flowerBlock.blockId, world.getBlockId(9, 1, 3));
	}

	@Test
	public void redstoneDustGoesOnlyOnSolidGround() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack dust = hold(player, redstone, 3);
		assertTrue(redstone.onItemUse(dust, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.redstoneWireBlock.blockId, world.getBlockId(3, 1, 3));
		world.setBlock(5, 1, 3, Block.glassBlockInstance.blockId);
		// On glass the use reports true but places no wire and uses no dust.
		assertTrue(redstone.onItemUse(dust, player, world, 5, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(0, world.getBlockId(5, 2, 3));
		// Face 2 points toward -z, so it aims at the floor block at z 3, which is occupied; the
		// use fails, leaving 2 dust.
		assertFalse(redstone.onItemUse(dust, player, world, 3, 0, 4, 2, 0.5F, 0.5F, 0.0F));
		assertEquals(2, dust.stackSize);
	}

	@Test
	public void seedsGoOnTopOfFarmlandOnly() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack stack = hold(player, seeds, 3);
		world.setBlock(3, 1, 3, Block.farmlandBlock.blockId);
		// Seeds go only on the top face of farmland, only onto an empty space, and never on stone,
		// so one of three is used.
		assertFalse(seeds.onItemUse(stack, player, world, 3, 1, 3, 2, 0.5F, 0.5F, 0.0F));
		assertTrue(seeds.onItemUse(stack, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.cropsBlock.blockId, world.getBlockId(3, 2, 3));
		assertFalse(seeds.onItemUse(stack, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		assertFalse(seeds.onItemUse(stack, player, world, 4, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(2, stack.stackSize);
	}

	@Test
	public void lilyPadGoesOnStillWater() {
		World world = world();
		EntityPlayerMP player = player(world);
		Item item = Item.itemsById[Block.lilyPadBlock.blockId];
		ItemStack pads = hold(player, item, 2);
		world.setBlock(5, 1, 5, Block.waterFlowingBlock.blockId);
		// Looking down from above the water puts the pad on top of it, at y 2.
		lookDown(player, 5.5D, 3.0D, 5.5D);
		item.onItemRightClick(pads, world, player);
		assertEquals(Block.lilyPadBlock.blockId, world.getBlockId(5, 2, 5));
		assertEquals(1, pads.stackSize);
		// Over bare stone nothing is placed and no pad is used.
		lookDown(player, 7.5D, 3.0D, 5.5D);
		item.onItemRightClick(pads, world, player);
		assertEquals(1, pads.stackSize);
	}

	@Test
	public void minecartGoesOnlyOnRails() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack cart = hold(player, minecart, 1);
		assertFalse(minecart.onItemUse(cart, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		world.setBlock(3, 1, 3, Block.railBlock.blockId);
		// A minecart is placed only on a rail, here with a hit height of 0.1, and uses the stack.
		assertTrue(minecart.onItemUse(cart, player, world, 3, 1, 3, 1, 0.5F, 0.1F, 0.5F));
		assertEquals(1, world.countEntities(CartEntity.class));
		assertEquals(0, cart.stackSize);
	}

	@Test
	public void emptyBucketScoopsUpALiquidSource() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack buckets = hold(player, bucket, 2);
		world.setBlock(5, 1, 5, Block.waterFlowingBlock.blockId);
		lookDown(player, 5.5D, 3.0D, 5.5D);
		// Scooping from a stack of two keeps the stack (2 → 1) and puts a water bucket into the
		// inventory.
		assertSame(buckets, bucket.onItemRightClick(buckets, world, player));
		assertEquals(0, world.getBlockId(5, 1, 5));
		assertEquals(1, buckets.stackSize);
		assertTrue(player.inventory.hasItemStack(new ItemStack(Item.waterBucket)));
		world.setBlock(5, 1, 5, Block.lavaFlowingBlock.blockId);
		// With one bucket left, the returned stack itself is the lava bucket.
		ItemStack filled = bucket.onItemRightClick(buckets, world, player);
		assertEquals(Item.lavaBucket.itemId, filled.itemId);
		assertEquals(0, world.getBlockId(5, 1, 5));
		// Water with metadata 3 is not a source, so the bucket stays empty and the water stays.
		world.setBlockAndMetadata(5, 1, 5, Block.waterBlock.blockId, 3);
		ItemStack one = new ItemStack(bucket);
		assertSame(one, bucket.onItemRightClick(one, world, player));
		assertEquals(Block.waterBlock.blockId, world.getBlockId(5, 1, 5));
	}

	@Test
	public void filledBucketPoursItsLiquidOnTheFacingSide() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack full = hold(player, waterBucket, 1);
		lookDown(player, 5.5D, 3.0D, 5.5D);
		ItemStack left = waterBucket.onItemRightClick(full, world, player);
		// Water poured onto the top of the floor becomes a source, metadata 0, and an empty bucket
		// is returned.
		assertEquals(Block.waterBlock.blockId, world.getBlockId(5, 1, 5));
		assertEquals(0, world.getBlockMetadata(5, 1, 5));
		assertEquals(Item.emptyBucket.itemId, left.itemId);
		// On a remote world an empty bucket is still returned but no water is placed.
		world.isRemote = true;
		lookDown(player, 7.5D, 3.0D, 5.5D);
		assertEquals(Item.emptyBucket.itemId, waterBucket.onItemRightClick(full, world, player).itemId);
		assertEquals(0, world.getBlockId(7, 1, 5));
		world.isRemote = false;
		player.capabilities.instabuild = true;
		// In instant-build mode the full bucket comes back unchanged and the water is still
		// placed.
		assertSame(full, waterBucket.onItemRightClick(full, world, player));
		assertEquals(Block.waterBlock.blockId, world.getBlockId(7, 1, 5));
	}

	@Test
	public void flintAndSteelLightsAirAndWearsOnEveryUse() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack flint = hold(player, flintAndSteel, 1);
		assertTrue(flintAndSteel.onItemUse(flint, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.fireBlock.blockId, world.getBlockId(3, 1, 3));
		world.setBlock(6, 1, 3, Block.stoneBlock.blockId);
		// Face 5 of x 5 targets x 6, which holds stone, so nothing is lit, yet the tool still
		// wears: two uses give damage 2.
		assertTrue(flintAndSteel.onItemUse(flint, player, world, 5, 1, 3, 5, 1.0F, 0.5F, 0.5F));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(6, 1, 3));
		assertEquals(2, flint.getItemDamage());
		player.capabilities.mayBuild = false;
		assertFalse(flintAndSteel.onItemUse(flint, player, world, 8, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(0, world.getBlockId(8, 1, 3));
	}

	@Test
	public void enchantedBookKeepsTheBestLevelOfEachEnchantment() {
		ItemStack book = new ItemStack(Item.enchantedBook);
		assertEquals(EnumRarity.common, Item.enchantedBook.getRarity(book));
		// Adding levels 2, 3 and 1 of one enchantment keeps a single entry at the highest, 3; with
		// silk touch that makes two entries.
		Item.enchantedBook.addEnchantment(book, new EnchantmentData(Enchantment.DAMAGE_ALL, 2));
		Item.enchantedBook.addEnchantment(book, new EnchantmentData(Enchantment.DAMAGE_ALL, 3));
		Item.enchantedBook.addEnchantment(book, new EnchantmentData(Enchantment.DAMAGE_ALL, 1));
		Item.enchantedBook.addEnchantment(book, new EnchantmentData(Enchantment.SILK_TOUCH, 1));
		ListTag stored = (ListTag) book.getTagCompound().getTag("StoredEnchantments");
		assertEquals(2, stored.size());
		assertEquals(Enchantment.DAMAGE_ALL.id, ((NbtCompound) stored.get(0)).getShort("id"));
		assertEquals(3, ((NbtCompound) stored.get(0)).getShort("lvl"));
		// Storing an enchantment lifts the rarity from common to uncommon, and an enchanted book
		// can't be enchanted again.
		assertEquals(EnumRarity.uncommon, Item.enchantedBook.getRarity(book));
		assertFalse(Item.enchantedBook.isItemEnchantable(book));
		// The fixed seed makes the random book the same every run; its level must lie within the
		// enchantment's range.
		ItemStack random = Item.enchantedBook.getRandomEnchantedBook(new Random(7L));
		NbtCompound entry = (NbtCompound) Item.enchantedBook.getEnchantments(random).get(0);
		Enchantment enchantment = Enchantment.BY_ID[entry.getShort("id")];
		assertTrue(entry.getShort("lvl") >= enchantment.getMinLevel() && entry.getShort("lvl") <= enchantment.getMaxLevel());
		List books = new ArrayList();
		Item.enchantedBook.addBooksForEnchantment(Enchantment.DAMAGE_ALL, books);
		// One book per level, from the minimum to the maximum.
		assertEquals(Enchantment.DAMAGE_ALL.getMaxLevel() - Enchantment.DAMAGE_ALL.getMinLevel() + 1, books.size());
	}

	@Test
	public void writtenBooksNeedPagesATitleAndAnAuthor() {
		NbtCompound book = new NbtCompound();
		assertFalse(WritableBookItem.isValidBook(null));
		// Null and a compound with no pages are both rejected.
		assertFalse(WritableBookItem.isValidBook(book));
		ListTag pages = new ListTag();
		pages.add(new NbtString("", "page one"));
		book.putTag("pages", pages);
		assertTrue(WritableBookItem.isValidBook(book));
		assertFalse(WrittenBookItem.isValidWrittenBook(book));
		// "Seventeen letters" has 17 characters and is rejected, while "Short title" is accepted.
		book.putString("title", "Seventeen letters");
		book.putString("author", "Someone");
		assertFalse(WrittenBookItem.isValidWrittenBook(book));
		book.putString("title", "Short title");
		assertTrue(WrittenBookItem.isValidWrittenBook(book));
		ItemStack stack = new ItemStack(writtenBook);
		stack.setTagCompound(book);
		// The author line is shown as "§7by " plus the author with '%' kept as written.
		book.putString("author", "100%");
		List lines = new ArrayList();
		writtenBook.addInformation(stack, null, lines, false);
		assertEquals("§7by 100%", lines.get(0));
		StringBuilder longPage = new StringBuilder();
		// A page of 257 characters makes the whole written book invalid.
		for (int i = 0; i < 257; ++i) {
			longPage.append('a');
		}
		pages.add(new NbtString("", longPage.toString()));
		assertFalse(WrittenBookItem.isValidWrittenBook(book));
	}

	@Test
	public void booksOpenTheBookScreen() {
		World world = world();
		final List opened = new ArrayList();
		// Records the stacks passed to openBook so the test can see which book opened the screen.
		EntityPlayerMP player = new EntityPlayerMP(world) {
			public void openBook(ItemStack stack) {
				opened.add(stack);
			}
		};
		ItemStack quill = new ItemStack(writableBook);
		ItemStack signed = new ItemStack(writtenBook);
		assertSame(quill, writableBook.onItemRightClick(quill, world, player));
		writtenBook.onItemRightClick(signed, world, player);
		assertEquals(2, opened.size());
		assertSame(signed, opened.get(1));
		signed.setTagInfo("title", new NbtString("title", "Notes"));
		assertEquals("Notes", writtenBook.getItemDisplayName(signed));
	}

	/**
	 * Clicks the button's top-left corner.
	 */
	static void press(GuiScreen screen, int button) {
		ButtonWidget widget = (ButtonWidget) screen.buttonList.get(button);
		screen.mouseClicked(widget.x, widget.y, 0);
	}

	@Test
	public void bookFromTheCreativeInventoryIsWrittenOnTwoPagesTurnedBackAndKeepsItsTextOnTheServer() throws Exception {
		assertTrue(ContainerTest.lists(CreativeTabs.misc, writtenBook, 0));
		assertTrue(ContainerTest.lists(CreativeTabs.misc, writableBook, 0));
		// Starts a separate game in creative mode on its own world; it is stopped in finally.
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Writer", GameType.CREATIVE);
		try {
			EntityPlayer writer = (EntityPlayer) minecraft.getIntegratedServer().worlds[0].playerEntities.get(0);
			// The book is given to the server's player; a server tick sends it to the client
			// before it is used.
			writer.inventory.mainInventory[writer.inventory.currentItem] = new ItemStack(writableBook);
			minecraft.runServerTick();
			// Looking straight up hits nothing, so the right click uses the held book and opens
			// the book screen.
			minecraft.thePlayer.rotationPitch = -90.0F;
			minecraft.updateMouseOver();
			minecraft.clickMouse(1);
			BookScreen screen = (BookScreen) minecraft.currentScreen;
			GameScreensTest.type(screen, "Hi");
			// Button 1 turns to a new second page, button 2 turns back, so "!" lands after "Hi" on
			// page 1; button 0 closes the screen and sends the pages.
			press(screen, 1);
			GameScreensTest.type(screen, "Two");
			press(screen, 2);
			GameScreensTest.type(screen, "!");
			press(screen, 0);
			assertNull(minecraft.currentScreen);
			minecraft.runServerTick();

			ListTag pages = writer.inventory.getCurrentItem().getTagCompound().getList("pages");
			assertEquals(2, pages.size());
			assertEquals("Hi!", ((NbtString) pages.get(0)).value);
			assertEquals("Two", ((NbtString) pages.get(1)).value);
			// The server copy and the client copy must match after the tick.
			assertEquals(pages, minecraft.thePlayer.inventory.getCurrentItem().getTagCompound().getList("pages"));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void recordGoesIntoAnEmptyJukeboxOnly() {
		World world = world();
		EntityPlayerMP player = player(world);
		BlockTest.place(world, 5, 1, 5, Block.jukeboxBlock, 0);
		ItemStack disc = hold(player, record, 1);
		// Clicking the floor below the jukebox fails; clicking the jukebox stores the disc, sets
		// metadata 1 and uses the stack.
		assertFalse(record.onItemUse(disc, player, world, 5, 0, 5, 1, 0.5F, 1.0F, 0.5F));
		assertTrue(record.onItemUse(disc, player, world, 5, 1, 5, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(0, disc.stackSize);
		assertEquals(1, world.getBlockMetadata(5, 1, 5));
		assertEquals(record.itemId, ((RecordPlayerTileEntity) world.getTileEntity(5, 1, 5)).record.itemId);
		// A jukebox already holding a disc refuses another.
		assertFalse(record.onItemUse(new ItemStack(record), player, world, 5, 1, 5, 1, 0.5F, 1.0F, 0.5F));
		assertSame(record, ItemRecord.byName("13"));
		assertEquals(EnumRarity.rare, record.getRarity(disc));
	}

	@Test
	public void saddleGoesOnlyOnAnAdultPigWithoutOne() {
		World world = world();
		EntityPig pig = new EntityPig(world);
		ItemStack stack = new ItemStack(saddle);
		// The first saddle goes on and is used; on a saddled pig the call still returns true but
		// keeps the stack; a player can't be saddled.
		assertTrue(saddle.interactWithEntity(stack, pig));
		assertTrue(pig.isSaddled());
		assertEquals(0, stack.stackSize);
		stack = new ItemStack(saddle);
		assertTrue(saddle.interactWithEntity(stack, pig));
		assertEquals(1, stack.stackSize);
		assertFalse(saddle.interactWithEntity(stack, player(world)));
	}

	@Test
	public void snowballsAndBottlesOfExperienceAreThrown() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack balls = hold(player, Item.snowball, 16);
		assertSame(balls, Item.snowball.onItemRightClick(balls, world, player));
		ItemStack bottles = new ItemStack(Item.expBottle, 2);
		Item.expBottle.onItemRightClick(bottles, world, player);
		assertEquals(15, balls.stackSize);
		assertEquals(1, bottles.stackSize);
		assertEquals(1, world.countEntities(ThrownSnowball.class));
		assertEquals(1, world.countEntities(ThrownExpBottle.class));
		// On a remote world the snowball is still used (15 → 14) but no entity spawns.
		world.isRemote = true;
		Item.snowball.onItemRightClick(balls, world, player);
		assertEquals(14, balls.stackSize);
		assertEquals(1, world.countEntities(ThrownSnowball.class));
	}

	@Test
	public void doorsPlaceBothHalvesOfTheirOwnKindOnTopFaces() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack wood = hold(player, Item.woodDoor, 1);
		// Doors can't be placed from a side face, only from a top face.
		assertFalse(Item.woodDoor.onItemUse(wood, player, world, 3, 0, 3, 2, 0.5F, 0.5F, 0.0F));
		assertTrue(Item.woodDoor.onItemUse(wood, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.woodDoorBlock.blockId, world.getBlockId(3, 1, 3));
		assertEquals(Block.woodDoorBlock.blockId, world.getBlockId(3, 2, 3));
		// The upper half at y 2 has bit 8 set.
		assertEquals(8, world.getBlockMetadata(3, 2, 3) & 8);
		assertEquals(0, wood.stackSize);
		ItemStack iron = new ItemStack(Item.ironDoorBlock);
		// The iron door item places iron door blocks.
		assertTrue(Item.ironDoorBlock.onItemUse(iron, player, world, 6, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.ironDoorBlock.blockId, world.getBlockId(6, 1, 3));
	}

	@Test
	public void signsStandOnTopFacesAndHangOnWalls() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack signs = hold(player, Item.signItem, 3);
		player.rotationYaw = 0.0F;
		// A bottom face is refused; on a top face, yaw 0 gives a standing sign with rotation 8.
		assertFalse(Item.signItem.onItemUse(signs, player, world, 3, 0, 3, 0, 0.5F, 0.0F, 0.5F));
		assertTrue(Item.signItem.onItemUse(signs, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.signStandingBlock.blockId, world.getBlockId(3, 1, 3));
		assertEquals(8, world.getBlockMetadata(3, 1, 3));
		world.setBlock(6, 1, 3, Block.stoneBlock.blockId);
		// On face 5 of a block the sign hangs on the wall at x 7 with metadata 5, the face number.
		assertTrue(Item.signItem.onItemUse(signs, player, world, 6, 1, 3, 5, 1.0F, 0.5F, 0.5F));
		assertEquals(Block.signWallBlock.blockId, world.getBlockId(7, 1, 3));
		assertEquals(5, world.getBlockMetadata(7, 1, 3));
		assertEquals(1, signs.stackSize);
	}

	@Test
	public void skullKeepsItsKindWhenPlaced() {
		World world = world();
		EntityPlayerMP player = player(world);
		// Damage 2 selects the zombie skull; placed on a top face, its block metadata is 1.
		ItemStack skull = new ItemStack(Item.skullItem, 1, 2);
		assertTrue(Item.skullItem.onItemUse(skull, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.skullBlock.blockId, world.getBlockId(3, 1, 3));
		assertEquals(1, world.getBlockMetadata(3, 1, 3));
		// A bottom face is refused.
		assertFalse(Item.skullItem.onItemUse(new ItemStack(Item.skullItem), player, world, 3, 1, 3, 0, 0.5F, 0.0F, 0.5F));
		assertEquals(0, skull.stackSize);
		assertEquals("item.skullItem.zombie", Item.skullItem.getDescriptionId(skull));
	}

	@Test
	public void fireworkRocketLaunchesFromTheClickedPoint() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack rockets = hold(player, Item.fireworkRocket, 2);
		assertTrue(Item.fireworkRocket.onItemUse(rockets, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(1, world.countEntities(EntityFireworks.class));
		assertEquals(1, rockets.stackSize);
		world.isRemote = true;
		// On a remote world the rocket returns false and keeps the stack.
		assertFalse(Item.fireworkRocket.onItemUse(rockets, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(1, rockets.stackSize);
	}

	@Test
	public void carrotIsPlantedOnFarmlandAndEaten() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemFood carrot = (ItemFood) Item.tntBlock;
		ItemStack carrots = hold(player, carrot, 2);
		world.setBlock(3, 1, 3, Block.farmlandBlock.blockId);
		// Carrots plant only on farmland, one per use.
		assertFalse(carrot.onItemUse(carrots, player, world, 4, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertTrue(carrot.onItemUse(carrots, player, world, 3, 1, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.carrotsBlock.blockId, world.getBlockId(3, 2, 3));
		assertEquals(1, carrots.stackSize);
		assertEquals(EnumAction.eat, carrot.getItemUseAction(carrots));
	}

	@Test
	public void blockPlacingItemsPutTheirBlockOnTheClickedFace() {
		World world = world();
		EntityPlayerMP player = player(world);
		ItemStack pots = hold(player, Item.flowerPot, 2);
		assertTrue(Item.flowerPot.onItemUse(pots, player, world, 3, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.flowerPotBlock.blockId, world.getBlockId(3, 1, 3));
		assertEquals(1, pots.stackSize);
		ItemStack cauldron = new ItemStack(Item.cauldron);
		assertTrue(Item.cauldron.onItemUse(cauldron, player, world, 6, 0, 3, 1, 0.5F, 1.0F, 0.5F));
		assertEquals(Block.cauldronBlock.blockId, world.getBlockId(6, 1, 3));
		player.capabilities.mayBuild = false;
		// Without build rights the cauldron is not placed.
		assertFalse(Item.cauldron.onItemUse(new ItemStack(Item.cauldron), player, world, 8, 0, 3, 1, 0.5F, 1.0F, 0.5F));
	}

	/**
	 * Returns the last item frame in the world's loaded list, or null if there is none.
	 */
	static ItemFrameEntity frame(World world) {
		ItemFrameEntity frame = null;
		for (Object entity : world.loadedEntityList) {
			frame = entity instanceof ItemFrameEntity ? (ItemFrameEntity) entity : frame;
		}
		return frame;
	}

	/**
	 * The time limit caps the two game starts and the bounded wait loops.
	 */
	@Test(timeout = 20000)
	public void paintingAndItemFrameHangOnAWallTheFrameTakesAndTurnsAnItemAndAfterARestartAHitDropsThePainting() throws Exception {
		assertTrue(ContainerTest.lists(CreativeTabs.decorations, Item.painting, 0));
		assertTrue(ContainerTest.lists(CreativeTabs.decorations, Item.itemFrame, 0));
		// Starting games replaces the server's static instance, so the previous one is saved and
		// set back by reflection in finally.
		MinecraftServer previousServer = MinecraftServer.getServer();
		File dir = StorageTest.clean("hanging-test");
		try {
			Minecraft first = StorageTest.startIn(dir);
			ServerWorld server = first.getIntegratedServer().worlds[0];
			TestGame.toOrigin(first);
			TestGame.clear(server, 0, 0, 15, 15);
			// Builds a stone wall from x 6 to 10 and y 64 to 66 at z 11, three blocks ahead of the
			// player at 8.5.
			TestGame.fill(server, 6, 64, 11, 10, 66, 11, Block.stoneBlock.blockId);
			EntityPlayer player = (EntityPlayer) server.playerEntities.get(0);
			player.inventory.mainInventory[0] = new ItemStack(Item.itemFrame);
			player.inventory.mainInventory[1] = new ItemStack(Item.painting);
			player.inventory.mainInventory[2] = new ItemStack(Item.stick, 2);
			first.runServerTick();
			// The frame goes on the wall straight ahead, the painting two blocks to the left.
			first.thePlayer.setPositionAndRotation(8.5D, 64.0D + first.thePlayer.yOffset, 8.5D, 0.0F, 0.0F);
			first.updateMouseOver();
			first.clickMouse(1);
			first.thePlayer.inventory.currentItem = 1;
			first.thePlayer.rotationYaw = 38.7F;
			first.updateMouseOver();
			first.clickMouse(1);
			first.thePlayer.inventory.currentItem = 2;
			first.thePlayer.rotationYaw = 0.0F;
			// Two right clicks with sticks: the first puts a stick in the frame and the second
			// turns it, so one stick is used and the rotation becomes 1.
			for (int i = 0; i < 2; i++) {
				first.runServerTick();
				first.updateMouseOver();
				first.clickMouse(1);
			}
			first.runServerTick();
			assertEquals(1, server.countEntities(Painting.class));
			assertNull(player.inventory.mainInventory[0]);
			assertNull(player.inventory.mainInventory[1]);
			assertEquals(1, player.inventory.mainInventory[2].stackSize);
			// Saving all worlds lets the second game load the frame and painting from the same
			// folder.
			first.getIntegratedServer().saveAllWorlds(true);

			Minecraft second = StorageTest.startIn(dir);
			// Waits at most 100 ticks for the painting to reach the client, sending motion updates
			// so the server keeps the player in range.
			for (int i = 0; i < 100 && second.theWorld.countEntities(Painting.class) == 0; i++) {
				second.thePlayer.sendMotionUpdates();
				second.runServerTick();
			}
			assertEquals(Item.stick.itemId, frame(second.theWorld).getDisplayedItem().itemId);
			assertEquals(1, frame(second.theWorld).getRotation());
			// Turns back toward the painting and hits it.
			second.thePlayer.setPositionAndRotation(8.5D, 64.0D + second.thePlayer.yOffset, 8.5D, 38.7F, 0.0F);
			second.updateMouseOver();
			second.clickMouse(0);
			// Waits up to 100 ticks for the painting to be removed.
			for (int i = 0; i < 100 && second.theWorld.countEntities(Painting.class) > 0; i++) {
				second.runServerTick();
			}
			assertEquals(0, second.theWorld.countEntities(Painting.class));
			// The broken painting drops as an item near the wall.
			List drops = second.getIntegratedServer().worlds[0].getEntitiesWithinAABB(DroppedItemEntity.class, AxisAlignedBB.create(0.0D, 60.0D, 0.0D, 16.0D, 70.0D, 16.0D));
			assertEquals(Item.painting.itemId, ((DroppedItemEntity) drops.get(0)).getItemStack().itemId);
		} finally {
			TestGame.stop();
			Field field = MinecraftServer.class.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, previousServer);
		}
	}
}
