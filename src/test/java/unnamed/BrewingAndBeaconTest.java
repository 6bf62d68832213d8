/*
 * Checks the brewing stand and beacon tile entities in two ways. Most tests run them directly on a
 * client world set to act as the server, placing blocks, calling updateEntity by hand and reading
 * back metadata, brew time, pyramid levels and potion effects. Three tests start a whole game with
 * TestGame, open the block's screen from the client player, move stacks with window clicks, and
 * let the integrated server tick. Those game tests stop the game in a finally block, so a failed
 * assertion doesn't leave it running. The helpers place blocks at fixed coordinates that the
 * assertions depend on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.Test;

/**
 * The brewing stand's slots, countdown and saving, and the beacon's pyramid levels and effects.
 */
public class BrewingAndBeaconTest {

	/**
	 * JUnit builds a new instance for each test method, so every test gets its own world and
	 * player, and blocks placed by one test never reach another.
	 */
	World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
	RemotePlayer player = new RemotePlayer(world, "visitor");

	public BrewingAndBeaconTest() {
		// With isRemote false the tile entities updated by hand take the server path. The chunk at
		// 0,0 covers x and z from 0 to 15, which holds the stand at 3,3 and every beacon layer
		// around 8,8.
		world.isRemote = false;
		((MultiplayerChunkCache) world.chunkProvider).provideChunk(0, 0);
	}

	/**
	 * Places a brewing stand at 3,64,3 and returns its tile entity. The metadata and distance
	 * checks below read those same coordinates.
	 */
	BrewingStand stand() {
		world.setBlock(3, 64, 3, Block.brewingStandBlock.blockId);
		return (BrewingStand) world.getTileEntity(3, 64, 3);
	}

	@Test
	public void netherWartBrewsWaterIntoAwkwardPotionsInTheStandTheClientOpenedAndRedstoneExtendsThem() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Brewer", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			EntityPlayer brewer = (EntityPlayer) server.playerEntities.get(0);
			// Three water bottles, which are potions with damage 0, go in hotbar slots 0 to 2, and
			// one nether wart goes in slot 3.
			for (int i = 0; i < 3; i++) {
				brewer.inventory.mainInventory[i] = new ItemStack(Item.potion, 1, 0);
			}
			brewer.inventory.mainInventory[3] = new ItemStack(Item.netherStalkSeeds, 1);
			ContainerTest.openBelow(minecraft, Block.brewingStandBlock.blockId);
			assertTrue(minecraft.currentScreen instanceof BrewingStandScreen);
			// In the brewing window, slots 0 to 3 belong to the stand and window slot 31 + i holds
			// hotbar slot i. Each move therefore carries hotbar slot i into stand slot i.
			for (int i = 0; i < 4; i++) {
				ContainerTest.move(minecraft, 31 + i, i);
			}
			// One server tick applies the clicks. The stand is then read at 8,63,8, where
			// openBelow put it.
			minecraft.runServerTick();
			BrewingStand stand = (BrewingStand) server.getTileEntity(8, 63, 8);
			// 401 updates are enough for the brew countdown to run out. The next server tick sends
			// the result to the client's window, where slot 2 shows damage 16 and the wart in slot
			// 3 has been used up.
			for (int i = 0; i <= 400; i++) {
				stand.updateEntity();
			}
			minecraft.runServerTick();
			assertEquals(16, minecraft.thePlayer.openContainer.getSlot(2).getStack().getItemDamage());
			assertNull(minecraft.thePlayer.openContainer.getSlot(3).getStack());
			assertEquals(0, stand.getBrewTime());

