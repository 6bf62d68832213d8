package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

/**
 * The client's view of a multiplayer world: server-sent chunks, other players and what the local player reports.
 */
public class MultiplayerTest {

	static WorldSettings settings() {
		return new WorldSettings(1L, GameType.SURVIVAL, false, false, ChunkProviderSettings.FLAT);
	}

	@Test
	public void onlyServerSentChunksHoldBlocks() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		MultiplayerChunkCache chunks = (MultiplayerChunkCache) world.chunkProvider;
		Chunk empty = chunks.getChunk(3, 4);
		assertSame(empty, chunks.getChunk(-7, 2));
		assertTrue(chunks.chunkExists(3, 4));
		world.setBlock(50, 64, 66, 1);
		assertEquals(0, world.getBlockId(50, 64, 66));

		Chunk sent = chunks.provideChunk(3, 4);
		assertNotSame(empty, sent);
		assertSame(sent, chunks.getChunk(3, 4));
		world.setBlock(50, 64, 66, 1);
		assertEquals(1, world.getBlockId(50, 64, 66));
		assertEquals("MultiplayerChunkCache: 1", chunks.getProviderName());

		chunks.unloadChunk(3, 4);
		assertSame(empty, chunks.getChunk(3, 4));
		assertEquals(0, world.getBlockId(50, 64, 66));
		chunks.unloadChunk(9, 9);
		assertEquals("MultiplayerChunkCache: 0", chunks.getProviderName());
	}

	@Test
	public void otherPlayersEaseTowardTheirServerPosition() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		RemotePlayer other = new RemotePlayer(world, "Bob");
		other.setPositionAndRotation(0, 64, 0, -170.0F, 0.0F);
		other.setPositionAndRotation(9, 64, -3, 170.0F, 30.0F, 3);
		other.onLivingUpdate();
		assertEquals(3.0, other.posX, 1.0E-9);
		assertEquals(-1.0, other.posZ, 1.0E-9);
		assertEquals(-176.6667F, other.rotationYaw, 1.0E-3F);
		assertEquals(10.0F, other.rotationPitch, 1.0E-3F);
		other.onLivingUpdate();
		other.onLivingUpdate();
		other.onLivingUpdate();
		assertEquals(9.0, other.posX, 1.0E-9);
		assertEquals(-190.0F, other.rotationYaw, 1.0E-3F);
		assertEquals(30.0F, other.rotationPitch, 1.0E-3F);

		other.setPosition(2.5, 64, -0.6);
		assertEquals(3, other.getPosition().x);
		assertEquals(-1, other.getPosition().z);
		assertFalse(other.canUseCommand(0, "me"));
		assertTrue(other.attackEntityFrom(DamageSource.OUT_OF_WORLD, 1000));
	}

	@Test
	public void theLocalPlayerReportsMovesLooksAndActions() {
		ClientWorld world = new ClientWorld(settings(), 0, 1, new Profiler());
		NetClientHandler connection = new NetClientHandler(null, null);
		ClientPlayerEntity player = new ClientPlayerEntity(null, world, new LocalizedName("Steve", "Steve"), connection);
		player.movementInput = new MovementInput();
		List sent = connection.getSendQueue();
		player.setPosition(0, 64, 0);
		player.sendMotionUpdates();
		assertEquals(DoublePositionPacket.class, sent.get(0).getClass());
		assertEquals(64.0, ((DoublePositionPacket) sent.get(0)).posW, 0.0);
		player.setPosition(0.02, 64, 0);
		player.sendMotionUpdates();
		assertEquals(BaseEntityPacket.class, sent.get(1).getClass());
		player.rotationYaw = 45.0F;
		player.sendMotionUpdates();
		assertEquals(RotationPacket.class, sent.get(2).getClass());
		player.setPosition(0.04, 64, 0);
		player.rotationPitch = 10.0F;
		player.sendMotionUpdates();
		assertEquals(PositionRotationPacket.class, sent.get(3).getClass());
		for (int i = 0; i < 20; ++i) {
			player.sendMotionUpdates();
		}
		assertEquals(BaseEntityPacket.class, sent.get(23).getClass());
		player.sendMotionUpdates();
		assertEquals(DoublePositionPacket.class, sent.get(24).getClass());
		sent.clear();

		player.movementInput.sneak = true;
		player.sendMotionUpdates();
		player.sendMotionUpdates();
		player.movementInput.sneak = false;
		player.sendMotionUpdates();
		assertEquals(1, ((EntityActionPacket) sent.get(0)).action);
		assertEquals(BaseEntityPacket.class, sent.get(2).getClass());
		assertEquals(2, ((EntityActionPacket) sent.get(3)).action);
		sent.clear();

		player.sendChatMessage("/me waves");
		assertEquals("/me waves", ((ChatPacket) sent.get(0)).message);
		assertNull(player.dropOneItem(true));
		player.dropOneItem(false);
		assertEquals(3, ((BlockActionPacket2) sent.get(1)).action);
		assertEquals(4, ((BlockActionPacket2) sent.get(2)).action);
		player.swingItem();
		assertEquals(1, ((AnimationPacket) sent.get(3)).animationType);
		assertFalse(player.attackEntityFrom(DamageSource.OUT_OF_WORLD, 5));
	}
}
