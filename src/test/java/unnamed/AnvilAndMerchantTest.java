/*
 * Checks the anvil container's costs, repairs, merges and renames, and the merchant container's
 * trade matching. It also checks how recipe lists merge offers and survive stream and NBT round
 * trips. Most tests work on a standalone client world flagged not remote, with an anvil at 2, 64,
 * 2 and a player beside it. The two client tests instead start a full integrated game through
 * TestGame.make() and startWorld, drive the screen and controller, run server ticks so packets
 * arrive, and end with TestGame.stop().
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * Anvil repair, merging and renaming, and villager trades.
 */
public class AnvilAndMerchantTest {

	/**
	 * JUnit builds a new instance for each test, so every test starts with its own world, player
	 * and anvil.
	 */
	World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
	RemotePlayer player;
	AnvilContainer anvil;

	public AnvilAndMerchantTest() {
		world.isRemote = false;
		((MultiplayerChunkCache) world.chunkProvider).provideChunk(0, 0);
		// Metadata 6 becomes 10 after one use, and the block goes after the next, as the damage
		// test checks.
		world.setBlockAndMetadata(2, 64, 2, Block.anvilBlock.blockId, 6);
		player = new RemotePlayer(world, "smith");
		// One block away from the anvil's cell in z, close enough for canInteractWith to hold.
		player.setPosition(2.5D, 64.0D, 3.5D);
		anvil = new AnvilContainer(player.inventory, world, 2, 64, 2, player);
	}

	static ItemStack pickaxe(int damage) {
		// An iron pickaxe with the given damage out of its 250 durability; the repair numbers
		// below rest on that maximum.
		return new ItemStack(Item.ironPickaxe, 1, damage);
	}

	static ItemStack enchanted(ItemStack stack, Enchantment enchantment, int level) {
		stack.addEnchantment(enchantment, level);
		return stack;
	}

	void inputs(ItemStack first, ItemStack second) {
		anvil.putStackInSlot(0, first);
		anvil.putStackInSlot(1, second);
	}

	ItemStack result() {
		return anvil.getSlot(2).getStack();
	}

	@Test
	public void renamingChargesLevelsAndTakingTheResultUsesTheInput() {
		player.experienceLevel = 7;
		inputs(new ItemStack(Item.stick), null);
		assertNull(result());
		anvil.setItemName("Wand");
		assertEquals("Wand", result().getDisplayName());
		// Level 7 minus this cost of 5 leaves the level 2 checked after taking the result, which
		// also empties the input and resets the cost to 0.
		assertEquals(5, anvil.maximumCost);
		assertTrue(anvil.canInteractWith(player));

		anvil.clickSlot(2, 0, 0, player);
		assertEquals("Wand", player.inventory.getItemStack().getDisplayName());
		assertEquals(2, player.experienceLevel);
		assertNull(anvil.getSlot(0).getStack());
		assertEquals(0, anvil.maximumCost);
	}

