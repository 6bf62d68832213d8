/*
 * Tests containers through clickSlot(slot, button, mode, player) on a player's own inventory
 * container in a standalone world, plus one full-game furnace test. It also holds the openBelow
 * and move helpers that other game tests use. From these calls, mode 0 is a plain click, 1 a
 * shift-click, 2 a hotbar-key swap with the button as the hotbar index, and 3 a middle-click
 * clone; slot -999 is outside the window. The player container's 45 slots are 0 for the crafting
 * result, 1 to 4 for the grid, 5 to 8 for armour from head to feet, 9 to 35 for the main inventory
 * and 36 to 44 for the hotbar.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * The inventory container: slot clicks, shift-moves, armour slots, listeners, creative tabs and the item list.
 */
public class ContainerTest {

	/**
	 * A client world with isRemote off, so container and drop logic take the server path without a
	 * running game.
	 */
	static World world() {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
		world.isRemote = false;
		return world;
	}

	/**
	 * Keeps the last full list it was sent and the index of every slot reported as changed. This
	 * lets the listener test tell the initial full send apart from later per-slot updates.
	 */
	static class Recorder implements ContainerListener {
		List all;
		List changed = new ArrayList();

		public void sendAllContents(Container container, List stacks) {
			all = stacks;
		}

		public void sendSlotContents(Container container, int slot, ItemStack stack) {
			changed.add(Integer.valueOf(slot));
		}

		public void sendProgressBarUpdate(Container container, int bar, int value) {
		}
	}

	/**
	 * A new player and container for every test instance, so carried stacks and slot contents
	 * never carry over between tests.
	 */
	RemotePlayer player = new RemotePlayer(world(), "holder");
	PlayerContainer container = new PlayerContainer(player.inventory, true, player);

	ItemStack sticks(int count) {
		return new ItemStack(Item.stick, count);
	}

	/**
	 * Puts the block into the levelled ground under the feet of the client's player, standing at 8.5, 64, 8.5, right-clicks
	 * it and lets the server answer.
	 */
	static void openBelow(Minecraft minecraft, int blockId) {
		ServerWorld server = minecraft.getIntegratedServer().worlds[0];
		TestGame.toOrigin(minecraft);
		TestGame.clear(server, 0, 0, 15, 15);
		server.setBlock(8, 63, 8, blockId);
		minecraft.runServerTick();
		// Standing at the middle of 8,8 with a pitch of 90 makes the player look straight down.
		// updateMouseOver then targets the block just placed, so the right click opens it.
		minecraft.thePlayer.setPositionAndRotation(8.5D, 64.0D + minecraft.thePlayer.yOffset, 8.5D, 0.0F, 90.0F);
		minecraft.updateMouseOver();
		minecraft.clickMouse(1);
		minecraft.runServerTick();
	}

	/** Moves the whole stack of one slot of the open window to another, as two left clicks. */
	static void move(Minecraft minecraft, int from, int to) {
		// The first left click picks up the whole stack and the second puts it all down. The
		// target slot has to be empty or hold the same item.
		minecraft.playerController.windowClick(minecraft.thePlayer.openContainer.windowId, from, 0, 0, minecraft.thePlayer);
		minecraft.playerController.windowClick(minecraft.thePlayer.openContainer.windowId, to, 0, 0, minecraft.thePlayer);
	}

