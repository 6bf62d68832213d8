/*
 * Round-trips packets through byte buffers, checks each field and the handler dispatch, then runs
 * two connection managers across a real loopback socket. Encoding goes through write, decoding
 * through read, and roundTrip uses both: it decodes a fresh instance and demands that re-encoding
 * it gives the same bytes. Recorder is the shared handler double: each handle overload appends to
 * one list, and onDisconnect keeps the reason. The last test needs its order: send on one end,
 * poll processQueue on the other, then disconnect and join both threads before reading the reason.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Test;

/**
 * Packets written, read back and handled, in memory and across a loopback socket.
 */
public class PacketTest {

	/**
	 * Handler double that keeps every handled packet in arrival order, so a test can tell which
	 * overload was reached and in what sequence.
	 */
	static class Recorder extends PacketHandler {
		final List packets = new ArrayList();
		/**
		 * Stays null until onDisconnect runs; the socket test reads it only after processQueue has
		 * delivered the end of the stream.
		 */
		String disconnect;

		void seen(Packet packet) {
			packets.add(packet);
		}

		public void onDisconnect(String reason, Object[] args) {
			disconnect = reason;
		}

		public void handle(AnimationPacket packet) {
			seen(packet);
		}

		public void handle(BaseEntityPacket packet) {
			seen(packet);
		}

		public void handle(EntityIdPacket packet) {
			seen(packet);
		}

		public void handle(ChatPacket packet) {
			seen(packet);
		}

		public void handle(PositionPacket packet) {
			seen(packet);
		}
	}