	@Test
	public void anvilOpenedByTheClientRepairsAndRenamesAPickaxeForTheLevelsItCounts() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Smith", GameType.SURVIVAL);
		try {
			EntityPlayer smith = (EntityPlayer) minecraft.getIntegratedServer().worlds[0].playerEntities.get(0);
			smith.experienceLevel = 20;
			smith.inventory.mainInventory[0] = pickaxe(200);
			smith.inventory.mainInventory[1] = new ItemStack(Item.ironIngot, 10);
			ContainerTest.openBelow(minecraft, Block.anvilBlock.blockId);
			assertTrue(minecraft.currentScreen instanceof AnvilScreen);
			assertEquals(20, minecraft.thePlayer.experienceLevel);
			// Container slots 30 and 31 show mainInventory[0] and [1] here, so the pickaxe goes to
			// the first input and the ingots to the second.
			ContainerTest.move(minecraft, 30, 0);
			ContainerTest.move(minecraft, 31, 1);
			// Typing P renames the item, raising the cost from the 4 that the plain repair of
			// these inputs costs to 11; the server's player pays 20 - 11 = 9, and the client copy
			// follows.
			minecraft.currentScreen.keyTyped('P', 25);
			minecraft.runServerTick();
			AnvilContainer anvil = (AnvilContainer) smith.openContainer;
			assertEquals(11, anvil.maximumCost);
			minecraft.playerController.windowClick(anvil.windowId, 2, 0, 0, minecraft.thePlayer);
			minecraft.runServerTick();
			assertEquals(0, smith.inventory.getItemStack().getItemDamage());
			assertEquals("P", smith.inventory.getItemStack().getDisplayName());
			assertEquals(6, anvil.getSlot(1).getStack().stackSize);
			assertEquals(9, smith.experienceLevel);
			assertEquals(9, minecraft.thePlayer.experienceLevel);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void theResultStaysWithoutEnoughLevelsOrWithNothingToDo() {
		player.experienceLevel = 4;
		inputs(new ItemStack(Item.stick), null);
		anvil.setItemName("Wand");
		// Level 4 is below the cost of 5, so the click leaves the cursor and the levels untouched.
		anvil.clickSlot(2, 0, 0, player);
		assertNull(player.inventory.getItemStack());
		assertEquals(4, player.experienceLevel);

		anvil.setItemName("wand");
		// Putting a stack in slot 0 recomputes the output for the name now set.
		anvil.putStackInSlot(0, new ItemStack(Item.stick));
		assertEquals(5, anvil.maximumCost);
		anvil.setItemName("");
		assertNull(result());
		// An undamaged pickaxe has nothing to repair, and a shovel does not combine with a
		// pickaxe, so neither pair gives a result.
		inputs(pickaxe(0), new ItemStack(Item.ironIngot, 3));
		assertNull(result());
		inputs(pickaxe(10), new ItemStack(Item.ironShovel, 1, 10));
		assertNull(result());
	}

	@Test
	public void eachRepairUnitRestoresAQuarterOfTheDurability() {
		player.experienceLevel = 30;
		// A quarter of 250 is 62 per ingot; damage 200 needs four ingots (14 remain after three),
		// so 6 of the 10 stay in slot 1.
		inputs(pickaxe(200), new ItemStack(Item.ironIngot, 10));
		assertEquals(0, result().getItemDamage());
		assertEquals(4, anvil.maximumCost);
		assertEquals(2, result().getRepairCost());

		anvil.clickSlot(2, 0, 0, player);
		assertEquals(6, anvil.getSlot(1).getStack().stackSize);
	}

	@Test
	public void armourIsRepairedWithItsOwnMaterialAndTakesABooksStoredEnchantment() {
		player.experienceLevel = 30;
		// Iron ingots mend an iron chestplate but leather does not; the book's stored enchantment
		// at level 2 passes to the leather chestplate.
		inputs(new ItemStack(Item.ironChestplate, 1, 150), new ItemStack(Item.ironIngot, 4));
		assertEquals(0, result().getItemDamage());
		inputs(new ItemStack(Item.ironChestplate, 1, 150), new ItemStack(Item.leather, 4));
		assertNull(result());

		ItemStack book = new ItemStack(Item.enchantedBook);
		Item.enchantedBook.addEnchantment(book, new EnchantmentData(Enchantment.PROTECTION_EXPLOSION, 2));
		inputs(new ItemStack(Item.leatherChestplate), book);
		assertEquals(2, EnchantmentHelper.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSION.id, result()));
	}

	@Test
	public void combiningTwoToolsAddsTheirDurabilityAndABonus() {
		// Remaining durability 100 plus 80, plus a bonus of 250 × 12 / 100 = 30, gives 210, that
		// is, damage 40.
		inputs(pickaxe(150), pickaxe(170));
		assertEquals(40, result().getItemDamage());
		assertEquals(1, anvil.maximumCost);
	}

