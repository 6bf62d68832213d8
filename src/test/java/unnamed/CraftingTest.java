/*
 * Tests crafting through the shared recipe manager. Helpers fill a 3x3 grid cell by cell in row
 * order and ask the manager for a match. Two tests instead click slots on the player's 2x2
 * container and on a table opened by the client. The other tests cover shaped recipes that accept
 * shifted and mirrored patterns, damage matching, shapeless recipes, wool and leather dyeing,
 * firework stars, rockets and fades, and the sorter's order. Tests that overwrite the static
 * colour tables restore them in finally blocks, so later tests see the original values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * Crafting recipes: the player's grid, shaped and shapeless matching, dyeing and fireworks.
 */
public class CraftingTest {

	/**
	 * Uses a fixed zero seed and sets isRemote to false after construction, so branches that act
	 * only on the non-remote side run in these offline tests.
	 */
	static World world() {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
		world.isRemote = false;
		return world;
	}

	/**
	 * Cell i goes to slot i, which on a 3x3 grid is row i / 3, column i % 3. Passing fewer than
	 * nine cells leaves the trailing slots empty. For example, grid(a, null, null, b) puts a
	 * top-left and b directly below it.
	 */
	static InventoryCrafting grid(ItemStack... cells) {
		InventoryCrafting grid = new InventoryCrafting(new NoTargetSelector(null), 3, 3);
		for (int i = 0; i < cells.length; i++) {
			grid.setInventorySlotContents(i, cells[i]);
		}
		return grid;
	}

	/**
	 * Passes a null world, so every recipe used through this helper has to match without one.
	 * Returns null when no recipe fits.
	 */
	static ItemStack craft(ItemStack... cells) {
		return CraftingManager.getInstance().findMatchingRecipe(grid(cells), null);
	}

	/**
	 * One-item stacks keep the expected result counts independent of input stack size.
	 */
	static ItemStack stack(Item item, int damage) {
		return new ItemStack(item, 1, damage);
	}

	static ItemStack stack(Block block, int damage) {
		return new ItemStack(block, 1, damage);
	}

	/**
	 * Slot 0 is the result and slots 1 to 4 are the 2x2 grid. Each cell holds two planks, so
	 * taking the result once leaves one plank per cell. The square is still complete, so a new
	 * result appears.
	 */
	@Test
	public void playerGridOffersTheResultAndTakingItUsesOneOfEachIngredient() {
		World world = world();
		RemotePlayer player = new RemotePlayer(world, "crafter");
		PlayerContainer container = new PlayerContainer(player.inventory, true, player);
		for (int slot = 1; slot <= 4; slot++) {
			container.putStackInSlot(slot, new ItemStack(Block.woodPlanksBlock, 2, 0));
		}
		assertEquals(Block.craftingTableBlock.blockId, container.getSlot(0).getStack().itemId);

		container.clickSlot(0, 0, 0, player);
		assertEquals(Block.craftingTableBlock.blockId, player.inventory.getItemStack().itemId);
		for (int slot = 1; slot <= 4; slot++) {
			assertEquals(1, container.getSlot(slot).getStack().stackSize);
		}
		assertNotNull(container.getSlot(0).getStack());

		// Emptying one cell breaks the square, and the result slot clears straight away without a
		// click on it.
		container.putStackInSlot(4, null);
		assertNull(container.getSlot(0).getStack());
	}

