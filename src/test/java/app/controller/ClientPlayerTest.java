package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.hack.Client;
import app.hack.Friends;
import app.hack.Hack;
import app.hack.WordReplacements;
import app.module.ModuleTest;
import unnamed.AnimationPacket;
import unnamed.BaseEntityPacket;
import unnamed.Block;
import unnamed.ChatPacket;
import unnamed.EntityActionPacket;
import unnamed.Item;
import unnamed.ItemStack;

/**
 * The hacked player's jobs: what its movement update sends, how it moves and jumps, and its chat filters, without a window.
 */
public class ClientPlayerTest {

	Minecraft minecraft;
	ClientPlayer player;

	@Before
	public void start() {
		minecraft = ModuleTest.startGame();
		player = minecraft.thePlayer;
	}

	@After
	public void stop() throws Exception {
		ModuleTest.stopGame();
	}

	void turn(Hack hack, boolean on) {
		ModuleTest.turn(hack, on);
	}

	BaseEntityPacket lastMove() {
		List<BaseEntityPacket> moves = ModuleTest.sent(BaseEntityPacket.class);
		return moves.get(moves.size() - 1);
	}

	BaseEntityPacket lastLook() {
		BaseEntityPacket look = null;
		for (BaseEntityPacket packet : ModuleTest.sent(BaseEntityPacket.class)) {
			if (packet.rotating) {
				look = packet;
			}
		}
		return look;
	}

	List<EntityActionPacket> actions() {
		return ModuleTest.sent(EntityActionPacket.class);
	}

	String say(String message) {
		player.sendChatMessage(message);
		List<ChatPacket> lines = ModuleTest.sent(ChatPacket.class);
		return lines.get(lines.size() - 1).message;
	}

	@Test
	public void derpRotationsAreSentWhileTheViewStays() {
		turn(Client.moonWalk, true);
		turn(Client.headInBody, true);
		turn(Client.retard, false);
		ModuleTest.tick(2);
		assertEquals(-180.0F, lastLook().yaw, 0.0F);
		assertEquals(180.0F, lastLook().pitch, 0.0F);
		assertEquals(0.0F, player.rotationYaw, 0.0F);
		assertEquals(0.0F, player.rotationPitch, 0.0F);

		turn(Client.moonWalk, false);
		turn(Client.headInBody, false);
		player.rotationYaw = 45.0F;
		ModuleTest.tick(1);
		assertEquals(45.0F, lastLook().yaw, 0.0F);
		assertEquals(0.0F, lastLook().pitch, 0.0F);
	}

	@Test
	public void derpPausesWhileUsingAnItemWithNoCheat() {
		turn(Client.moonWalk, true);
		turn(Client.noCheat, true);
		player.rotationYaw = 20.0F;
		player.setItemInUse(new ItemStack(Item.bow), 10);
		ModuleTest.tick(1);
		assertEquals(20.0F, lastLook().yaw, 0.0F);
	}

	@Test
	public void sneakIsSentWithoutSneakingHere() {
		turn(Client.sneak, true);
		ModuleTest.tick(2);
		assertEquals(1, actions().size());
		assertEquals(1, actions().get(0).action);
		assertFalse(player.isSneaking());
		turn(Client.sneak, false);
		ModuleTest.tick(1);
		assertEquals(2, actions().get(1).action);
	}

	@Test
	public void serverIsToldOnGroundWithNoFallOrWhileFlying() {
		turn(Client.noFall, false);
		turn(Client.flight, false);
		player.onGround = false;
		ModuleTest.tick(1);
		assertFalse(lastMove().onGround);

		turn(Client.noFall, true);
		ModuleTest.tick(1);
		assertTrue(lastMove().onGround);

		turn(Client.noFall, false);
		turn(Client.flight, true);
		player.onGround = false;
		ModuleTest.tick(1);
		assertTrue(lastMove().onGround);
	}

