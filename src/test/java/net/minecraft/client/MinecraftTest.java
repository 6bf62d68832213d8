package net.minecraft.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.After;
import org.junit.Test;

import app.ClientState;
import app.hack.Client;
import app.module.ModuleTest;
import unnamed.AchievementToast;
import unnamed.Block;
import unnamed.CartEntity;
import unnamed.ChatGui;
import unnamed.ChatLine;
import unnamed.ChatScreen;
import unnamed.ChestEntity;
import unnamed.Cow;
import unnamed.DamageSource;
import unnamed.DeathScreen;
import unnamed.DroppedItemEntity;
import unnamed.DualInventoryScreen;
import unnamed.EntityPlayerMP;
import unnamed.EntityWolf;
import unnamed.ExperienceOrb;
import unnamed.GameType;
import unnamed.GuiScreen;
import unnamed.Item;
import unnamed.KeyboardMovementInput;
import unnamed.NoteBlockEntity;
import unnamed.ItemStack;
import unnamed.PlayerListEntry;
import unnamed.RemotePlayer;
import unnamed.ServerWorld;
import unnamed.SoundManager;
import unnamed.Spider;
import unnamed.StatCounter;
import unnamed.StatsStore;
import unnamed.TextField;
import unnamed.Zombie;
import unnamed.ZombieEntity;

/**
 * The game's start without a window: the local player joins the integrated server through its LanServer, and each game tick the server
 * ticks, carries out what the player's hacks send and hands the client what changed.
 */
public class MinecraftTest {

	static MinecraftServer previousServer;
	Minecraft minecraft;
	ServerWorld world;
	EntityPlayerMP player;

	/**
	 * Starts the game in the mode with the client's player at 8.5, 65, 8.5 on a stone floor, with air above it, in chunk 0, 0 of the server.
	 */
	void start(GameType gameType) {
		previousServer = MinecraftServer.getServer();
		Minecraft game = TestGame.make();
		game.sndManager = new SoundManager();
		game.guiAchievement = new AchievementToast(game);
		game.startWorld("Alice", gameType);
		minecraft = ModuleTest.startGame(game);
		world = minecraft.getIntegratedServer().worlds[0];
		player = minecraft.getIntegratedServer().getPlayerList().getPlayer("Alice");
		// The spawn lies anywhere: the player's move brings the client the chunk it now stands in.
		for (int i = 0; i < 100 && minecraft.theWorld.getChunkFromChunkCoords(0, 0).isEmpty(); i++) {
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
		}
		TestGame.clear(world, 0, 0, 15, 15);
		TestGame.fill(world, 0, 63, 0, 15, 63, 15, 0);
		// The client has the levelled ground before its player moves in it.
		minecraft.runServerTick();
		for (int i = 0; i < 20 && !minecraft.thePlayer.onGround; i++) {
			tick(1);
		}
		// The move from the spawn to here is no walk: the player starts as fed as it joined.
		player.respawn();
	}

	@After
	public void stop() throws Exception {
		ModuleTest.stopGame();
		set(MinecraftServer.class, "instance", previousServer);
	}

	static void set(Class type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * Game ticks as runTick does them after the input: the client's entities, then the server and the link.
	 */
	void tick(int count) {
		for (int i = 0; i < count; i++) {
			minecraft.theWorld.updateEntities();
			minecraft.runServerTick();
		}
	}

	void tickSlowly(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(70);
			tick(1);
		}
	}

	String lastChatLine() throws Exception {
		Field field = ChatGui.class.getDeclaredField("lines");
		field.setAccessible(true);
		return ((ChatLine) ((List) field.get(minecraft.ingameGUI.getChatGui())).get(0)).getText();
	}

	@Test
	public void serverCommandTypedInChatRepliesInChat() throws Exception {
		start(GameType.SURVIVAL);
		assertFalse(minecraft.handleClientCommand("/seed"));
		minecraft.thePlayer.sendChatMessage("/seed");
		minecraft.processNetwork();
		assertEquals("Seed: " + world.getSeed(), lastChatLine());
	}