	@Test
	public void furnaceOpenedByTheClientSmeltsIronOreWithCoalAndShowsLitAndItsProgressWhileItBurns() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Smith", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			EntityPlayer smith = (EntityPlayer) server.playerEntities.get(0);
			// Two iron ores in hotbar slot 0 and one coal in slot 1. In the furnace window these
			// become slots 30 and 31, moved into input slot 0 and fuel slot 1.
			smith.inventory.mainInventory[0] = new ItemStack(Block.oreIronBlock, 2);
			smith.inventory.mainInventory[1] = new ItemStack(Item.coal, 1);
			openBelow(minecraft, Block.furnaceIdleBlock.blockId);
			// A chest's tile entity ticks after the furnace's, which lighting puts at the end.
			server.setBlock(10, 63, 8, Block.chestBlock.blockId);
			assertTrue(minecraft.currentScreen instanceof FurnaceScreen);
			move(minecraft, 30, 0);
			move(minecraft, 31, 1);
			// Two ticks: the clicks reach the server and the furnace lights. Lighting swaps the
			// block to the burning id but keeps the same tile entity object, and the coal leaves
			// the fuel slot.
			minecraft.runServerTick();
			minecraft.runServerTick();
			InventoryTileEntity furnace = (InventoryTileEntity) server.getTileEntity(8, 63, 8);
			assertEquals(Block.furnaceBurningBlock.blockId, server.getBlockId(8, 63, 8));
			assertSame(furnace, server.getTileEntity(8, 63, 8));
			assertNull(furnace.getStackInSlot(1));
			// The client's copy of the furnace, filled in by progress updates. It trails by one
			// server tick, so its cook time is one lower and its burn time one higher than the
			// server's, and coal shows a full 1600 burn ticks.
			InventoryTileEntity shown = (InventoryTileEntity) ((ChestContainer) minecraft.thePlayer.openContainer).getLowerInventory();
			minecraft.runServerTick();
			assertEquals(furnace.cookTime - 1, shown.cookTime);
			assertEquals(furnace.burnTime + 1, shown.burnTime);
			assertEquals(1600, shown.currentItemBurnTime);
			// After 399 more updates, 400 ticks of burning have run, which leaves 1600 - 400 =
			// 1200. By then both ores are smelted into two ingots.
			for (int i = 1; i < 400; i++) {
				furnace.updateEntity();
			}
			assertEquals(1200, furnace.burnTime);
			minecraft.runServerTick();
			Container window = minecraft.thePlayer.openContainer;
			assertNull(window.getSlot(0).getStack());
			assertEquals(Item.ironIngot.itemId, window.getSlot(2).getStack().itemId);
			assertEquals(2, window.getSlot(2).getStack().stackSize);
			// Window slot 32 is hotbar slot 2, where the two ingots end up. Closing the window
			// puts the player's own inventory container back as the open one.
			move(minecraft, 2, 32);
			minecraft.currentScreen.keyTyped('\0', 1);
			minecraft.runServerTick();
			assertNull(minecraft.currentScreen);
			assertSame(smith.inventoryContainer, smith.openContainer);
			assertEquals(2, smith.inventory.mainInventory[2].stackSize);
			// 1201 updates use up the 1200 remaining burn ticks, and the block goes back to the
			// idle furnace.
			for (int i = 0; i < 1201; i++) {
				furnace.updateEntity();
			}
			assertEquals(Block.furnaceIdleBlock.blockId, server.getBlockId(8, 63, 8));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void shiftClickingTheCraftingResultCraftsUntilTheGridRunsOut() {
		// Each craft of a crafting table uses one plank from each of the four grid slots. Two
		// planks per slot allow exactly two crafts, and the shift-click takes both into the last
		// hotbar slot, 44, leaving the grid empty.
		for (int slot = 1; slot <= 4; slot++) {
			container.putStackInSlot(slot, new ItemStack(Block.woodPlanksBlock, 2, 0));
		}
		container.clickSlot(0, 0, 1, player);
		ItemStack made = container.getSlot(44).getStack();
		assertEquals(Block.craftingTableBlock.blockId, made.itemId);
		assertEquals(2, made.stackSize);
		for (int slot = 0; slot <= 4; slot++) {
			assertNull(container.getSlot(slot).getStack());
		}
	}

	@Test
	public void stacksOfOneItemWithOtherDamageValuesStayApart() {
		// Coal with damage 1 doesn't merge with the damage 0 coal in slot 9. The shift-click moves
		// it to the next free main slot, 10.
		container.putStackInSlot(9, new ItemStack(Item.coal, 10, 0));
		container.putStackInSlot(36, new ItemStack(Item.coal, 5, 1));
		container.clickSlot(36, 0, 1, player);
		assertEquals(10, container.getSlot(9).getStack().stackSize);
		assertEquals(1, container.getSlot(10).getStack().getItemDamage());

		// Clicking the result of a single bone while carrying dye with damage 1 takes nothing,
		// because the result can't join a carried stack of another damage value. The carried stack
		// and the bone stay as they were.
		container.putStackInSlot(1, new ItemStack(Item.bone));
		player.inventory.setItemStack(new ItemStack(Item.dyePowder, 1, 1));
		container.clickSlot(0, 0, 0, player);
		assertEquals(1, player.inventory.getItemStack().stackSize);
		assertEquals(1, container.getSlot(1).getStack().stackSize);
	}

