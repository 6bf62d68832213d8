package app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.ClientState;
import app.controller.ClientPlayer;
import app.gui.HudEditorScreen;
import app.hack.Client;
import app.hack.Friends;
import app.hack.Hack;
import app.hack.Marker;
import app.hack.Value;
import unnamed.AnimationPacket;
import unnamed.BaseEntityPacket;
import unnamed.Block;
import unnamed.BlockActionPacket2;
import unnamed.ClientWorld;
import unnamed.Cow;
import unnamed.Entity;
import unnamed.GameType;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.MovementInput;
import unnamed.RemotePlayer;
import unnamed.UseEntityPacket;
import unnamed.Vec3;
import unnamed.Zombie;
import unnamed.ZombieEntity;

/**
 * The hack client's modules, ticked by the hacked player's movement update in a game made as its start makes it, without a window.
 */
public class ModuleTest {

	static Minecraft previousModules;
	static float[] angles;
	static Boolean groundFlag;
	static Entity auraTarget;
	static int nukerBlockId;
	static String nukerName;
	static Map<Hack, Boolean> hacks = new HashMap<Hack, Boolean>();
	static Map<Value, Float> values = new HashMap<Value, Float>();

	Minecraft minecraft;
	ClientPlayer player;
	ClientWorld world;

	public static Minecraft startGame() {
		return startGame(TestGame.start("Player"));
	}

	/**
	 * Remembers what the tests change in the hack client, puts the player of the given game at 8.5, 65, 8.5 and turns every hack off.
	 */
	public static Minecraft startGame(Minecraft minecraft) {
		previousModules = Module.mc;
		angles = new float[] { Client.serverYaw, Client.serverPitch, Client.lastServerYaw, Client.lastServerPitch };
		groundFlag = ClientState.groundFlag;
		auraTarget = KillAura.target;
		nukerBlockId = Client.nukerBlockId;
		nukerName = Client.nuker.name;

		minecraft.thePlayer.movementInput = new MovementInput();
		minecraft.thePlayer.setPosition(8.5, 65.0, 8.5);
		for (Hack hack : Hack.hacks) {
			turn(hack, false);
		}
		Module.mc = minecraft;
		Client.serverYaw = Client.serverPitch = Client.lastServerYaw = Client.lastServerPitch = 0.0F;
		return minecraft;
	}

	public static void stopGame() throws Exception {
		for (Map.Entry<Hack, Boolean> e : hacks.entrySet()) {
			e.getKey().enabled = e.getValue().booleanValue();
		}
		hacks.clear();
		for (Map.Entry<Value, Float> e : values.entrySet()) {
			e.getKey().setValue(e.getValue().floatValue());
		}
		values.clear();
		Client.serverYaw = angles[0];
		Client.serverPitch = angles[1];
		Client.lastServerYaw = angles[2];
		Client.lastServerPitch = angles[3];
		ClientState.groundFlag = groundFlag;
		KillAura.target = auraTarget;
		Client.nukerBlockId = nukerBlockId;
		Client.nuker.name = nukerName;
		TestGame.stop();
		Module.mc = previousModules;
	}

	public static void turn(Hack hack, boolean on) {
		if (!hacks.containsKey(hack)) {
			hacks.put(hack, Boolean.valueOf(hack.enabled));
		}
		hack.enabled = on;
	}

	public static void set(Value value, float number) {
		if (!values.containsKey(value)) {
			values.put(value, Float.valueOf(value.getValue()));
		}
		value.setValue(number);
	}