	@Test
	public void theClientHoldsTheServersChunksEntitiesAndPlayers() {
		start(GameType.SURVIVAL);
		assertEquals(player.entityId, minecraft.thePlayer.entityId);
		assertEquals(8.5, player.posX, 0.0);
		assertEquals(minecraft.thePlayer.boundingBox.minY, player.posY, 0.0);
		assertEquals(Block.stoneBlock.blockId, minecraft.theWorld.getBlockId(15, 62, 0));
		assertEquals("Alice", ((PlayerListEntry) minecraft.getNetHandler().playerInfoList.get(0)).name);

		Zombie zombie = new Zombie(world);
		zombie.setPosition(10.5, 63.0, 8.5);
		world.spawnEntityInWorld(zombie);
		EntityPlayerMP bob = new EntityPlayerMP(world);
		bob.username = "Bob";
		bob.setPosition(6.5, 63.0, 8.5);
		world.spawnEntityInWorld(bob);
		minecraft.getIntegratedServer().getPlayerList().connectPlayer(null, bob);
		world.setBlock(4, 63, 4, Block.dirtBlock.blockId);
		tick(2);
		assertTrue(minecraft.theWorld.getEntityByID(zombie.entityId) instanceof Zombie);
		assertEquals(10.5, minecraft.theWorld.getEntityByID(zombie.entityId).posX, 0.0);
		assertEquals("Bob", ((RemotePlayer) minecraft.theWorld.getEntityByID(bob.entityId)).username);
		assertEquals(Block.dirtBlock.blockId, minecraft.theWorld.getBlockId(4, 63, 4));

		zombie.setDead();
		tick(2);
		assertNull(minecraft.theWorld.getEntityByID(zombie.entityId));
	}

	@Test
	public void killAuraHitsAServerMobUntilItDies() throws Exception {
		start(GameType.SURVIVAL);
		ModuleTest.turn(Client.killAura, true);
		ModuleTest.turn(Client.hostileMobs, true);
		ModuleTest.set(Client.auraRange, 3.0F);
		ModuleTest.set(Client.auraAps, 20.0F);
		player.inventory.mainInventory[0] = new ItemStack(Item.diamondSword);
		Zombie zombie = new Zombie(world);
		zombie.setPosition(10.5, 63.0, 8.5);
		zombie.setHealth(20);
		world.spawnEntityInWorld(zombie);
		tick(1);
		tickSlowly(2);
		assertTrue(zombie.getHealth() < 20);
		tickSlowly(40);
		assertFalse(zombie.isEntityAlive());
	}

	@Test
	public void nukerBreaksBlocksOnTheServerAndTheClientSeesThemGo() {
		start(GameType.SURVIVAL);
		ModuleTest.turn(Client.nuker, true);
		ModuleTest.turn(Client.idNuking, true);
		ModuleTest.turn(Client.speedMine, false);
		Client.nukerBlockId = Block.dirtBlock.blockId;
		world.setBlock(10, 65, 8, Block.dirtBlock.blockId);
		tick(1);
		assertEquals(Block.dirtBlock.blockId, minecraft.theWorld.getBlockId(10, 65, 8));
		tick(30);
		assertEquals(0, world.getBlockId(10, 65, 8));
		assertEquals(0, minecraft.theWorld.getBlockId(10, 65, 8));
	}

	@Test
	public void smasherBreaksTorchesOnTheServerAndLeavesStone() {
		start(GameType.SURVIVAL);
		ModuleTest.turn(Client.smasher, true);
		ModuleTest.set(Client.smasherSpeed, 4.0F);
		world.setBlock(10, 65, 8, Block.torchBlock.blockId);
		world.setBlock(7, 65, 8, Block.stoneBlock.blockId);
		tick(1);
		assertEquals(Block.torchBlock.blockId, minecraft.theWorld.getBlockId(10, 65, 8));
		tick(3);
		assertEquals(0, world.getBlockId(10, 65, 8));
		assertEquals(0, minecraft.theWorld.getBlockId(10, 65, 8));
		assertEquals(Block.stoneBlock.blockId, world.getBlockId(7, 65, 8));
	}