	@Test
	public void leftClickTakesAllRightClickHalfAndPutsBackOne() {
		container.putStackInSlot(9, sticks(5));
		// A right click takes half, rounded up: 5 becomes 3 carried and 2 left. A right click on
		// an empty slot puts down one, leaving 2 carried.
		container.clickSlot(9, 1, 0, player);
		assertEquals(3, player.inventory.getItemStack().stackSize);
		assertEquals(2, container.getSlot(9).getStack().stackSize);

		container.clickSlot(10, 1, 0, player);
		assertEquals(1, container.getSlot(10).getStack().stackSize);
		assertEquals(2, player.inventory.getItemStack().stackSize);

		// A left click while carrying the same item merges everything, 2 + 2 = 4. A second left
		// click picks all 4 up. Slot 45 lies outside the container, so that click returns null.
		container.clickSlot(9, 0, 0, player);
		assertNull(player.inventory.getItemStack());
		assertEquals(4, container.getSlot(9).getStack().stackSize);

		container.clickSlot(9, 0, 0, player);
		assertEquals(4, player.inventory.getItemStack().stackSize);
		assertNull(container.getSlot(9).getStack());
		assertNull(container.clickSlot(45, 0, 0, player));
	}

	@Test
	public void mergingStopsAtTheMaxStackSizeAndOtherItemsSwap() {
		container.putStackInSlot(9, sticks(60));
		player.inventory.setItemStack(sticks(10));
		// 60 + 10 sticks stops at the limit of 64 and 6 stay carried. Clicking planks while
		// carrying sticks swaps the two stacks.
		container.clickSlot(9, 0, 0, player);
		assertEquals(64, container.getSlot(9).getStack().stackSize);
		assertEquals(6, player.inventory.getItemStack().stackSize);

		container.putStackInSlot(10, new ItemStack(Block.woodPlanksBlock, 3, 0));
		container.clickSlot(10, 0, 0, player);
		assertEquals(Item.stick.itemId, container.getSlot(10).getStack().itemId);
		assertEquals(6, container.getSlot(10).getStack().stackSize);
		assertEquals(Block.woodPlanksBlock.blockId, player.inventory.getItemStack().itemId);
	}

	@Test
	public void armourSlotsTakeOneItemOfTheirOwnKind() {
		// The feet slot refuses a pumpkin. The head slot takes only one of the three, and that one
		// lands in armorInventory[3].
		player.inventory.setItemStack(new ItemStack(Block.pumpkinBlock, 3, 0));
		container.clickSlot(8, 0, 0, player);
		assertNull(container.getSlot(8).getStack());
		container.clickSlot(5, 0, 0, player);
		assertEquals(1, container.getSlot(5).getStack().stackSize);
		assertEquals(2, player.inventory.getItemStack().stackSize);
		assertEquals(Block.pumpkinBlock.blockId, player.inventory.armorInventory[3].itemId);

		player.inventory.setItemStack(new ItemStack(Item.leatherBoots));
		container.clickSlot(6, 0, 0, player);
		assertNull(container.getSlot(6).getStack());
		container.clickSlot(8, 0, 0, player);
		assertEquals(Item.leatherBoots.itemId, container.getSlot(8).getStack().itemId);

		// Shift-clicking armour out of the main inventory sends it to its own armour slot:
		// leggings to 7, and the chestplate crafted from eight ingots to 6.
		container.putStackInSlot(20, new ItemStack(Item.leatherLeggings));
		container.clickSlot(20, 0, 1, player);
		assertEquals(Item.leatherLeggings.itemId, container.getSlot(7).getStack().itemId);
		assertNull(container.getSlot(20).getStack());

		ItemStack ingot = new ItemStack(Item.ironIngot);
		container.putStackInSlot(21, CraftingTest.craft(ingot, null, ingot, ingot, ingot, ingot, ingot, ingot, ingot));
		container.clickSlot(21, 0, 1, player);
		assertEquals(Item.ironChestplate.itemId, container.getSlot(6).getStack().itemId);
	}