	@Test
	public void craftingTableOpenedByTheClientCraftsATableFromPlanksOnItsThreeByThreeGrid() throws Exception {
		// make and startWorld bring up a client with an integrated server. stop in the finally
		// block shuts it down even when an assertion fails.
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Carpenter", GameType.SURVIVAL);
		try {
			// carpenter is the server-side player and minecraft.thePlayer is the client copy.
			// Results are checked on each side after runServerTick lets the server handle the
			// queued clicks.
			EntityPlayer carpenter = (EntityPlayer) minecraft.getIntegratedServer().worlds[0].playerEntities.get(0);
			carpenter.inventory.mainInventory[0] = new ItemStack(Block.woodPlanksBlock, 4, 0);
			ContainerTest.openBelow(minecraft, Block.craftingTableBlock.blockId);
			assertTrue(minecraft.currentScreen instanceof CraftingTableScreen);
			int window = minecraft.thePlayer.openContainer.windowId;
			// Button 0 on slot 37 picks up all four planks. Each button-1 click on slots 5, 6, 8
			// and 9 is expected to leave exactly one plank, which is why slot 5 is empty after the
			// craft.
			minecraft.playerController.windowClick(window, 37, 0, 0, minecraft.thePlayer);
			for (int slot : new int[] { 5, 6, 8, 9 }) {
				minecraft.playerController.windowClick(window, slot, 1, 0, minecraft.thePlayer);
			}
			minecraft.runServerTick();
			assertEquals(Block.craftingTableBlock.blockId, minecraft.thePlayer.openContainer.getSlot(0).getStack().itemId);
			minecraft.playerController.windowClick(window, 0, 0, 0, minecraft.thePlayer);
			minecraft.runServerTick();
			assertEquals(Block.craftingTableBlock.blockId, carpenter.inventory.getItemStack().itemId);
			assertNull(carpenter.openContainer.getSlot(5).getStack());
			assertNull(carpenter.openContainer.getSlot(0).getStack());
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void shapedRecipeMatchesShiftedAndMirroredButNotWithAStrayItem() {
		ItemStack c = stack(Block.cobblestoneBlock, 0);
		ItemStack s = stack(Item.stick, 0);
		assertEquals(Item.stoneAxe.itemId, craft(null, c, c, null, c, s, null, null, s).itemId);
		assertEquals(Item.stoneAxe.itemId, craft(c, c, null, s, c, null, s, null, null).itemId);
		assertNull(craft(c, c, null, s, c, null, s, null, s));
		assertNull(craft(c, c, null, s, c, null, null, null, null));
	}

	@Test
	public void shapedIngredientDamageMustMatchUnlessTheRecipeTakesAny() {
		// Cells 0 and 3 put the slabs one above the other. Damage 1 slabs give sandstone with
		// damage 1, and damage 0 slabs give nothing, so this recipe compares damage.
		ItemStack sandstone = craft(stack(Block.stoneSlabBlock, 1), null, null, stack(Block.stoneSlabBlock, 1));
		assertEquals(Block.sandStoneBlock.blockId, sandstone.itemId);
		assertEquals(1, sandstone.getItemDamage());
		assertNull(craft(stack(Block.stoneSlabBlock, 0), null, null, stack(Block.stoneSlabBlock, 0)));

		// Planks with damage 3 in a 2x2 square still make a table, so this recipe accepts any
		// damage.
		ItemStack p = stack(Block.woodPlanksBlock, 3);
		assertEquals(Block.craftingTableBlock.blockId, craft(null, p, p, null, p, p).itemId);
	}

	@Test
	public void shapelessRecipeTakesEachIngredientOnceInAnyCell() {
		// Four dyes (damage 15, 1, 4 and 1) in scattered cells give four dyes of damage 13.
		// Dropping one damage-1 dye gives null, and so does adding a stick, so the ingredient list
		// must match exactly in both directions.
		ItemStack mix = craft(stack(Item.dyePowder, 15), null, stack(Item.dyePowder, 1), null, null, stack(Item.dyePowder, 4), null, stack(Item.dyePowder, 1));
		assertEquals(Item.dyePowder.itemId, mix.itemId);
		assertEquals(13, mix.getItemDamage());
		assertEquals(4, mix.stackSize);
		assertNull(craft(stack(Item.dyePowder, 15), stack(Item.dyePowder, 4), stack(Item.dyePowder, 1)));
		assertNull(craft(stack(Item.dyePowder, 15), stack(Item.dyePowder, 1), stack(Item.dyePowder, 4), stack(Item.dyePowder, 1), stack(Item.stick, 0)));

		// A single flower in the centre cell gives two dyes of damage 11.
		ItemStack yellow = craft(null, null, null, null, stack(Block.flowerBlock, 0));
		assertEquals(11, yellow.getItemDamage());
		assertEquals(2, yellow.stackSize);
	}

	@Test
	public void dyeingWoolGivesTheWoolColourOfTheDye() {
		// Dye damage 1 on white wool (damage 0) gives wool damage 14. Wool of damage 3 gives
		// nothing, so the recipe needs damage 0 wool.
		ItemStack wool = craft(stack(Item.dyePowder, 1), new ItemStack(Block.clothBlock, 1, 0));
		assertEquals(Block.clothBlock.blockId, wool.itemId);
		assertEquals(14, wool.getItemDamage());
		assertNull(craft(stack(Item.dyePowder, 1), new ItemStack(Block.clothBlock, 1, 3)));
	}

	@Test
	public void shapedRecipesAreTriedFirstAndLargerBeforeSmaller() {
		// compare returns -1 when the first recipe should be tried earlier. Shaped comes before
		// shapeless whatever its size, the 3x3 shaped recipe comes before the 2x2 one, and equal
		// recipes compare as 0.
		RecipeSorter sorter = new RecipeSorter(CraftingManager.getInstance());
		ShapedRecipe small = new ShapedRecipe(2, 2, new ItemStack[4], new ItemStack(Item.stick));
		ShapedRecipe large = new ShapedRecipe(3, 3, new ItemStack[9], new ItemStack(Item.stick));
		ShapelessRecipe shapeless = new ShapelessRecipe(new ItemStack(Item.stick), Arrays.asList(new ItemStack[9]));
		assertEquals(-1, sorter.compare(small, shapeless));
		assertEquals(1, sorter.compare(shapeless, large));
		assertEquals(-1, sorter.compare(large, small));
		assertEquals(1, sorter.compare(small, large));
		assertEquals(0, sorter.compare(small, small));
	}

	@Test
	public void mirroredShapedRecipeCarriesAnInputTagOver() {
		NbtCompound tag = new NbtCompound("tag");
		tag.putInt("mark", 7);
		ItemStack tagged = stack(Item.paper, 0);
		tagged.setTagCompound(tag);
		ItemStack[] inputs = new ItemStack[] { stack(Item.paper, 0), stack(Item.paper, 0) };
		// The tagged paper sits in cell 0, the first cell of the 2-wide, 1-high pattern.
		InventoryCrafting grid = grid(tagged, stack(Item.paper, 0));

		ShapedRecipe plain = new ShapedRecipe(2, 1, inputs, new ItemStack(Item.book));
		assertTrue(plain.matches(grid, null));
		assertNull(plain.getCraftingResult(grid).getTagCompound());
		// The plain recipe matches but drops the tag. The recipe returned by mirror() copies the
		// input's tag onto the result, so mark 7 reappears on the book.
		ShapedRecipe carrying = new ShapedRecipe(2, 1, inputs, new ItemStack(Item.book)).mirror();
		assertEquals(7, carrying.getCraftingResult(grid).getTagCompound().getInt("mark"));
	}

	@Test
	public void leatherArmourTakesTheMeanOfItsColourAndTheDyes() {
		float[] red = DyeColorTable.rgbColors[14];
		float[] blue = DyeColorTable.rgbColors[11];
		// Sets table rows 14 and 11 to pure red and pure blue so the expected colours can be
		// written exactly. The tests expect dye damage 1 to read row 14 and dye damage 4 to read
		// row 11.
		DyeColorTable.rgbColors[14] = new float[] { 1.0F, 0.0F, 0.0F };
		DyeColorTable.rgbColors[11] = new float[] { 0.0F, 0.0F, 1.0F };
		try {
			ItemStack helmet = craft(stack(Item.leatherHelmet, 0), null, stack(Item.dyePowder, 1));
			ItemArmor armour = (ItemArmor) Item.leatherHelmet;
			assertEquals(0xFF0000, armour.getColorFromStack(helmet));
			// Red (1, 0, 0) and blue (0, 0, 1) average to (0.5, 0, 0.5) per channel. The expected
			// 0xFF00FF keeps both channels at full strength rather than at half.
			ItemStack mixed = craft(helmet, stack(Item.dyePowder, 4));
			assertEquals(0xFF00FF, armour.getColorFromStack(mixed));

			// Two armour pieces, an extra non-dye item, or armour with no dye all give no result.
			assertNull(craft(stack(Item.leatherHelmet, 0), stack(Item.leatherBoots, 0), stack(Item.dyePowder, 1)));
			assertNull(craft(stack(Item.leatherHelmet, 0), stack(Item.dyePowder, 1), stack(Item.stick, 0)));
			assertNull(craft(stack(Item.leatherHelmet, 0)));
		} finally {
			DyeColorTable.rgbColors[14] = red;
			DyeColorTable.rgbColors[11] = blue;
		}
	}

	@Test
	public void fireworkStarRocketAndFadeAreBuiltFromTheGrid() {
		int old = DyeColor.dyeColors[1];
		// A distinctive colour value makes it easy to see that the star stores the colour read
		// from this table.
		DyeColor.dyeColors[1] = 0x123456;
		try {
			ItemStack star = craft(stack(Item.gunpowder, 0), stack(Item.dyePowder, 1), stack(Item.glowstoneDust, 0), stack(Item.fireCharge, 0));
			assertEquals(Item.fireworkCharge.itemId, star.itemId);
			NbtCompound explosion = star.getTagCompound().getCompound("Explosion");
			assertTrue(explosion.getBoolean("Flicker"));
			assertEquals(1, explosion.getByte("Type"));
			assertArrayEquals(new int[] { 0x123456 }, explosion.getIntArray("Colors"));

			// Two gunpowder give Flight 2. Paper with one gunpowder and no star still crafts, but
			// with no tag, so the Fireworks compound appears only when a star is added.
			ItemStack rocket = craft(stack(Item.paper, 0), stack(Item.gunpowder, 0), stack(Item.gunpowder, 0), star);
			assertEquals(Item.fireworkRocket.itemId, rocket.itemId);
			NbtCompound fireworks = rocket.getTagCompound().getCompound("Fireworks");
			assertEquals(2, fireworks.getByte("Flight"));
			assertEquals(1, fireworks.getList("Explosions").size());
			assertNull(craft(stack(Item.paper, 0), stack(Item.gunpowder, 0)).getTagCompound());

			// Dyeing an existing star stores FadeColors on the result. The original star's tag
			// stays unchanged, so the recipe works on a copy.
			ItemStack faded = craft(star, stack(Item.dyePowder, 1));
			assertArrayEquals(new int[] { 0x123456 }, faded.getTagCompound().getCompound("Explosion").getIntArray("FadeColors"));
			assertFalse(star.getTagCompound().getCompound("Explosion").hasKey("FadeColors"));

			ItemStack g = stack(Item.gunpowder, 0);
			// Four gunpowder, a star missing its required powder or base, or an untagged charge
			// with dye, each give no result.
			assertNull(craft(stack(Item.paper, 0), g, g, g, g));
			assertNull(craft(g, stack(Item.dyePowder, 1), stack(Item.feather, 0), stack(Item.goldNugget, 0)));
			assertNull(craft(stack(Item.fireworkCharge, 0), stack(Item.dyePowder, 1)));
		} finally {
			DyeColor.dyeColors[1] = old;
		}
	}
}