	@Test
	public void equalEnchantmentLevelsMergeOneHigherAndConflictsAreDropped() {
		// Levels 2 and 2 give 3, while 4 and 5 keep the higher; Silk Touch excludes Fortune, so
		// the second input's enchantment is dropped; Sharpness from the second pickaxe does not
		// carry over.
		inputs(enchanted(pickaxe(0), Enchantment.DIG_SPEED, 2), enchanted(pickaxe(0), Enchantment.DIG_SPEED, 2));
		assertEquals(3, EnchantmentHelper.getEnchantmentLevel(Enchantment.DIG_SPEED.id, result()));
		assertEquals(7, anvil.maximumCost);

		inputs(enchanted(pickaxe(0), Enchantment.DIG_SPEED, 4), enchanted(pickaxe(0), Enchantment.DIG_SPEED, 5));
		assertEquals(5, EnchantmentHelper.getEnchantmentLevel(Enchantment.DIG_SPEED.id, result()));

		inputs(enchanted(pickaxe(0), Enchantment.SILK_TOUCH, 1), enchanted(pickaxe(0), Enchantment.LOOT_BONUS_BLOCKS, 2));
		assertEquals(1, EnchantmentHelper.getEnchantmentLevel(Enchantment.SILK_TOUCH.id, result()));
		assertEquals(0, EnchantmentHelper.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS.id, result()));