	@Test
	public void shiftClickMovesBetweenMainInventoryAndHotbarFillingStacksFirst() {
		container.putStackInSlot(9, sticks(10));
		container.putStackInSlot(36, sticks(60));
		// A shift-click from the main inventory fills matching hotbar stacks first, 60 + 4 = 64 in
		// slot 36, then puts the remaining 6 in the next empty slot, 37.
		container.clickSlot(9, 0, 1, player);
		assertNull(container.getSlot(9).getStack());
		assertEquals(64, container.getSlot(36).getStack().stackSize);
		assertEquals(6, container.getSlot(37).getStack().stackSize);

		// From the hotbar, the stack goes to the first empty main slot, 9. From the grid, the 2
		// sticks merge into it, making 8.
		container.clickSlot(37, 0, 1, player);
		assertEquals(6, container.getSlot(9).getStack().stackSize);
		assertNull(container.getSlot(37).getStack());

		container.putStackInSlot(3, sticks(2));
		container.clickSlot(3, 0, 1, player);
		assertEquals(8, container.getSlot(9).getStack().stackSize);
	}

	@Test
	public void clickingOutsideDropsTheCarriedStackOrOneItem() {
		player.inventory.setItemStack(sticks(3));
		// Outside the window, a right click drops one item and a left click drops the rest. The
		// two newest entities are the drops, in that order, holding 1 and 2.
		container.clickSlot(-999, 1, 0, player);
		assertEquals(2, player.inventory.getItemStack().stackSize);
		container.clickSlot(-999, 0, 0, player);
		assertNull(player.inventory.getItemStack());
		List dropped = player.worldObj.loadedEntityList;
		assertEquals(1, ((DroppedItemEntity) dropped.get(dropped.size() - 2)).getItemStack().stackSize);
		assertEquals(2, ((DroppedItemEntity) dropped.get(dropped.size() - 1)).getItemStack().stackSize);
	}

	@Test
	public void hotbarKeySwapsAndCreativeMiddleClickClonesAFullStack() {
		container.putStackInSlot(9, sticks(5));
		player.inventory.mainInventory[2] = new ItemStack(Block.woodPlanksBlock, 1, 0);
		// Mode 2 with button 2 swaps slot 9 with hotbar slot 2.
		container.clickSlot(9, 2, 2, player);
		assertEquals(Item.stick.itemId, player.inventory.mainInventory[2].itemId);
		assertEquals(Block.woodPlanksBlock.blockId, container.getSlot(9).getStack().itemId);

		// A middle click does nothing unless the player has instabuild. With instabuild it clones
		// a full stack of 64 sticks and leaves the 5 in slot 38 untouched.
		container.clickSlot(38, 0, 3, player);
		assertNull(player.inventory.getItemStack());
		player.capabilities.instabuild = true;
		container.clickSlot(38, 0, 3, player);
		assertEquals(64, player.inventory.getItemStack().stackSize);
		assertEquals(5, container.getSlot(38).getStack().stackSize);
	}