	public static <T> List<T> sent(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Object packet : Minecraft.getMinecraft().getNetHandler().getSendQueue()) {
			if (type.isInstance(packet)) {
				found.add(type.cast(packet));
			}
		}
		return found;
	}

	public static void tick(int count) {
		for (int i = 0; i < count; i++) {
			Minecraft.getMinecraft().thePlayer.sendMotionUpdates();
		}
	}

	static void tickSlowly(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				Thread.sleep(70);
			}
			tick(1);
		}
	}

	@Before
	public void start() {
		minecraft = startGame();
		player = minecraft.thePlayer;
		world = minecraft.theWorld;
	}

	@After
	public void stop() throws Exception {
		stopGame();
	}

	<T extends Entity> T spawn(T entity, double x, double z) {
		entity.setPosition(x, 65.0, z);
		world.spawnEntityInWorld(entity);
		return entity;
	}

	BaseEntityPacket firstLook() {
		for (BaseEntityPacket packet : sent(BaseEntityPacket.class)) {
			if (packet.rotating) {
				return packet;
			}
		}
		return null;
	}

	Set<String> dug(int action) {
		Set<String> places = new HashSet<String>();
		for (BlockActionPacket2 packet : sent(BlockActionPacket2.class)) {
			if (packet.action == action) {
				places.add(packet.posX + " " + packet.posY + " " + packet.posZ);
			}
		}
		return places;
	}

	@Test
	public void killAuraFacesAndHitsTheNearestAllowedTarget() throws Exception {
		turn(Client.killAura, true);
		turn(Client.players, true);
		turn(Client.hostileMobs, false);
		turn(Client.animals, false);
		set(Client.auraRange, 3.0F);
		set(Client.auraAps, 20.0F);
		Friends.add("Friend");
		try {
			spawn(new RemotePlayer(world, "Friend"), 9.5, 8.5);
			spawn(new Zombie(world), 7.0, 8.5);
			spawn(new Cow(world), 8.5, 10.0);
			RemotePlayer stranger = spawn(new RemotePlayer(world, "Stranger"), 11.0, 8.5);
			spawn(new RemotePlayer(world, "Farther"), 8.5, 5.0);
			spawn(new RemotePlayer(world, "Away"), 14.5, 8.5);
			tickSlowly(3);

			List<UseEntityPacket> hits = sent(UseEntityPacket.class);
			assertFalse(hits.isEmpty());
			for (UseEntityPacket hit : hits) {
				assertEquals(stranger.entityId, hit.targetId);
				assertEquals(1, hit.action);
			}
			assertFalse(sent(AnimationPacket.class).isEmpty());
			assertEquals(-89.5F, firstLook().yaw, 0.5F);
			assertEquals(0.0F, player.rotationYaw, 0.0F);
		} finally {
			Friends.remove("Friend");
		}
	}

	@Test
	public void killAuraLetsGoOfAKindTurnedOff() throws Exception {
		turn(Client.killAura, true);
		turn(Client.animals, true);
		set(Client.auraRange, 3.0F);
		set(Client.auraAps, 20.0F);
		Cow cow = spawn(new Cow(world), 10.5, 8.5);
		tickSlowly(3);
		assertEquals(cow.entityId, sent(UseEntityPacket.class).get(0).targetId);

		turn(Client.animals, false);
		minecraft.getNetHandler().getSendQueue().clear();
		tickSlowly(3);
		assertTrue(sent(UseEntityPacket.class).isEmpty());
	}

	@Test
	public void killAuraWithAimbotTurnsTheView() {
		turn(Client.killAura, true);
		turn(Client.aimbot, true);
		turn(Client.hostileMobs, true);
		spawn(new Zombie(world), 6.5, 8.5);
		tick(1);
		assertEquals(90.5F, player.rotationYaw, 0.5F);
	}

	@Test
	public void bowAimbotTurnsTheViewToTheNearestVisibleAllowedEntity() {
		turn(Client.bowAimbot, true);
		turn(Client.monsters, true);
		turn(Client.animals, false);
		spawn(new Cow(world), 10.0, 8.5);
		spawn(new ZombieEntity(world), 8.5, 11.5);
		world.setBlock(8, 65, 10, Block.stoneBlock.blockId);
		spawn(new Zombie(world), 5.5, 8.5);

		tick(1);
		assertEquals(0.0F, player.rotationYaw, 0.0F);
		player.inventory.mainInventory[player.inventory.currentItem] = new ItemStack(Item.bow);
		tick(1);
		assertEquals(90.0F, player.rotationYaw, 0.01F);
	}

	@Test
	public void blockBreakersThatAreOffLeaveTheWorldOrigin() {
		world.setBlock(0, 0, 0, Block.bedrockBlock.blockId);
		AimAssist smasher = new AimAssist();
		Nuker nuker = new Nuker();
		try {
			tick(1);
		} finally {
			Module.modules.remove(smasher);
			Module.modules.remove(nuker);
		}
		assertEquals(Block.bedrockBlock.blockId, world.getBlockId(0, 0, 0));
		assertTrue(sent(BlockActionPacket2.class).isEmpty());
	}

	@Test
	public void creativeNukerDigsEveryBlockInReachAtOnce() {
		turn(Client.nuker, true);
		turn(Client.idNuking, false);
		turn(Client.noCheat, false);
		minecraft.playerController.setGameType(GameType.CREATIVE);
		world.setBlock(10, 65, 8, Block.dirtBlock.blockId);
		world.setBlock(8, 64, 7, Block.stoneBlock.blockId);
		world.setBlock(6, 66, 9, Block.stoneBlock.blockId);
		world.setBlock(11, 67, 11, Block.stoneBlock.blockId);
		tick(6);
		Set<String> expected = new HashSet<String>();
		expected.add("10 65 8");
		expected.add("8 64 7");
		expected.add("6 66 9");
		assertEquals(expected, dug(0));
	}

	@Test
	public void idNukerDigsOnlyTheBlockPickedByRightClick() {
		turn(Client.nuker, true);
		turn(Client.idNuking, true);
		minecraft.playerController.setGameType(GameType.CREATIVE);
		world.setBlock(10, 65, 8, Block.dirtBlock.blockId);
		world.setBlock(8, 64, 7, Block.stoneBlock.blockId);
		world.setBlock(6, 66, 9, Block.stoneBlock.blockId);
		minecraft.playerController.rightClickBlock(player, world, null, 8, 64, 7, 1, new Vec3(8.5, 65.0, 7.5));
		assertEquals(Block.stoneBlock.blockId, Client.nukerBlockId);
		assertEquals("Nuker (1)", Client.nuker.name);
		tick(6);
		Set<String> expected = new HashSet<String>();
		expected.add("8 64 7");
		expected.add("6 66 9");
		assertEquals(expected, dug(0));
		assertEquals("Nuker (1)", Client.nuker.name);
	}

	@Test
	public void nukerTurnedOffStopsDigging() {
		turn(Client.nuker, true);
		turn(Client.idNuking, false);
		world.setBlock(10, 65, 8, Block.dirtBlock.blockId);
		tick(8);
		assertFalse(dug(0).isEmpty());
		turn(Client.nuker, false);
		minecraft.getNetHandler().getSendQueue().clear();
		tick(30);
		assertTrue(sent(BlockActionPacket2.class).isEmpty());
		assertEquals(Block.dirtBlock.blockId, world.getBlockId(10, 65, 8));
	}

	@Test
	public void autoJumpJumpsAndSprintsForwardAndSetsTheStepHeight() {
		turn(Client.autoJump, true);
		turn(Client.sprint, true);
		turn(Client.noCheat, false);
		set(Client.stepHeight, 2.0F);
		player.onGround = true;
		player.movementInput.moveForward = 1.0F;
		tick(1);
		assertEquals(0.42, player.motionY, 0.001);
		assertTrue(player.isSprinting());
		assertEquals(2.0F, player.stepHeight, 0.0F);

		turn(Client.noCheat, true);
		tick(1);
		assertEquals(0.5F, player.stepHeight, 0.0F);
	}

	@Test
	public void autoSprintSprintsWhileMovingForward() {
		turn(Client.autoSprint, true);
		tick(3);
		assertFalse(player.isSprinting());
		player.movementInput.moveForward = 1.0F;
		tick(3);
		assertTrue(player.isSprinting());
	}

	@Test
	public void brightnessRaisesTheGammaStepByStepUpToItsValue() {
		turn(Client.brightness, true);
		turn(Client.xray, false);
		set(Client.brightnessValue, 3.0F);
		tick(5);
		assertEquals(3.0F, minecraft.gameSettings.gammaSetting, 0.0F);
		turn(Client.brightness, false);
		tick(1);
		assertEquals(2.0F, minecraft.gameSettings.gammaSetting, 0.0F);
		turn(Client.xray, true);
		tick(1);
		assertEquals(69.0F, minecraft.gameSettings.gammaSetting, 0.0F);
	}

	@Test
	public void clickGuiOpensItsScreenAndStaysOff() {
		Client.clickGui.toggle();
		assertTrue(minecraft.currentScreen instanceof HudEditorScreen);
		assertFalse(Client.clickGui.isEnabled());
	}

	@Test
	public void breadcrumbsRecordWhereThePlayerWalked() {
		ArrayList<Marker> markers = new ArrayList<Marker>(Marker.markers);
		boolean on = Client.breadcrumbs.isEnabled();
		try {
			if (on) {
				Client.breadcrumbs.toggle();
			}
			Client.breadcrumbs.toggle();
			assertEquals(1, Marker.markers.size());
			tick(1);
			player.setPosition(8.7, 65.0, 8.5);
			tick(1);
			player.setPosition(10.5, 65.0, 8.5);
			tick(1);
			List<double[]> points = Marker.markers.get(0).points;
			assertEquals(2, points.size());
			assertEquals(10.5, points.get(1)[0], 0.0);
			Client.breadcrumbs.toggle();
			assertTrue(Marker.markers.isEmpty());
		} finally {
			if (Client.breadcrumbs.isEnabled() != on) {
				Client.breadcrumbs.toggle();
			}
			Marker.markers.clear();
			Marker.markers.addAll(markers);
		}
	}
}