	/**
	 * Encodes a packet with its own writePacketData into a fresh byte array; nothing such as a
	 * packet id or length is framed around it.
	 */
	static byte[] write(Packet packet) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		packet.writePacketData(new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	/**
	 * The class needs a public no-argument constructor, because newInstance builds the empty
	 * packet that readPacketData then fills.
	 */
	static Packet read(Class type, byte[] bytes) throws Exception {
		Packet packet = (Packet) type.newInstance();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
		packet.readPacketData(in);
		// A reader that stops short would leave bytes behind; available() on a byte-array stream
		// counts exactly what is left, so any unread byte fails here.
		assertEquals(type.getSimpleName() + " left bytes unread", 0, in.available());
		return packet;
	}

	/**
	 * A field written but not read back, or read with a different width, changes the second
	 * encoding, so the byte compare catches faults that field asserts alone would miss.
	 */
	static Packet roundTrip(Packet packet) throws Exception {
		byte[] bytes = write(packet);
		Packet copy = read(packet.getClass(), bytes);
		assertArrayEquals(packet.getClass().getSimpleName(), bytes, write(copy));
		return copy;
	}

	/**
	 * Item 276, count 1, damage 12, with an NBT tag holding Name "Blade", so item packets carry a
	 * tag and not only the id.
	 */
	static ItemStack stack() {
		ItemStack stack = new ItemStack(276, 1, 12);
		NbtCompound tag = new NbtCompound();
		tag.putString("Name", "Blade");
		stack.setTagCompound(tag);
		return stack;
	}

	@Test
	public void packetsReadBackWhatTheyWroteAndReachTheirHandler() throws Exception {
		Recorder handler = new Recorder();
		// Each copy is dispatched with processPacket, so the Recorder list shows which handle
		// overload each packet type reaches.
		roundTrip(new AnimationPacket(7, new AnimationType(3))).processPacket(handler);
		roundTrip(new DoublePositionPacket(1.5, 64, 65.62, -3.25, true)).processPacket(handler);
		roundTrip(new VariantEntityPacket(9, (byte) 1, (byte) -2, (byte) 3, (byte) 64, (byte) -10)).processPacket(handler);
		// DoublePositionPacket and VariantEntityPacket land in the list as well, so their dispatch
		// reaches overloads taking a base type such as PositionPacket or BaseEntityPacket.
		assertEquals(3, handler.packets.size());
		assertEquals(7, ((AnimationPacket) handler.packets.get(0)).entityId);
		assertEquals(3, ((AnimationPacket) handler.packets.get(0)).animationType);
		DoublePositionPacket position = (DoublePositionPacket) handler.packets.get(1);
		assertEquals(65.62, position.posW, 0.0);
		assertEquals(-3.25, position.posZ, 0.0);
		// The true argument came back as onGround, and moving is also set, though no constructor
		// argument names it.
		assertTrue(position.onGround && position.moving);
		VariantEntityPacket move = (VariantEntityPacket) handler.packets.get(2);
		assertEquals(-2, move.deltaY);
		assertEquals(-10, move.pitch);
		// The negative deltas -2 and -10 survive, so these bytes are read as signed.
		assertTrue(move.rotating);

		// A null second entity must encode and decode as well.
		roundTrip(new AttachEntityPacket(new Boat(null), null));
		roundTrip(new BaseEntityPacket(true));
		roundTrip(new BlockActionPacket(1, 64, 200, 5, -6, true));
		roundTrip(new BlockActionPacket2(2, -100, 70, 30, 4));
		roundTrip(new ByteEntityPacket(3, (byte) 1, (byte) 2));
		roundTrip(new DestroyEntitiesPacket(1, 2, 3));
		roundTrip(new EntityEffectPacket2(new Boat(null), 5));
		roundTrip(new EntityIdPacket(4));
		roundTrip(new EntityStatusPacket(4, (byte) 2));
		roundTrip(new EntityVelocityPacket(4, 0.5, -0.25, 1));
		roundTrip(new ExperiencePacket(0.5F, 3, 40));
		roundTrip(new HeldItemChangePacket(8));
		roundTrip(new ItemDataPacket(1, ChunkProviderSettings.LARGE_BIOMES, GameType.CREATIVE, true, 2, 3, 4, 5));
		roundTrip(new ItemSlotPacket(36, stack()));
		roundTrip(new MapChunkPacket(2, 64, -3, 100, 16, 16));
		roundTrip(new MapInfoPacket(1, (byte) 3, ChunkProviderSettings.FLAT, 4, GameType.ADVENTURE));
		roundTrip(new NamedSoundPacket("random.click", 1, 2, 3, 1.5F, 0.5F));
		roundTrip(new PacketChunk((short) 1, (short) -1, new byte[] {1, 2, 3}));
		roundTrip(new PacketCoords(3, -4));
		roundTrip(new PacketCustomPayload(1, "MC|Brand", "vanilla", 7));
		roundTrip(new PacketSetItem(1, 2, 3, 4, stack(), (short) 5));
		roundTrip(new PacketSingleByte(-1));
		roundTrip(new PacketSlotState(1, (short) 2, true));
		roundTrip(new PacketTextInfo(200, 27, "Chest", 0));
		// A null item stack in the place-block packet must survive the round trip.
		roundTrip(new PlaceBlockPacket(1, 64, 2, 1, null, 0.5F, 0.25F, 0.0F));
		roundTrip(new PlayerListPacket("Alice", true, 40));
		roundTrip(new PositionPacket(1, 2, 3));
		roundTrip(new SetSlotPacket(0, 36, null));
		roundTrip(new SignUpdatePacket(1, 64, 2, new String[] {"a", "", "c", "d"}));
		roundTrip(new SpawnEntityPacket(5, 32, 64, 96, 2));
		roundTrip(new SpawnPlayerPacket(5, 32, 64, 96, (byte) 1, (byte) 2));
		roundTrip(new SpawnPositionPacket(100, -100));
		roundTrip(new ThreeByteEntityPacket(5, (byte) 1, (byte) 2, (byte) 3));
		roundTrip(new UuidPacket(1L, -1L));
		roundTrip(new WindowClickPacket(1, 2, 3, 4, stack().getTagCompound()));
		roundTrip(new WindowPropertyPacket(1, 2, 0.5F));
		// A packet built from PlayerAbilities instead of movement input must still round-trip.
		roundTrip(new InputPacket(new PlayerAbilities()));
		MovementInput input = new MovementInput();
		input.moveForward = 1.0F;
		input.moveStrafe = -1.0F;
		InputPacket moves = (InputPacket) roundTrip(new InputPacket(input));
		assertEquals(1.0F, moves.getForwardSpeed(), 0.0F);
		assertEquals(-1.0F, moves.getStrafeSpeed(), 0.0F);
	}

	@Test
	public void narrowFieldsWrapOrClampOnTheWire() throws Exception {
		// A position of 300 written to a one-byte field wraps: 300 - 256 = 44.
		assertEquals(44, ((BlockActionPacket2) roundTrip(new BlockActionPacket2(0, 1, 300, 2, 3))).posY);
		// A face of 200 comes back as 200, not as a negative byte, so this field is read unsigned
		// or kept wider.
		assertEquals(200, ((BlockActionPacket) roundTrip(new BlockActionPacket(0, 0, 200, 0, 0, false))).face);
		// An effect id of 200 in a signed byte reads back as 200 - 256 = -56.
		assertEquals(-56, ((EntityEffectPacket2) roundTrip(new EntityEffectPacket2(new Boat(null), 200))).effectId);
		// Speeds of 10 and -10 return as 31200 and -31200, so large values are capped, while 0.001
		// still becomes a small non-zero 8.
		EntityVelocityPacket velocity = (EntityVelocityPacket) roundTrip(new EntityVelocityPacket(1, 10, -10, 0.001));
		assertEquals(31200, velocity.velocityX);
		assertEquals(-31200, velocity.velocityY);
		assertEquals(8, velocity.velocityZ);
		// 0xFFFF (65535) comes back as 4095, the top value of 12 bits.
		assertEquals(4095, ((MapChunkPacket) roundTrip(new MapChunkPacket(0, 0, 0, 0xFFFF, 1, 1))).dataSize);
		// A window id of -1 reads back as 255, since the byte is read unsigned.
		assertEquals(255, ((PacketTextInfo) roundTrip(new PacketTextInfo(-1, 0, "", 0))).windowId);
	}

	@Test
	public void joinDataCarriesModeFlagAndWorldType() throws Exception {
		ItemDataPacket join = (ItemDataPacket) roundTrip(new ItemDataPacket(1, ChunkProviderSettings.FLAT, GameType.CREATIVE, true, 0, 0, 0, 0));
		assertSame(ChunkProviderSettings.FLAT, join.type);
		assertSame(GameType.CREATIVE, join.mode);
		assertTrue(join.flagSet);
		// A null world type is written and read directly, and comes back as DEFAULT, so a round
		// trip that re-encodes the copy is not used here.
		join = (ItemDataPacket) read(ItemDataPacket.class, write(new ItemDataPacket(1, null, GameType.ADVENTURE, false, 0, 0, 0, 0)));
		assertSame(ChunkProviderSettings.DEFAULT, join.type);
		assertSame(GameType.ADVENTURE, join.mode);
		assertFalse(join.flagSet);

		ItemSlotPacket slot = (ItemSlotPacket) roundTrip(new ItemSlotPacket(36, stack()));
		assertEquals(276, slot.item.itemId);
		assertEquals(12, slot.item.getItemDamage());
		assertEquals("Blade", slot.item.getTagCompound().getString("Name"));
		// A null item in a set-slot packet reads back as null, not as an empty stack.
		assertNull(((SetSlotPacket) roundTrip(new SetSlotPacket(0, 1, null))).getItem());
		PlaceBlockPacket place = (PlaceBlockPacket) roundTrip(new PlaceBlockPacket(1, 255, 2, 5, null, 0.5F, 0.9375F, 0.0F));
		assertEquals(255, place.getBlockY());
		// 0.9375 is 15/16, exact in float, so the zero-delta compare holds only if the hit offset
		// keeps its value.
		assertEquals(0.9375F, place.getHitY(), 0.0F);
	}

	@Test
	public void textOverItsLimitIsRefused() throws Exception {
		try {
			// Seventeen characters is one over the player-name limit; writing is accepted and only
			// reading throws IOException.
			read(PlayerListPacket.class, write(new PlayerListPacket("SeventeenLetters!", true, 0)));
			fail();
		} catch (IOException expected) {
		}
		try {
			// A 16-character sign line is refused on read, so the limit for sign lines is below
			// 16.
			read(SignUpdatePacket.class, write(new SignUpdatePacket(0, 0, 0, new String[] {"0123456789abcdef", "", "", ""})));
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void newerPacketsReplaceOnlyThoseForTheSameTarget() {
		Boat boat = new Boat(null);
		PotionEffect speed = new PotionEffect(1, 100, 0);
		// Effects on the same entity count as the same target when the effect id (1 and 1)
		// matches, whatever their duration or amplifier.
		assertTrue(new EntityEffectPacket(boat.entityId, speed).isSameTarget(new EntityEffectPacket(boat.entityId, new PotionEffect(1, 5, 2))));
		assertFalse(new EntityEffectPacket(boat.entityId, speed).isSameTarget(new EntityEffectPacket(boat.entityId, new PotionEffect(2, 100, 0))));
		// Set-slot packets match on window and slot; the item they carry does not matter.
		assertTrue(new SetSlotPacket(0, 3, null).isSameTarget(new SetSlotPacket(0, 3, stack())));
		assertFalse(new SetSlotPacket(0, 3, null).isSameTarget(new SetSlotPacket(1, 3, null)));
		// Attach packets for two different boats are different targets.
		assertFalse(new AttachEntityPacket(boat, null).isSameTarget(new AttachEntityPacket(new Boat(null), boat)));
		// Packets of different classes can still share a target; here both carry entity id 0.
		assertTrue(new VariantEntityPacket().isSameTarget(new ByteEntityPacket(0, (byte) 0, (byte) 0)));
		// Status and sign packets are urgent, a plain position is not, and block changes are
		// flagged as chunk data.
		assertTrue(new EntityStatusPacket().isUrgent());
		assertTrue(new SignUpdatePacket().isUrgent());
		assertFalse(new PositionPacket().isUrgent());
		assertTrue(new BlockChangePacket().isChunkDataPacket);
	}

	@Test
	public void loginKeysSurviveTheHandshakePackets() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		byte[] token = {1, 2, 3, 4};
		// The RSA public key and the verify token are encoded with the server id and must decode
		// equal to the originals.
		EncryptionRequestPacket request = (EncryptionRequestPacket) roundTrip(new EncryptionRequestPacket("-", pair.getPublic(), token));
		assertEquals("-", request.getServerId());
		assertEquals(pair.getPublic(), request.getPublicKey());
		assertArrayEquals(token, request.getVerifyToken());

		KeyGenerator aes = KeyGenerator.getInstance("AES");
		aes.init(128);
		SecretKey secret = aes.generateKey();
		SecretKeyPacket answer = (SecretKeyPacket) roundTrip(new SecretKeyPacket(secret, request.getPublicKey(), request.getVerifyToken()));
		// After decoding, the packet holds only the encrypted bytes; getSecretKey is null until
		// the private key unlocks them.
		assertNull(answer.getSecretKey());
		// Decrypting with the private key gives back both the AES key bytes and the four-byte
		// verify token.
		assertArrayEquals(secret.getEncoded(), answer.unlockSecretKey(pair.getPrivate()).getEncoded());
		assertArrayEquals(token, answer.decryptData(pair.getPrivate()));
	}

	@Test
	public void connectionThreadsCarryPacketsOverALoopbackSocket() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// client.
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Socket clientSocket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
		Socket serverSocket = listener.accept();
		// Only one connection is needed, so the listener closes right after accept.
		listener.close();
		Recorder client = new Recorder();
		Recorder server = new Recorder();
		ConnectionManager clientEnd = new ConnectionManager(clientSocket, "Client", client);
		ConnectionManager serverEnd = new ConnectionManager(serverSocket, "Server", server);

		clientEnd.sendPacket(new ChatPacket("hello"));
		clientEnd.sendPacket(new PositionPacket(1, 2, 3));
		// Polls for up to two seconds, sleeping 5 ms between rounds, until both packets reach the
		// server handler through processQueue.
		long end = System.currentTimeMillis() + 2000L;
		while (server.packets.size() < 2 && System.currentTimeMillis() < end) {
			serverEnd.processQueue();
			Thread.sleep(5L);
		}
		assertEquals("hello", ((ChatPacket) server.packets.get(0)).message);
		assertEquals(3, ((PositionPacket) server.packets.get(1)).posZ);

		// The client quits, so the server reader sees the stream end; both server threads must
		// finish before the reason is checked.
		clientEnd.disconnect("disconnect.quitting");
		serverEnd.readThread.join(2000L);
		serverEnd.writeThread.join(2000L);
		assertFalse(serverEnd.readThread.isAlive() || serverEnd.writeThread.isAlive());
		// One more processQueue is needed to deliver the end-of-stream reason to the handler.
		serverEnd.processQueue();
		assertEquals("disconnect.endOfStream", server.disconnect);
	}
}