		inputs(pickaxe(0), enchanted(pickaxe(0), Enchantment.DAMAGE_ALL, 1));
		assertEquals(0, EnchantmentHelper.getEnchantmentLevel(Enchantment.DAMAGE_ALL.id, result()));
	}

	@Test
	public void costsOfFortyAreTooExpensiveExceptForRenamingOnlyOrCreative() {
		ItemStack worn = pickaxe(100);
		worn.setRepairCost(40);
		// A prior repair cost of 40 pushes the total to 40 or more, which withholds the result in
		// survival; with instabuild it returns, one ingot taking 62 off damage 100 to leave 38.
		inputs(worn, new ItemStack(Item.ironIngot, 1));
		assertNull(result());
		assertTrue(anvil.maximumCost >= 40);
		player.capabilities.instabuild = true;
		anvil.updateRepairOutput();
		assertEquals(38, result().getItemDamage());
		player.capabilities.instabuild = false;

		ItemStack named = new ItemStack(Item.stick);
		named.setRepairCost(50);
		// A rename alone is held at 39, even on a stack whose repair cost is 50, so it stays
		// affordable.
		inputs(named, null);
		anvil.setItemName("Rod");
		assertEquals(39, anvil.maximumCost);
		assertEquals("Rod", result().getDisplayName());
	}

	@Test
	public void usingTheAnvilMayDamageItAndTheLastStepBreaksIt() {
		player.experienceLevel = 30;
		// With nextFloat always 0, every use also damages the anvil: metadata 6 goes to 10, and
		// the next use removes the block, after which the anvil refuses the player.
		player.rand = new Random() {
			public float nextFloat() {
				return 0.0F;
			}
		};
		inputs(new ItemStack(Item.stick), null);
		anvil.setItemName("A");
		anvil.clickSlot(2, 0, 0, player);
		assertEquals(10, world.getBlockMetadata(2, 64, 2));

		// Clears the cursor so the second result can be taken.
		player.inventory.setItemStack(null);
		inputs(new ItemStack(Item.stick), null);
		anvil.setItemName("B");
		anvil.clickSlot(2, 0, 0, player);
		assertEquals(0, world.getBlockId(2, 64, 2));
		assertFalse(anvil.canInteractWith(player));
	}

	MerchantRecipeList offers() {
		MerchantRecipeList list = new MerchantRecipeList();
		list.add(new MerchantRecipe(new ItemStack(Item.emerald, 3), new ItemStack(Item.ironSword)));
		list.add(new MerchantRecipe(new ItemStack(Item.emerald, 1), new ItemStack(Item.book, 1), new ItemStack(Item.enchantedBook)));
		return list;
	}

	@Test
	public void villagerRightClickedByTheClientTradesBreadForAnEmeraldAndOnItsSecondPageAnEmeraldForApples() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Buyer", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			EntityPlayer buyer = (EntityPlayer) server.playerEntities.get(0);
			buyer.inventory.mainInventory[0] = new ItemStack(Item.emerald, 3);
			buyer.inventory.mainInventory[1] = new ItemStack(Item.apple, 16);
			Villager farmer = new Villager(server, 0);
			farmer.setPosition(buyer.posX, buyer.posY, buyer.posZ);
			server.spawnEntityInWorld(farmer);
			// The tick sends the new villager to the client, so the client world can find it by id
			// for the right click.
			minecraft.runServerTick();
			minecraft.pointedEntity = minecraft.theWorld.getEntityByID(farmer.entityId);
			minecraft.clickMouse(1);
			minecraft.runServerTick();
			assertTrue(minecraft.currentScreen instanceof MerchantScreen);
			assertSame(buyer, farmer.getCustomer());
			// A villager that already has a customer refuses a second player.
			assertFalse(farmer.interact(player));
			// Puts the three emeralds in the first buy slot; the first offer then shows bread, and
			// taking it leaves 3 - 1 = 2 emeralds.
			ContainerTest.move(minecraft, 30, 0);
			minecraft.runServerTick();
			Container window = minecraft.thePlayer.openContainer;
			assertEquals(Item.bread.itemId, window.getSlot(2).getStack().itemId);
			minecraft.playerController.windowClick(window.windowId, 2, 0, 0, minecraft.thePlayer);
			minecraft.runServerTick();
			assertEquals(Item.bread.itemId, buyer.inventory.getItemStack().itemId);
			assertEquals(2, buyer.openContainer.getSlot(0).getStack().stackSize);

			// The bread is set down from the cursor into empty slot 33; the screen click then
			// turns to the second offer, which the leftover emeralds do not pay for, so slot 2
			// stays empty.
			minecraft.playerController.windowClick(window.windowId, 33, 0, 0, minecraft.thePlayer);
			MerchantScreen screen = (MerchantScreen) minecraft.currentScreen;
			screen.updateScreen();
			screen.mouseClicked(screen.guiLeft + 160, screen.guiTop + 30, 0);
			minecraft.runServerTick();
			assertNull(buyer.openContainer.getSlot(2).getStack());
			// The emeralds go back to slot 30 and the apples from slot 31 take their place; the
			// apple offer yields an emerald and leaves slot 0 empty.
			ContainerTest.move(minecraft, 0, 30);
			ContainerTest.move(minecraft, 31, 0);
			minecraft.runServerTick();
			minecraft.playerController.windowClick(window.windowId, 2, 0, 0, minecraft.thePlayer);
			minecraft.runServerTick();
			assertEquals(Item.emerald.itemId, buyer.inventory.getItemStack().itemId);
			assertNull(buyer.openContainer.getSlot(0).getStack());
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void tradeOffersTheSellStackAndTakingItPaysFromTheInputs() {
		PlayerHandle merchant = new PlayerHandle(player);
		merchant.setRecipes(offers());
		MerchantContainer trade = new MerchantContainer(player.inventory, merchant, world);
		assertTrue(trade.canInteractWith(player));
		// Two emeralds fall short of the sword's three; five pay for it, and taking the sword
		// leaves 5 - 3 = 2.
		trade.putStackInSlot(0, new ItemStack(Item.emerald, 2));
		assertNull(trade.getSlot(2).getStack());
		trade.putStackInSlot(0, new ItemStack(Item.emerald, 5));
		assertEquals(Item.ironSword.itemId, trade.getSlot(2).getStack().itemId);

		trade.clickSlot(2, 0, 0, player);
		assertEquals(Item.ironSword.itemId, player.inventory.getItemStack().itemId);
		assertEquals(2, trade.getSlot(0).getStack().stackSize);
		assertNull(trade.getSlot(2).getStack());
	}

	@Test
	public void aSecondBuyStackMayLieInEitherSlotAndSpentOffersAreWithheld() {
		PlayerHandle merchant = new PlayerHandle(player);
		MerchantRecipeList list = offers();
		merchant.setRecipes(list);
		MerchantContainer trade = new MerchantContainer(player.inventory, merchant, world);
		// The book and emerald lie in the opposite order to the recipe's buy stacks, yet still
		// match the second offer, which becomes current; taking the book empties both slots.
		trade.putStackInSlot(0, new ItemStack(Item.book, 1));
		trade.putStackInSlot(1, new ItemStack(Item.emerald, 1));
		assertEquals(Item.enchantedBook.itemId, trade.getSlot(2).getStack().itemId);
		assertSame(list.get(1), trade.getMerchantInventory().getCurrentRecipe());
		trade.clickSlot(2, 0, 0, player);
		assertNull(trade.getSlot(0).getStack());
		assertNull(trade.getSlot(1).getStack());

		((MerchantRecipe) list.get(0)).clearUses();
		// After clearUses, the sword offer gives nothing for three emeralds; increaseMaxUses(1)
		// with markDirty recomputes the output, and the sword returns.
		trade.putStackInSlot(0, new ItemStack(Item.emerald, 3));
		assertNull(trade.getSlot(2).getStack());
		((MerchantRecipe) list.get(0)).increaseMaxUses(1);
		trade.getMerchantInventory().markDirty();
		assertEquals(Item.ironSword.itemId, trade.getSlot(2).getStack().itemId);

		// Selecting the book offer withdraws the output, since the slots hold emeralds and no
		// book.
		trade.setCurrentRecipeIndex(1);
		assertNull(trade.getSlot(2).getStack());
	}

	@Test
	public void closingTheTradeFreesTheMerchantAndReturnsTheInputs() {
		final EntityPlayer[] customer = { player };
		// The override records the customer passed to the merchant, so the test can see closing
		// hand it null.
		PlayerHandle merchant = new PlayerHandle(player) {
			public void setCustomer(EntityPlayer host) {
				customer[0] = host;
			}
		};
		merchant.setRecipes(offers());
		MerchantContainer trade = new MerchantContainer(player.inventory, merchant, world);
		trade.putStackInSlot(0, new ItemStack(Item.emerald, 4));
		int before = world.loadedEntityList.size();
		// Frees the merchant and drops the four emeralds as one entity, emptying slot 0.
		trade.returnCarriedItem(player);
		assertNull(customer[0]);
		assertEquals(before + 1, world.loadedEntityList.size());
		assertNull(trade.getSlot(0).getStack());
	}

	@Test
	public void recipeListKeepsTheCheaperOfTwoEqualTradesAndSurvivesStreamAndNbt() throws IOException {
		MerchantRecipeList list = offers();
		// An offer selling the same item is replaced only by a cheaper one: five emeralds leave
		// the three in place, two replace them, and bread joins as a third offer.
		list.addRecipe(new MerchantRecipe(new ItemStack(Item.emerald, 5), new ItemStack(Item.ironSword)));
		assertEquals(3, ((MerchantRecipe) list.get(0)).getBuyItem().stackSize);
		list.addRecipe(new MerchantRecipe(new ItemStack(Item.emerald, 2), new ItemStack(Item.ironSword)));
		assertEquals(2, ((MerchantRecipe) list.get(0)).getBuyItem().stackSize);
		list.addRecipe(new MerchantRecipe(new ItemStack(Item.emerald, 2), new ItemStack(Item.bread)));
		assertEquals(3, list.size());
		((MerchantRecipe) list.get(1)).clearUses();
		((MerchantRecipe) list.get(2)).incrementUses();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream round trip keeps the second buy stack, the sell stack and the stock state:
		// the book offer after clearUses is out of stock, while the bread offer after one use is
		// not.
		list.writeToStream(new DataOutputStream(bytes));
		MerchantRecipeList read = MerchantRecipeList.readFromStream(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		assertEquals(3, read.size());
		MerchantRecipe book = (MerchantRecipe) read.get(1);
		assertEquals(Item.book.itemId, book.getBuyItem2().itemId);
		assertEquals(Item.enchantedBook.itemId, book.getSellItem().itemId);
		assertTrue(book.isOutOfStock());
		assertFalse(((MerchantRecipe) read.get(2)).isOutOfStock());

		MerchantRecipeList saved = new MerchantRecipeList(list.writeToNbt());
		MerchantRecipe bread = (MerchantRecipe) saved.get(2);
		// The bread offer, used once before the NBT copy, stays in stock through six more uses and
		// runs out after the seventh.
		for (int i = 0; i < 6; i++) {
			assertFalse(bread.isOutOfStock());
			bread.incrementUses();
		}
		assertTrue(bread.isOutOfStock());
		assertTrue(((MerchantRecipe) saved.get(1)).isOutOfStock());
		assertNull(((MerchantRecipe) saved.get(0)).getBuyItem2());
	}
}