	@Test
	public void sneakAndNoFallReachTheServerPlayer() {
		start(GameType.SURVIVAL);
		minecraft.thePlayer.setPosition(8.5, 70.0, 8.5);
		tick(1);
		assertFalse(player.isSneaking());
		assertFalse(player.onGround);
		ModuleTest.turn(Client.sneak, true);
		ModuleTest.turn(Client.noFall, true);
		tick(1);
		assertTrue(player.isSneaking());
		assertTrue(player.onGround);
		ModuleTest.turn(Client.sneak, false);
		tick(1);
		assertFalse(player.isSneaking());
	}

	@Test
	public void aHeldKeyWalksThePlayerAndAServerMobsDataReachesTheClient() {
		start(GameType.SURVIVAL);
		minecraft.thePlayer.movementInput = new KeyboardMovementInput(minecraft.gameSettings);
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, true);
		tick(5);
		assertTrue(minecraft.thePlayer.posZ > 9.0D);
		minecraft.displayGuiScreen(new ChatScreen());
		assertFalse(minecraft.gameSettings.keyForward.active);

		EntityWolf wolf = new EntityWolf(world);
		wolf.setPosition(10.5, 64.0, 8.5);
		world.spawnEntityInWorld(wolf);
		tick(2);
		wolf.setTamed(true);
		tick(2);
		assertTrue(((EntityWolf) minecraft.theWorld.getEntityByID(wolf.entityId)).isTamed());
	}

	@Test
	public void aDoubleTappedForwardKeySprintsFor600Ticks() {
		start(GameType.SURVIVAL);
		minecraft.thePlayer.movementInput = new KeyboardMovementInput(minecraft.gameSettings);
		for (int i = 0; i < 3; i++) {
			StatCounter.setActive(minecraft.gameSettings.keyForward.id, i != 1);
			minecraft.thePlayer.onLivingUpdate();
		}
		assertTrue(minecraft.thePlayer.isSprinting());
		for (int i = 0; i < 600; i++) {
			minecraft.thePlayer.setPosition(8.5, 64.0, 8.5);
			minecraft.thePlayer.onLivingUpdate();
		}
		StatCounter.setActive(minecraft.gameSettings.keyForward.id, false);
		assertFalse(minecraft.thePlayer.isSprinting());
	}

	@Test
	public void theServerPlayerFallsOnlyAsItsClientFalls() {
		start(GameType.SURVIVAL);
		tick(40);
		player.setHealth(20);
		ModuleTest.turn(Client.noFall, true);
		for (int i = 0; i < 40; i++) {
			minecraft.thePlayer.setPosition(8.5, 75.0, 8.5);
			minecraft.thePlayer.motionY = 0.0D;
			tick(1);
		}
		assertEquals(20, player.getHealth());
		ModuleTest.turn(Client.noFall, false);
		tick(40);
		assertEquals(13, player.getHealth());
	}

	@Test
	public void rightClickOnAChestOpensItsScreenFilledByTheServer() {
		start(GameType.SURVIVAL);
		world.setBlock(8, 62, 8, Block.chestBlock.blockId);
		((ChestEntity) world.getTileEntity(8, 62, 8)).setInventorySlotContents(0, new ItemStack(Item.diamondSword));
		tick(10);
		minecraft.thePlayer.rotationPitch = 90.0F;
		minecraft.updateMouseOver();
		minecraft.clickMouse(1);
		tick(1);
		assertTrue(minecraft.currentScreen instanceof DualInventoryScreen);
		assertEquals(Item.diamondSword.itemId, minecraft.thePlayer.openContainer.getSlot(0).getStack().itemId);
		minecraft.thePlayer.disconnect();
		tick(1);
		assertEquals(player.inventoryContainer, player.openContainer);
	}

	@Test
	public void autoSoupMovesSoupToTheHotbarAndEatsItOnTheServer() throws Exception {
		start(GameType.SURVIVAL);
		ModuleTest.turn(Client.autoSoup, true);
		player.inventory.mainInventory[20] = new ItemStack(Item.mushroomStew);
		tick(2);
		assertEquals(Item.mushroomStew.itemId, player.inventory.mainInventory[20].itemId);
		player.getFoodStats().setFoodLevel(16);
		tick(1);
		assertEquals(16, minecraft.thePlayer.getFoodStats().getFoodLevel());
		tickSlowly(3);
		assertNull(player.inventory.mainInventory[20]);
		assertEquals(Item.mushroomStew.itemId, player.inventory.mainInventory[1].itemId);
		assertEquals(Item.mushroomStew.itemId, player.getItemInUse().itemId);
		tickSlowly(35);
		assertEquals(Item.bowl.itemId, minecraft.thePlayer.inventory.mainInventory[1].itemId);
		assertEquals(20, minecraft.thePlayer.getFoodStats().getFoodLevel());
		tick(1);
		assertEquals(minecraft.thePlayer.inventory.currentItem, player.inventory.currentItem);
	}

	@Test
	public void breadEatenInSurvivalFillsTheFoodBarAndIsUsedUpUnlessTheButtonIsLetGoSooner() {
		start(GameType.SURVIVAL);
		player.getFoodStats().setFoodLevel(10);
		player.inventory.mainInventory[0] = new ItemStack(Item.bread, 2);
		tick(1);
		minecraft.thePlayer.rotationPitch = -90.0F;
		minecraft.updateMouseOver();
		minecraft.clickMouse(1);
		tick(20);
		minecraft.playerController.releaseUsingItem(minecraft.thePlayer);
		tick(20);
		assertFalse(player.isUsingItem());
		assertEquals(10, minecraft.thePlayer.getFoodStats().getFoodLevel());
		assertEquals(2, minecraft.thePlayer.inventory.mainInventory[0].stackSize);

		minecraft.clickMouse(1);
		tick(20);
		assertEquals(10, minecraft.thePlayer.getFoodStats().getFoodLevel());
		tick(15);
		assertEquals(15, minecraft.thePlayer.getFoodStats().getFoodLevel());
		assertEquals(1, minecraft.thePlayer.inventory.mainInventory[0].stackSize);
		assertFalse(minecraft.thePlayer.isUsingItem());
	}

	@Test
	public void aNoteBlockStepsItsNoteOnARightClickAndPlaysItWhenClickedHitOrPowered() {
		start(GameType.SURVIVAL);
		final List played = new ArrayList();
		minecraft.sndManager = new SoundManager() {
			public void playSound(String name, float x, float y, float z, float volume, float pitch) {
				played.add(name + " " + pitch);
			}
		};
		world.setBlock(8, 61, 8, Block.woodPlanksBlock.blockId);
		world.setBlock(8, 62, 8, Block.noteBlock.blockId);
		tick(10);
		minecraft.thePlayer.rotationPitch = 90.0F;
		minecraft.updateMouseOver();
		minecraft.clickMouse(1);
		minecraft.clickMouse(1);
		minecraft.clickMouse(0);
		tick(1);
		world.setBlockAndMetadata(9, 62, 8, Block.leverBlock.blockId, 9);
		world.notifyBlocksOfNeighborChange(9, 62, 8, 0);
		tick(1);
		assertEquals(2, ((NoteBlockEntity) world.getTileEntity(8, 62, 8)).note);
		assertEquals("[note.bass 0.5297316, note.bass 0.561231, note.bass 0.561231, note.bass 0.561231]", played.toString());
	}

	@Test
	public void aMinedLogAndACowsLeatherArePickedUpAndTheLogCountsInTheStats() throws Exception {
		start(GameType.SURVIVAL);
		ModuleTest.turn(Client.nuker, true);
		ModuleTest.turn(Client.idNuking, true);
		ModuleTest.turn(Client.speedMine, false);
		Client.nukerBlockId = Block.logBlock.blockId;
		world.setBlock(9, 63, 8, Block.logBlock.blockId);
		Cow cow = new Cow(world);
		cow.setPosition(8.5, 63.0, 9.5);
		world.spawnEntityInWorld(cow);
		cow.attackEntityFrom(DamageSource.causePlayerDamage(player), 20);
		int logs = mined();
		tick(100);
		assertTrue(minecraft.thePlayer.inventory.hasItemStack(new ItemStack(Item.leather)));
		assertTrue(minecraft.thePlayer.inventory.hasItemStack(new ItemStack(Block.logBlock)));
		assertTrue(minecraft.theWorld.getEntitiesWithinAABB(DroppedItemEntity.class, minecraft.thePlayer.boundingBox.expand(2.0D, 2.0D, 2.0D)).isEmpty());
		assertEquals(logs + 1, mined());
	}

	@Test
	public void aZombieThePlayerKillsDropsExperienceThatRaisesItsLevel() {
		start(GameType.SURVIVAL);
		ZombieEntity zombie = new ZombieEntity(world);
		zombie.setPosition(8.5, 63.0, 9.5);
		world.spawnEntityInWorld(zombie);
		zombie.attackEntityFrom(DamageSource.causePlayerDamage(player), 20);
		tick(2);
		assertEquals(5, minecraft.thePlayer.experienceTotal);
		assertTrue(minecraft.theWorld.getEntitiesWithinAABB(ExperienceOrb.class, minecraft.thePlayer.boundingBox.expand(2.0D, 2.0D, 2.0D)).isEmpty());
	}

	/** The logs mined, as the player's statistics file keeps them. */
	int mined() throws Exception {
		minecraft.statFileWriter.saveBlocking();
		Integer count = (Integer) StatsStore.parse(TestGame.read("stats/stats_alice_unsent.dat")).get("stat.mineBlock.tile.log");
		return count != null ? count.intValue() : 0;
	}

	@Test
	public void thePlayersFileKeepsItsInventoryHealthAndFood() {
		start(GameType.SURVIVAL);
		player.inventory.mainInventory[3] = new ItemStack(Item.bread, 7);
		player.inventory.armorInventory[2] = new ItemStack(Item.leather);
		player.setHealth(13);
		player.getFoodStats().setFoodLevel(9);
		minecraft.getIntegratedServer().saveAllWorlds(true);
		EntityPlayerMP loaded = new EntityPlayerMP(world);
		loaded.username = "Alice";
		world.getSaveHandler().getPlayerFileData().readPlayerData(loaded);
		assertEquals(7, loaded.inventory.mainInventory[3].stackSize);
		assertEquals(Item.leather.itemId, loaded.inventory.armorInventory[2].itemId);
		assertEquals(13, loaded.getHealth());
		assertEquals(9, loaded.getFoodStats().getFoodLevel());
	}

	@Test
	public void aKilledPlayerRespawnsAtTheOverworldSpawnFromTheDeathScreen() throws Exception {
		start(GameType.SURVIVAL);
		player.inventory.mainInventory[0] = new ItemStack(Item.bread, 3);
		player.attackEntityFrom(DamageSource.causeMobDamage(new Spider(world)), 30);
		assertEquals(3, ((DroppedItemEntity) world.getEntitiesWithinAABB(DroppedItemEntity.class, player.boundingBox.expand(3.0D, 3.0D, 3.0D)).get(0)).getItemStack().stackSize);
		respawn();
		assertEquals(world.getSpawnPoint().x + 0.5D, minecraft.thePlayer.posX, 0.0D);
		assertEquals(world.getSpawnPoint().z + 0.5D, minecraft.thePlayer.posZ, 0.0D);
		assertEquals(20, minecraft.thePlayer.getHealth());
		assertNull(minecraft.thePlayer.inventory.mainInventory[0]);
		assertTrue(world.loadedEntityList.contains(player));

		// Killed riding a cart in the Nether, it comes back to the overworld's spawn on foot, on
		// both sides, and stays alive; the cart stays where it was, empty.
		player.markKilled(-1);
		ServerWorld nether = (ServerWorld) player.worldObj;
		TestGame.clear(nether, 32, 32, 47, 47);
		minecraft.thePlayer.setPosition(40.5D, 64.0D + minecraft.thePlayer.yOffset, 40.5D);
		CartEntity cart = new CartEntity(nether, 40.5D, 64.5D, 40.5D, 0);
		nether.spawnEntityInWorld(cart);
		for (int i = 0; i < 100 && minecraft.theWorld.getEntityByID(cart.entityId) == null; i++) {
			tick(1);
		}
		player.mountEntity(cart);
		tick(1);
		assertTrue(minecraft.thePlayer.ridingEntity instanceof CartEntity);
		minecraft.getIntegratedServer().getCommandManager().execute(player, "/kill");
		respawn();
		assertSame(world, player.worldObj);
		assertEquals(0, minecraft.theWorld.provider.dimensionId);
		assertNull(minecraft.thePlayer.ridingEntity);
		assertNull(cart.riddenByEntity);
		assertFalse(cart.isDead);
		tick(400);
		assertTrue(player.getHealth() > 0 && minecraft.thePlayer.getHealth() > 0);
		assertSame(world, player.worldObj);
		assertEquals(world.getSpawnPoint().x + 0.5D, player.posX, 0.0D);
		assertEquals(world.getSpawnPoint().x + 0.5D, minecraft.thePlayer.posX, 0.0D);
	}

	/**
	 * The dead player's death screen: Respawn, once it can be clicked, and ticks until the client's
	 * player is back.
	 */
	void respawn() throws Exception {
		tick(1);
		minecraft.displayGuiScreen(null);
		DeathScreen screen = (DeathScreen) minecraft.currentScreen;
		for (int i = 0; i < 21; i++) {
			screen.updateScreen();
			tick(1);
		}
		Method click = GuiScreen.class.getDeclaredMethod("mouseClicked", int.class, int.class, int.class);
		click.setAccessible(true);
		click.invoke(screen, screen.width / 2, screen.height / 4 + 80, 0);
		for (int i = 0; i < 100 && minecraft.currentScreen != null; i++) {
			tick(1);
		}
	}

	@Test
	public void killReachesOnlyThroughACreativePlayersInvulnerabilityAndShowsTheDeathScreen() {
		start(GameType.CREATIVE);
		assertFalse(player.attackEntityFrom(DamageSource.causeMobDamage(new Spider(world)), 30));
		minecraft.getIntegratedServer().getCommandManager().execute(player, "/kill");
		tick(1);
		minecraft.displayGuiScreen(null);
		assertTrue(minecraft.currentScreen instanceof DeathScreen);
	}

	@Test
	public void tabCompletesAPlayerNameFromTheServer() throws Exception {
		start(GameType.SURVIVAL);
		ChatScreen screen = new ChatScreen("/say hi Al");
		minecraft.displayGuiScreen(screen);
		screen.autocomplete();
		tick(1);
		Field input = ChatScreen.class.getDeclaredField("inputField");
		input.setAccessible(true);
		assertEquals("/say hi Alice", ((TextField) input.get(screen)).getText());
	}

	@Test
	public void creativeModeReachesTheControllerAndTheServer() {
		start(GameType.CREATIVE);
		assertTrue(minecraft.playerController.isCreative());
		assertTrue(player.interactionController.isCreative());
		assertFalse(player.attackEntityFrom(DamageSource.fall, 4));
		minecraft.playerController.setCreativeSlot(new ItemStack(Block.dirtBlock), 36);
		tick(1);
		assertEquals(Block.dirtBlock.blockId, player.inventory.mainInventory[0].itemId);
	}
}
