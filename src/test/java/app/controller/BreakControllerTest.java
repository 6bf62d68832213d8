package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.hack.Client;
import app.hack.Friends;
import app.module.ModuleTest;
import unnamed.Block;
import unnamed.BlockActionPacket2;
import unnamed.HeldItemChangePacket;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.RemotePlayer;
import unnamed.UseEntityPacket;
import unnamed.Vec3;
import unnamed.World;

/**
 * The hacked player controller's speed mine, instant break, hit delay, auto tool and friend protection, without a window.
 */
public class BreakControllerTest {

	Minecraft minecraft;
	World world;
	BreakController controller;

	@Before
	public void start() {
		minecraft = ModuleTest.startGame();
		world = minecraft.theWorld;
		controller = (BreakController) minecraft.playerController;
		ModuleTest.turn(Client.speedMine, false);
		ModuleTest.turn(Client.instant, false);
		ModuleTest.turn(Client.noCheat, false);
		ModuleTest.turn(Client.autoTool, false);
		ModuleTest.set(Client.mineSpeed, 1.0F);
	}

	@After
	public void stop() throws Exception {
		ModuleTest.stopGame();
	}

	void newController() {
		controller = new BreakController(minecraft, minecraft.getNetHandler());
		minecraft.playerController = controller;
	}

	int mine() {
		world.setBlock(9, 64, 8, Block.dirtBlock.blockId);
		controller.attackBlock(9, 64, 8, 1);
		int calls = 0;
		while (world.getBlockId(9, 64, 8) != 0 && calls < 100) {
			controller.continueBlockDamage(9, 64, 8, 1);
			calls++;
		}
		return calls;
	}

	@Test
	public void speedMineAndInstantBreakSooner() {
		int plain = mine();
		List<BlockActionPacket2> digs = ModuleTest.sent(BlockActionPacket2.class);
		assertEquals(2, digs.size());
		assertEquals(0, digs.get(0).action);
		assertEquals(2, digs.get(1).action);
		assertEquals(9, digs.get(1).posX);

		ModuleTest.turn(Client.speedMine, true);
		newController();
		int speed = mine();
		assertTrue(speed + " < " + plain, speed < plain);

		ModuleTest.turn(Client.instant, true);
		newController();
		assertEquals(1, mine());
	}

	@Test
	public void hitDelayAfterABreakDependsOnSpeedMineAndNoCheat() {
		ModuleTest.turn(Client.instant, true);
		assertEquals(1, mine());
		assertEquals(6, mine());
		ModuleTest.turn(Client.speedMine, true);
		assertEquals(6, mine());
		assertEquals(1, mine());
		ModuleTest.turn(Client.noCheat, true);
		assertEquals(1, mine());
		assertEquals(4, mine());
	}

	@Test
	public void autoToolTakesTheBestHotbarTool() {
		minecraft.thePlayer.inventory.mainInventory[0] = new ItemStack(Item.apple);
		minecraft.thePlayer.inventory.mainInventory[4] = new ItemStack(Item.diamondShovel);
		int byHand = mine();
		assertEquals(0, minecraft.thePlayer.inventory.currentItem);

		ModuleTest.turn(Client.autoTool, true);
		newController();
		int withTool = mine();
		assertTrue(withTool + " < " + byHand, withTool < byHand);
		assertEquals(4, minecraft.thePlayer.inventory.currentItem);
		assertEquals(4, ModuleTest.sent(HeldItemChangePacket.class).get(0).slot);
	}

	@Test
	public void friendsAreNotHit() {
		RemotePlayer friend = new RemotePlayer(world, "Friend");
		RemotePlayer stranger = new RemotePlayer(world, "Stranger");
		Friends.add("FRIEND");
		try {
			controller.attackEntity(minecraft.thePlayer, friend);
			assertTrue(ModuleTest.sent(UseEntityPacket.class).isEmpty());
			controller.attackEntity(minecraft.thePlayer, stranger);
			assertEquals(stranger.entityId, ModuleTest.sent(UseEntityPacket.class).get(0).targetId);
		} finally {
			Friends.remove("FRIEND");
		}
	}

	@Test
	public void theServerLearnsOfEachSlotChangeWhicheverClickSendsIt() {
		minecraft.thePlayer.inventory.currentItem = 1;
		controller.attackEntity(minecraft.thePlayer, new RemotePlayer(world, "Stranger"));
		minecraft.thePlayer.inventory.currentItem = 0;
		controller.rightClickBlock(minecraft.thePlayer, world, null, 8, 64, 8, 1, new Vec3(8.5D, 65.0D, 8.5D));
		List<HeldItemChangePacket> changes = ModuleTest.sent(HeldItemChangePacket.class);
		assertEquals(0, changes.get(changes.size() - 1).slot);
	}
}