	@Test
	public void speedAndFlightWidenEachStep() {
		ModuleTest.set(Client.runSpeed, 2.0F);
		ModuleTest.set(Client.flightSpeed, 1.0F);
		turn(Client.speed, true);
		turn(Client.flight, false);
		turn(Client.freeCam, false);
		player.moveEntity(0.1, 0.0, 0.0);
		assertEquals(8.7, player.posX, 1.0E-6);

		turn(Client.flight, true);
		player.moveEntity(0.1, 0.0, -0.1);
		assertEquals(9.2, player.posX, 1.0E-6);
		assertEquals(8.0, player.posZ, 1.0E-6);
	}

	@Test
	public void freecamSendsNothingAndFliesThroughBlocks() {
		ModuleTest.set(Client.flightSpeed, 1.0F);
		turn(Client.freeCam, true);
		turn(Client.brightness, true);
		minecraft.theWorld.setBlock(9, 65, 8, Block.stoneBlock.blockId);
		minecraft.theWorld.setBlock(9, 66, 8, Block.stoneBlock.blockId);
		ModuleTest.tick(3);
		assertTrue(minecraft.getNetHandler().getSendQueue().isEmpty());
		assertTrue(player.onGround);
		assertEquals(0.0F, minecraft.gameSettings.gammaSetting, 0.0F);

		player.moveEntity(0.2, 0.0, 0.0);
		assertEquals(9.5, player.posX, 1.0E-6);
		assertFalse(player.isEntityInsideOpaqueBlock());
	}

	@Test
	public void highJumpMultipliesTheJump() {
		ModuleTest.set(Client.jumpHeight, 2.0F);
		player.jump();
		assertEquals(0.42, player.motionY, 0.001);
		turn(Client.highJump, true);
		player.jump();
		assertEquals(0.84, player.motionY, 0.001);
	}

	@Test
	public void noSwingKeepsTheSwingFromTheServer() {
		player.swingItem();
		assertEquals(1, ModuleTest.sent(AnimationPacket.class).size());
		turn(Client.noSwing, true);
		player.swingItem();
		assertEquals(1, ModuleTest.sent(AnimationPacket.class).size());
	}

	@Test
	public void chatFiltersRewriteWhatIsSent() {
		assertEquals("hello", say("hello"));
		turn(Client.leetSpeak, true);
		assertEquals("h3110", say("hello"));
		turn(Client.leetSpeak, false);
		turn(Client.capsSpeak, true);
		assertEquals("Hello World ", say("hello world"));
		turn(Client.capsSpeak, false);
		turn(Client.ermahgerdSpeak, true);
		assertEquals("HERLLER", say("hello"));
		turn(Client.ermahgerdSpeak, false);
		turn(Client.noCurse, true);
		assertEquals("oh Darn it ", say("oh damn it"));
	}

	@Test
	public void wordReplacementLoadedFromItsFileSendsThePatternForAWordTheReplacementStartsWith() throws IOException {
		TestGame.write("replacements.txt", "Steve:St3v3\nbad\n");
		WordReplacements.loadEntries();
		try {
			assertEquals(Arrays.asList("Steve:St3v3"), WordReplacements.entries);
			assertEquals("hi St3v3 St3v3 ", say("hi steve ste"));
		} finally {
			TestGame.write("replacements.txt", "");
			WordReplacements.loadEntries();
		}
	}

	@Test
	public void shownTextHighlightsReplacedWordsFriendsAndTheOwnName() {
		WordReplacements.entries.add("Steve:St3v3");
		Friends.add("Alex");
		try {
			assertEquals("\247hSteve\247f met \247hAlex\247f and \247iPlayer\247f", minecraft.fontRenderer.formatNames("St3v3 met Alex and Player", true));
			assertEquals("Steve met Alex and \247iPlayer\247f", minecraft.fontRenderer.formatNames("St3v3 met Alex and Player", false));
		} finally {
			WordReplacements.entries.remove("Steve:St3v3");
			Friends.remove("Alex");
		}
	}

	@Test
	public void commandsPassTheFiltersUnchanged() {
		turn(Client.leetSpeak, true);
		turn(Client.capsSpeak, true);
		turn(Client.ermahgerdSpeak, true);
		turn(Client.noCurse, true);
		assertEquals("/msg alex damn it", say("/msg alex damn it"));
	}
}