			// Redstone as the second ingredient turns damage 16 into 16 | 64 = 80, which
			// isExtended accepts. Applying glowstone's brewing value to 80 gives 16 | 32 = 48.
			stand.setInventorySlotContents(3, new ItemStack(Item.redstone, 1));
			for (int i = 0; i <= 400; i++) {
				stand.updateEntity();
			}
			assertEquals(16 | 64, stand.getStackInSlot(0).getItemDamage());
			assertTrue(PotionHelper.isExtended(stand.getStackInSlot(0).getItemDamage()));
			assertEquals(16 | 32, PotionHelper.applyIngredient(16 | 64, Item.glowstoneDust.getBrewingValue()));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void brewingStandShowsItsFilledBottlesAndDropsABrewWithoutIngredient() {
		BrewingStand stand = stand();
		// Bottles in slots 0 and 2 set metadata bits 1 and 4, so 1 | 4 = 5. Emptying slot 0 below
		// leaves only bit 4.
		stand.setInventorySlotContents(0, new ItemStack(Item.potion, 1, 16));
		stand.setInventorySlotContents(2, new ItemStack(Item.potion, 1, 16));
		stand.updateEntity();
		assertEquals(5, world.getBlockMetadata(3, 64, 3));
		assertEquals(0, stand.getBrewTime());

		// A stick isn't a brewing ingredient, so the countdown set to 100 drops to 0 on the next
		// update and stays there.
		stand.setBrewTime(100);
		stand.setInventorySlotContents(3, new ItemStack(Item.stick));
		stand.updateEntity();
		assertEquals(0, stand.getBrewTime());
		stand.updateEntity();
		assertEquals(0, stand.getBrewTime());

		stand.removeStackFromSlot(0);
		stand.updateEntity();
		assertEquals(4, world.getBlockMetadata(3, 64, 3));
	}

	@Test
	public void brewingStandSavesItsSlotsAndBrewTimeAndHandsOutWholeStacks() {
		BrewingStand stand = stand();
		stand.setInventorySlotContents(1, new ItemStack(Item.potion, 1, 8));
		stand.setInventorySlotContents(3, new ItemStack(Item.glowstoneDust, 2));
		stand.setBrewTime(123);
		NbtCompound saved = new NbtCompound();
		stand.writeToNBT(saved);

		BrewingStand loaded = new BrewingStand();
		// Slot 0 is filled before loading so the test can show that readFromNBT empties slots that
		// were empty when saved.
		loaded.setInventorySlotContents(0, new ItemStack(Item.potion));
		loaded.readFromNBT(saved);
		assertNull(loaded.getStackInSlot(0));
		assertEquals(8, loaded.getStackInSlot(1).getItemDamage());
		assertEquals(2, loaded.getStackInSlot(3).stackSize);
		assertEquals(123, loaded.getBrewTime());

		// Asking for one item from the stack of two in slot 3 returns the whole stack and leaves
		// the slot empty.
		assertEquals(2, loaded.decrStackSize(3, 1).stackSize);
		assertNull(loaded.getStackInSlot(3));
		assertNull(loaded.getStackInSlot(4));
	}

	@Test
	public void brewingStandIsUsableOnlyNearItAndWhileInPlace() {
		BrewingStand stand = stand();
		// Measured from the middle of the stand at 3.5, 64.5, 3.5, a player 6.5 blocks away on z
		// may use it and a player 8.5 blocks away may not.
		player.setPosition(3.5D, 64.0D, 10.0D);
		assertTrue(stand.isUsableByPlayer(player));
		player.setPosition(3.5D, 64.0D, 12.0D);
		assertFalse(stand.isUsableByPlayer(player));
		// The player is moved back within reach, so the only thing that makes the last check fail
		// is the removed tile entity.
		player.setPosition(3.5D, 64.0D, 4.0D);
		world.removeTileEntity(3, 64, 3);
		assertFalse(stand.isUsableByPlayer(player));
	}

	/**
	 * Fills a square of side 2 * radius + 1 centred on x = z = 8 at height y. Radius 1 gives 3x3
	 * and radius 4 gives 9x9, which are the tiers under a beacon at 8,8.
	 */
	void layer(int y, int radius, int blockId) {
		for (int x = 8 - radius; x <= 8 + radius; x++) {
			for (int z = 8 - radius; z <= 8 + radius; z++) {
				world.setBlock(x, y, z, blockId);
			}
		}
	}

	/**
	 * Places the beacon at 8,20,8, right on top of the layer at y = 19, and spawns the player 12
	 * blocks away on z so the beacon can find it.
	 */
	Beacon beacon() {
		world.setBlock(8, 20, 8, Block.beaconBlock.blockId);
		Beacon beacon = (Beacon) world.getTileEntity(8, 20, 8);
		player.setPosition(8.5D, 21.0D, 20.0D);
		world.spawnEntityInWorld(player);
		return beacon;
	}