	@Test
	public void listenersGetAllContentsFirstThenOnlyChangedSlots() {
		Recorder recorder = new Recorder();
		// Adding a listener sends all 45 slots at once and reports no single slot.
		container.addListener(recorder);
		assertEquals(45, recorder.all.size());
		assertTrue(recorder.changed.isEmpty());

		container.putStackInSlot(12, sticks(1));
		// The second detect pass finds nothing new, so slot 12 is reported once. Editing the stack
		// size in place is still seen as a change. Adding the same listener twice throws.
		container.detectAndSendChanges();
		container.detectAndSendChanges();
		assertEquals(1, recorder.changed.size());
		assertEquals(12, ((Integer) recorder.changed.get(0)).intValue());

		container.getSlot(12).getStack().stackSize = 2;
		container.detectAndSendChanges();
		assertEquals(2, recorder.changed.size());
		try {
			container.addListener(recorder);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void closingTheInventoryDropsTheGridAndTheCarriedStack() {
		container.putStackInSlot(1, sticks(2));
		player.inventory.setItemStack(sticks(4));
		int before = player.worldObj.loadedEntityList.size();
		// Both the grid's 2 sticks and the carried 4 are dropped as entities, which adds two
		// entities to the world.
		container.returnCarriedItem(player);
		assertEquals(before + 2, player.worldObj.loadedEntityList.size());
		assertNull(container.getSlot(1).getStack());
		assertNull(player.inventory.getItemStack());
	}

	@Test
	public void creativeTabsListOnlyTheirOwnItemsAndTheirEnchantedBooks() {
		List combat = new ArrayList();
		CreativeTabs.combat.addItems(combat);
		boolean helmet = false;
		int books = 0;
		for (Object o : combat) {
			ItemStack stack = (ItemStack) o;
			// Every stack in the combat tab is a combat item or an enchanted book, and at least
			// one of each kind shows up.
			assertTrue(stack.getItem().getCreativeTab() == CreativeTabs.combat || stack.itemId == Item.enchantedBook.itemId);
			helmet |= stack.itemId == Item.leatherHelmet.itemId;
			books += stack.itemId == Item.enchantedBook.itemId ? 1 : 0;
		}
		assertTrue(helmet);
		assertTrue(books > 0);
		assertTrue(lists(CreativeTabs.redstone, Item.itemsById[Block.noteBlock.blockId], 0));
		Item tallGrass = Item.itemsById[Block.tallGrassBlock.blockId];
		// Tall grass is listed in decorations with damage 1 and 2 but not with damage 0.
		assertTrue(lists(CreativeTabs.decorations, tallGrass, 1) && lists(CreativeTabs.decorations, tallGrass, 2));
		assertFalse(lists(CreativeTabs.decorations, tallGrass, 0));

		List misc = new ArrayList();
		CreativeTabs.misc.addItems(misc);
		for (Object o : misc) {
			assertTrue(((ItemStack) o).getItem().getCreativeTab() == CreativeTabs.misc);
		}
		List none = new ArrayList();
		CreativeTabs.misc.addItemsForEnums(none);
		assertTrue(none.isEmpty());
	}

	/**
	 * True when the tab lists a stack with this item id and this exact damage value.
	 */
	static boolean lists(CreativeTabs tab, Item item, int damage) {
		List stacks = new ArrayList();
		tab.addItems(stacks);
		for (Object o : stacks) {
			if (((ItemStack) o).itemId == item.itemId && ((ItemStack) o).getItemDamage() == damage) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void itemListScrollsByRowsAndClickingTheHotbarEmptiesIt() {
		ItemListContainer list = new ItemListContainer(player);
		// One hundred sticks with damage 0 to 99 fill 45 visible slots in rows of nine, making 12
		// rows. Scrolled to the end, the top row is 12 - 5 = 7, so slot 0 shows 7 * 9 = 63 and
		// slot 44 would need item 107, which doesn't exist.
		for (int i = 0; i < 100; i++) {
			list.items.add(new ItemStack(Item.stick, 1, i));
		}
		assertTrue(list.canScroll());
		try {
			list.scrollTo(1.0F);
			assertEquals(63, list.getSlot(0).getStack().getItemDamage());
			assertNull(list.getSlot(44).getStack());
			list.scrollTo(0.0F);
			assertEquals(44, list.getSlot(44).getStack().getItemDamage());

			player.inventory.mainInventory[4] = sticks(1);
			// Slot 49 is hotbar slot 4, after the 45 list slots. A shift-click there empties it.
			list.clickSlot(49, 0, 1, player);
			assertNull(player.inventory.mainInventory[4]);
			// With only 45 items everything fits on screen and scrolling is off. The finally block
			// empties the list and scrolls back even when an assertion fails.
			list.items.subList(45, 100).clear();
			assertFalse(list.canScroll());
		} finally {
			list.items.clear();
			list.scrollTo(0.0F);
		}
	}
}
