/*
 * Drives client-side controls against an unconnected client handler: window and button clicks
 * applied locally and queued for the server, keyboard keys turned into movement, and a remote
 * player easing toward reported positions. JUnit builds a new instance for each test, so every
 * test gets a fresh world, connection, controller and player. The controller sends through
 * connection, whose send queue the tests read back in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * Client controls: window clicks mirrored to the server, keyboard movement and remote players.
 */
public class PlayerControlsTest {

	/**
	 * Survival world, so the controller is not creative and drops creative-only packets.
	 */
	World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
	NetClientHandler connection = new NetClientHandler((net.minecraft.client.Minecraft) null, null);
	PlayerController controller = new PlayerController(null, connection);
	RemotePlayer player = new RemotePlayer(world, "clicker");

	@Test
	public void windowClickIsAppliedAndSentWithARisingTransactionId() {
		player.openContainer = new PlayerContainer(player.inventory, true, player);
		player.inventory.mainInventory[9] = new ItemStack(Item.stick, 7);
		// Window 3, slot 9, third argument 0: picks up all seven sticks onto the cursor and
		// empties the slot.
		ItemStack clicked = controller.windowClick(3, 9, 0, 0, player);
		assertEquals(7, clicked.stackSize);
		assertEquals(7, player.inventory.getItemStack().stackSize);
		assertNull(player.inventory.mainInventory[9]);
		// Third argument 1 on empty slot 10 sets down a single stick out of the seven held.
		controller.windowClick(3, 10, 1, 0, player);
		assertEquals(1, player.inventory.mainInventory[10].stackSize);

		List sent = connection.getSendQueue();
		assertEquals(2, sent.size());
		PacketSetItem first = (PacketSetItem) sent.get(0);
		assertEquals(3, first.windowId);
		assertEquals(9, first.slot);
		assertEquals(7, first.item.stackSize);
		// The damage field carries the transaction id: 1 for the first click and 2 for the second.
		assertEquals(1, first.damage);
		PacketSetItem second = (PacketSetItem) sent.get(1);
		// The third click argument travels in the mode field, and the item is the stack
		// windowClick returned: seven sticks first, then null for the empty slot.
		assertEquals(1, second.mode);
		assertNull(second.item);
		assertEquals(2, second.damage);
	}

	@Test
	public void buttonClicksAreSentButCreativeSlotsOnlyInCreative() {
		controller.clickButton(4, 2);
		PacketCoords button = (PacketCoords) connection.getSendQueue().get(0);
		assertEquals(4, button.x);
		assertEquals(2, button.y);
		// The player is not creative, so the creative slot and drop requests queue nothing and the
		// count stays at the one button packet.
		controller.setCreativeSlot(new ItemStack(Item.stick), 36);
		controller.dropItem(new ItemStack(Item.stick));
		assertEquals(1, connection.getSendQueue().size());
		assertTrue(controller.isNotCreative());
	}

	@Test
	public void keyboardMovementFollowsTheKeysAndSlowsWhenSneaking() {
		DisplaySettings settings = new DisplaySettings(new File("target"));
		KeyboardMovementInput input = new KeyboardMovementInput(settings);
		// Right gives a strafe of -1, so positive strafe means left.
		settings.keyForward.active = true;
		settings.keyRight.active = true;
		input.updateMovement();
		assertEquals(1.0F, input.moveForward, 0.0F);
		assertEquals(-1.0F, input.moveStrafe, 0.0F);
		assertFalse(input.jump);

		// Forward and back cancel to 0; left alone gives strafe 1, and sneaking scales it to 1 ×
		// 0.3 = 0.3.
		settings.keyBack.active = true;
		settings.keyLeft.active = true;
		settings.keyRight.active = false;
		settings.keyJump.active = true;
		settings.keySneak.active = true;
		input.updateMovement();
		assertEquals(0.0F, input.moveForward, 0.0F);
		assertEquals(0.3F, input.moveStrafe, 1.0E-6F);
		assertTrue(input.jump);
		assertTrue(input.sneak);
	}

	@Test
	public void remotePlayerEasesToItsReportedPlaceTheShortWayRound() {
		player.setPosition(0.0D, 64.0D, 0.0D);
		player.rotationYaw = -170.0F;
		// Three steps toward (9, 64, 3), so each update covers a third of the way: x moves 0 → 3
		// and z 0 → 1 on the first.
		player.setPositionAndRotation(9.0D, 64.0D, 3.0D, 170.0F, 30.0F, 3);
		player.onUpdate();
		assertEquals(3.0D, player.posX, 1.0E-9D);
		assertEquals(1.0D, player.posZ, 1.0E-9D);
		// From -170 to 170 the short way is -20 degrees across ±180; a third is -6.67, giving
		// -176.67 rather than a turn through 0.
		assertEquals(-176.67F, player.rotationYaw, 0.01F);
		player.onUpdate();
		player.onUpdate();
		assertEquals(9.0D, player.posX, 1.0E-9D);
		assertEquals(30.0F, player.rotationPitch, 1.0E-4F);
		// Once the steps are used up, further updates leave the position where it is.
		player.onUpdate();
		assertEquals(9.0D, player.posX, 1.0E-9D);
		// Damage is accepted but health stays at 20, so a remote player takes no damage locally.
		assertTrue(player.attackEntityFrom(DamageSource.generic, 5));
		assertEquals(20, player.getHealth());
	}

	@Test
	public void remotePlayerStartsUsingItsHeldItemOncePerHold() {
		ItemStack potion = new ItemStack(Item.potion);
		player.setHeldItem(potion);
		// The first request starts the potion with its full use count of 32, not the 5 passed in.
		player.setItemInUse(potion, 5);
		player.onUpdate();
		assertSame(potion, player.getItemInUse());
		assertEquals(32, player.getItemInUseCount());
		// Asking again while the item is already in use sets the count to 5 and the update takes
		// it to 4, so the use does not restart.
		player.setItemInUse(potion, 5);
		player.onUpdate();
		assertEquals(4, player.getItemInUseCount());

		player.stopUsingItem();
		player.onUpdate();
		assertNull(player.getItemInUse());
		// After stopUsingItem and an update clear the use, the next request starts again at 32.
		player.setItemInUse(potion, 5);
		player.onUpdate();
		assertEquals(32, player.getItemInUseCount());
	}
}