	@Test
	public void beaconOnACompleteTierGivesItsChosenEffectToNearbyPlayers() {
		layer(19, 1, Block.blockIronBlock.blockId);
		Beacon beacon = beacon();
		beacon.updateEntity();
		// A full 3x3 tier gives level 1. No effect reaches the player until a primary effect has
		// been chosen.
		assertEquals(1, beacon.getLevels());
		assertTrue(player.getActivePotionEffects().isEmpty());

		// At level 1 the beacon rejects strength and keeps 0, but it accepts speed. Speed is then
		// applied with amplifier 0 for 180 ticks.
		beacon.setPrimaryEffect(Potion.strength.id);
		assertEquals(0, beacon.getPrimaryEffect());
		beacon.setPrimaryEffect(Potion.speed.id);
		beacon.updateEntity();
		PotionEffect effect = player.getActivePotionEffect(Potion.speed);
		assertEquals(0, effect.getAmplifier());
		assertEquals(180, effect.getDuration());

		// A stone block straight above the beacon drops its level to 0.
		world.setBlock(8, 21, 8, Block.stoneBlock.blockId);
		beacon.updateEntity();
		assertEquals(0, beacon.getLevels());
	}

	@Test
	public void beaconOpenedAsItIsBuiltTakesTheEffectChosenOnItsScreenForThePayment() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Visitor", GameType.SURVIVAL);
		try {
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			EntityPlayer visitor = (EntityPlayer) server.playerEntities.get(0);
			// The iron ingot in hotbar slot 0 is the payment. It appears in the beacon window as
			// slot 28.
			visitor.inventory.mainInventory[0] = new ItemStack(Item.ironIngot, 1);
			ContainerTest.openBelow(minecraft, Block.beaconBlock.blockId);
			// Key code 1 closes the screen that opened on the bare beacon. The tier is built under
			// it at y = 62 and the beacon is right-clicked again, so the screen now belongs to a
			// beacon that is still counting its tiers.
			minecraft.currentScreen.keyTyped('\0', 1);
			TestGame.fill(server, 7, 62, 7, 9, 62, 9, Block.blockIronBlock.blockId);
			Beacon beacon = (Beacon) server.getTileEntity(8, 63, 8);
			minecraft.clickMouse(1);
			minecraft.runServerTick();
			BeaconScreen screen = (BeaconScreen) minecraft.currentScreen;
			// The beacon counts its tier only on server ticks, so the loop ticks until level 1
			// shows up, then ticks once more so the client catches up before the ingot is moved
			// into beacon slot 0.
			while (beacon.getLevels() < 1) {
				minecraft.runServerTick();
			}
			minecraft.runServerTick();
			ContainerTest.move(minecraft, 28, 0);
			screen.updateScreen();
			ButtonWidget speed = null;
			ButtonWidget done = null;
			// Finds the speed button by its id and the Done button by its type. Any button whose
			// id is 1 << 8 combined with resistance's id must be disabled at this level.
			for (Object o : screen.buttonList) {
				ButtonWidget button = (ButtonWidget) o;
				speed = button.buttonId == Potion.speed.id ? button : speed;
				done = button instanceof DoneButton ? button : done;
				assertTrue(button.buttonId != (1 << 8 | Potion.resistance.id) || !button.enabled);
			}
			// Done stays disabled until an effect has been picked. Clicking speed and then Done
			// sends the choice, which uses up the ingot and closes the screen.
			assertFalse(done.enabled);
			screen.mouseClicked(speed.x + 1, speed.y + 1, 0);
			screen.updateScreen();
			screen.mouseClicked(done.x + 1, done.y + 1, 0);
			minecraft.runServerTick();
			assertNull(minecraft.currentScreen);
			assertEquals(Potion.speed.id, beacon.getPrimaryEffect());
			assertNull(beacon.getStackInSlot(0));
			assertNull(visitor.inventory.mainInventory[0]);
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void beaconEffectReachesTheClientPlayerAndEndsAfterTheBeaconIsBroken() throws Exception {
		Minecraft minecraft = TestGame.make();
		minecraft.startWorld("Runner", GameType.SURVIVAL);
		try {
			minecraft.guiAchievement = new AchievementToast(minecraft);
			ServerWorld server = minecraft.getIntegratedServer().worlds[0];
			EntityPlayer runner = (EntityPlayer) server.playerEntities.get(0);
			TestGame.toOrigin(minecraft);
			TestGame.clear(server, 0, 0, 15, 15);
			// Builds a 3x3 iron tier at y = 63 around 4,4 with the beacon on top at 4,64,4, inside
			// the area just cleared near the player.
			TestGame.fill(server, 3, 63, 3, 5, 63, 5, Block.blockIronBlock.blockId);
			server.setBlock(4, 64, 4, Block.beaconBlock.blockId);
			Beacon beacon = (Beacon) server.getTileEntity(4, 64, 4);
			// The effect is set again every round, so it takes hold as soon as the beacon has
			// counted its tier. The loop stops once the client player shows speed, or after 200
			// rounds.
			for (int i = 0; i < 200 && !minecraft.thePlayer.isPotionActive(Potion.speed); i++) {
				beacon.setPrimaryEffect(Potion.speed.id);
				minecraft.theWorld.updateEntities();
				minecraft.runServerTick();
			}
			assertEquals(0, minecraft.thePlayer.getActivePotionEffect(Potion.speed).getAmplifier());
			// The duration must be above 170 of its 180 ticks, which shows the effect reached the
			// client only a few ticks after the server applied it.
			assertTrue(minecraft.thePlayer.getActivePotionEffect(Potion.speed).getDuration() > 170);

			// Breaking the beacon stops renewals. After 180 more ticks the last effect has run out
			// for both the server player and the client player.
			server.setBlock(4, 64, 4, 0);
			for (int i = 0; i < 180; i++) {
				minecraft.theWorld.updateEntities();
				minecraft.runServerTick();
			}
			assertFalse(runner.isPotionActive(Potion.speed));
			assertFalse(minecraft.thePlayer.isPotionActive(Potion.speed));
		} finally {
			TestGame.stop();
		}
	}

	@Test
	public void beaconCountsTiersUpToTheFirstIncompleteOne() {
		layer(19, 1, Block.blockGoldBlock.blockId);
		layer(18, 2, Block.blockDiamondBlock.blockId);
		layer(17, 3, Block.blockEmeraldBlock.blockId);
		// One stone block on the edge of the 7x7 tier at y = 17 makes that tier incomplete.
		// Counting stops there at 2, even though the 9x9 iron tier below is whole.
		world.setBlock(5, 17, 11, Block.stoneBlock.blockId);
		layer(16, 4, Block.blockIronBlock.blockId);
		Beacon beacon = beacon();
		beacon.updateEntity();
		assertEquals(2, beacon.getLevels());
		// At level 2 the beacon rejects regeneration as the secondary effect.
		beacon.setSecondaryEffect(Potion.regeneration.id);
		assertEquals(0, beacon.getSecondaryEffect());

		// Once the gap is filled, all four tiers count. Strength as primary and regeneration as
		// secondary then both reach the player.
		world.setBlock(5, 17, 11, Block.blockIronBlock.blockId);
		beacon.updateEntity();
		assertEquals(4, beacon.getLevels());
		beacon.setPrimaryEffect(Potion.strength.id);
		beacon.setSecondaryEffect(Potion.regeneration.id);
		beacon.updateEntity();
		assertTrue(player.isPotionActive(Potion.strength));
		assertTrue(player.isPotionActive(Potion.regeneration));

		// Regeneration is rejected as a primary effect. Choosing speed for both primary and
		// secondary raises speed to amplifier 1.
		beacon.setPrimaryEffect(Potion.regeneration.id);
		assertEquals(0, beacon.getPrimaryEffect());
		beacon.setPrimaryEffect(Potion.speed.id);
		beacon.setSecondaryEffect(Potion.speed.id);
		beacon.updateEntity();
		assertEquals(1, player.getActivePotionEffect(Potion.speed).getAmplifier());

		// Saving and loading keeps the level count and the secondary effect.
		NbtCompound saved = new NbtCompound();
		beacon.writeToNBT(saved);
		Beacon loaded = new Beacon();
		loaded.readFromNBT(saved);
		assertEquals(4, loaded.getLevels());
		assertEquals(Potion.speed.id, loaded.getSecondaryEffect());
	}
}
