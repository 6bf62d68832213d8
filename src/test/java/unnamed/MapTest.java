/*
 * Drives map items both through a running integrated server and through MapData on its own. The
 * long test starts a game in a cleaned directory, turns empty maps into numbered filled maps,
 * checks that a held map records the ground and that its client copy catches up, builds a village,
 * saves, restarts in the same directory to see maps, village and map numbering kept, and finally
 * frames the map for a player who does not carry it. The other tests build trackers with holder
 * and icon, feed getUpdateColors output into handleUpdate, drop a tracker by emptying the slot,
 * cut updates short, and pass saved tags through onStop and onStart.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

/**
 * Map items in play (made, filled, sent, framed and kept with the world, with the villages), the
 * viewer updates MapData produces, applying them, and the saved form.
 */
public class MapTest {

	static final World WORLD = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());

	/**
	 * Builds a player named steve at x, z with yaw 90 and the map in the first main slot;
	 * updateTrackers finds the map there, and droppedMapLosesItsTracker shows that emptying this
	 * slot removes the tracker.
	 */
	static RemotePlayer holder(ItemStack map, double x, double z) {
		RemotePlayer player = new RemotePlayer(WORLD, "steve");
		player.posX = x;
		player.posZ = z;
		player.rotationYaw = 90F;
		player.inventory.mainInventory[0] = map;
		return player;
	}

	/**
	 * Runs one updateTrackers pass on a fresh scale-2 map and returns the decoration stored under
	 * the player's name, which is null once the player is far enough away, as at x 2000.
	 */
	static BlockOffsets icon(double x, double z) {
		MapData data = new MapData("map_0");
		data.scale = 2;
		ItemStack map = new ItemStack(358, 1, 0);
		data.updateTrackers(holder(map, x, z), map);
		return (BlockOffsets)data.decorations.get("steve");
	}

	/**
	 * Each tick sends the client player's motion before the server tick, so the server ticks with
	 * the latest client position.
	 */
	static void play(Minecraft minecraft, int ticks) {
		for (int i = 0; i < ticks; i++) {
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
		}
	}

	@Test(timeout = 30000)
	public void emptyMapsBecomeNewMapsThatTakeTheGroundReachTheirViewersAndAreKeptWithTheVillages() throws Exception {
		// Kept so the finally block can put the server singleton back for later tests.
		MinecraftServer previousServer = MinecraftServer.getServer();
		// Both game starts use this one directory, so the second start loads what the first one
		// saved.
		File dir = StorageTest.clean("map-test");
		try {
			Minecraft first = StorageTest.startIn(dir);
			ServerWorld world = first.getIntegratedServer().worlds[0];
			EntityPlayerMP player = (EntityPlayerMP) world.playerEntities.get(0);
			// Levelled ground under the whole map, centred on the player at 8, 8.
			TestGame.toOrigin(first);
			// The cleared square runs from -56 to 71, which is 128 columns each way, matching the
			// 128 by 128 colour array.
			TestGame.clear(world, -56, -56, 71, 71);
			play(first, 1);
			int x = MathHelper.floorDouble(player.posX);
			int y = MathHelper.floorDouble(player.boundingBox.minY);
			int z = MathHelper.floorDouble(player.posZ);
			// Sand two blocks east of the player, under foot level; the later check reads it at
			// column 66, row 64.
			world.setBlock(x + 2, y - 1, z, Block.sandBlock.blockId);
			player.inventory.mainInventory[0] = new ItemStack(Item.emptyMap, 2);
			player.inventory.currentItem = first.thePlayer.inventory.currentItem = 0;
			// Waits up to 100 ticks for the empty maps to reach the client's inventory before
			// using them.
			for (int i = 0; i < 100 && first.thePlayer.inventory.getCurrentItem() == null; i++) {
				play(first, 1);
			}
			// The first use leaves one empty map in slot 0 and puts map 0 in slot 1; the second
			// use turns that last empty map into map 1 in slot 0, which the asserts below confirm.
			first.playerController.useItem(first.thePlayer, first.theWorld, first.thePlayer.inventory.getCurrentItem());
			play(first, 1);
			first.playerController.useItem(first.thePlayer, first.theWorld, first.thePlayer.inventory.getCurrentItem());
			play(first, 1);
			assertEquals(Item.filledMap.itemId, player.inventory.mainInventory[0].itemId);
			assertEquals(1, player.inventory.mainInventory[0].getItemDamage());
			ItemStack map = player.inventory.mainInventory[1];
			assertEquals(0, map.getItemDamage());

			// Held, map 0 takes the ground about the player; put away, it stays as it is, and its
			// client's copy follows once each column has had its turn to be sent.
			player.inventory.currentItem = first.thePlayer.inventory.currentItem = 1;
			play(first, 20);
			MapData served = Item.filledMap.getMapData(map, world);
			// Each stored colour byte divided by 4 gives the material colour index; the & 255
			// keeps bytes at 128 and above from turning negative.
			assertEquals(Block.sandBlock.blockMaterial.material.colorIndex, (served.colors[66 + 64 * 128] & 255) / 4);
			// Slot 2 is empty, so map 0 is no longer held while the 200 ticks let the client copy
			// catch up.
			player.inventory.currentItem = first.thePlayer.inventory.currentItem = 2;
			play(first, 200);
			assertArrayEquals(served.colors, Item.filledMap.getMapData(map, first.theWorld).colors);
			assertEquals(1, Item.filledMap.getMapData(map, first.theWorld).decorations.size());

			// A door with a roof on one side makes a village.
			world.setBlockAndMetadata(x + 4, y, z, Block.woodDoorBlock.blockId, 1);
			world.setBlockAndMetadata(x + 4, y + 1, z, Block.woodDoorBlock.blockId, 8);
			TestGame.fill(world, x + 3, y + 3, z + 1, x + 5, y + 3, z + 5, Block.stoneBlock.blockId);
			// Registers the door position with the village manager; the two ticks that follow let
			// the village form before it is checked.
			world.villageManager.addPoint(x + 4, y, z);
			play(first, 2);
			assertNotNull(world.villageManager.getNearestVillage(x + 4, y, z, 32).getDoorAt(x + 4, y, z));
			// Saved before the second start, which reads the same directory.
			first.getIntegratedServer().saveAllWorlds(true);

			Minecraft second = StorageTest.startIn(dir);
			ServerWorld loaded = second.getIntegratedServer().worlds[0];
			EntityPlayerMP again = (EntityPlayerMP) loaded.playerEntities.get(0);
			assertArrayEquals(served.colors, Item.filledMap.getMapData(map, loaded).colors);
			assertNotNull(loaded.villageManager.getNearestVillage(x + 4, y, z, 32).getDoorAt(x + 4, y, z));
			// A new map made after the restart is numbered 2, so the map counter survived the
			// save.
			assertEquals(2, Item.emptyMap.onItemRightClick(new ItemStack(Item.emptyMap), loaded, again).getItemDamage());

			// Framed, it reaches a player who does not carry it.
			again.inventory.mainInventory[1] = null;
			loaded.setBlock(x, y + 1, z + 3, Block.stoneBlock.blockId);
			ItemFrameEntity frame = new ItemFrameEntity(loaded, x, y + 1, z + 3, 2);
			frame.setDisplayedItem(map);
			loaded.spawnEntityInWorld(frame);
			play(second, 300);
			assertArrayEquals(served.colors, Item.filledMap.getMapData(map, second.theWorld).colors);
		} finally {
			TestGame.stop();
			Field field = MinecraftServer.class.getDeclaredField("instance");
			field.setAccessible(true);
			// Restores the previous server singleton even when an assertion above failed.
			field.set(null, previousServer);
		}
	}

	@Test
	public void updatesBringAViewerTheWholeMap() {
		MapData server = new MapData("map_0");
		server.scale = 2;
		for(int i = 0; i < server.colors.length; i++) {
			// Values run from 1 to 37 and are never 0, so any pixel not yet sent still differs
			// from the client's zeroed array.
			server.colors[i] = (byte)(i % 37 + 1);
		}
		ItemStack map = new ItemStack(358, 1, 0);
		RemotePlayer player = holder(map, 100D, -40D);
		server.updateTrackers(player, map);

		MapData client = new MapData("map_0");
		// Each call returns at most one update or null; 200 calls are enough to pass every column
		// and the icon to the client.
		for(int i = 0; i < 200; i++) {
			byte[] update = server.getUpdateColors(map, null, player);
			if(update != null) {
				client.handleUpdate(update);
			}
		}
		assertArrayEquals(server.colors, client.colors);
		assertEquals(2, client.scale);
		// The server stores the decoration under the player's name, but on the client it arrives
		// as icon-0.
		BlockOffsets icon = (BlockOffsets)client.decorations.get("icon-0");
		assertEquals(0, icon.offsetX);
		assertEquals(50, icon.offsetY);
		assertEquals(-19, icon.offsetZ);
		assertEquals(4, icon.offsetW);

		for(int y = 10; y <= 12; y++) {
			server.colors[5 + y * 128] = 99;
		}
		// Marks column 5, rows 10 to 12, as the only changed area.
		server.markDirtyArea(5, 10, 12);
		byte[] column = null;
		// Skips icon updates until one whose first byte is 0, a column update.
		for(int i = 0; i < 200 && (column == null || column[0] != 0); i++) {
			column = server.getUpdateColors(map, null, player);
		}
		// A column update holds type 0, the column, the first row and then one byte per row: here
		// column 5 from row 10, three pixels of 99.
		assertArrayEquals(new byte[] {0, 5, 10, 99, 99, 99}, column);
		// A MapData that never tracked this player has nothing to send and returns null.
		assertNull(new MapData("other").getUpdateColors(map, null, player));
	}

	@Test
	public void iconsPinToTheEdgeThenVanish() {
		// Past the map edge the icon is pinned at 127 or -128, and far enough out, as at 2000 east
		// or 1280 north, it is dropped.
		BlockOffsets east = icon(400D, 0D);
		assertEquals(6, east.offsetX);
		assertEquals(127, east.offsetY);
		assertEquals(0, east.offsetW);
		assertEquals(-128, icon(-400D, -400D).offsetY);
		assertEquals(-128, icon(-400D, -400D).offsetZ);
		assertNull(icon(2000D, 0D));
		assertNull(icon(0D, -1280D));
	}

	@Test
	public void droppedMapLosesItsTracker() {
		MapData data = new MapData("map_0");
		ItemStack map = new ItemStack(358, 1, 0);
		RemotePlayer player = holder(map, 0D, 0D);
		data.updateTrackers(player, map);
		assertEquals(1, data.trackers.size());
		// A second pass with the same player and map keeps one tracker instead of adding a
		// duplicate.
		data.updateTrackers(player, map);
		assertEquals(1, data.trackers.size());
		player.inventory.mainInventory[0] = null;
		data.updateTrackers(player, map);
		assertEquals(0, data.trackers.size());
		assertFalse(data.decorations.containsKey("steve"));
	}

	@Test
	public void malformedUpdatesAreCutShort() {
		MapData data = new MapData("map_0");
		// Updates too short to hold a column are ignored; the next one starts at row 126 of column
		// 5, so only two of its four pixels fit in the 128 rows and the rest are dropped.
		data.handleUpdate(new byte[0]);
		data.handleUpdate(new byte[] {0, 1});
		data.handleUpdate(new byte[] {0, 5, 126, 1, 2, 3, 4});
		assertEquals(1, data.colors[5 + 126 * 128]);
		assertEquals(2, data.colors[5 + 127 * 128]);
		// An icon update: the 0x23 byte splits into offsetX 2 from its high hex digit and offsetW
		// 3 from its low one.
		data.handleUpdate(new byte[] {1, 0x23, 4, 5, 9});
		assertEquals(1, data.decorations.size());
		assertEquals(2, ((BlockOffsets)data.decorations.get("icon-0")).offsetX);
		assertEquals(3, ((BlockOffsets)data.decorations.get("icon-0")).offsetW);
		// A scale update with no value byte leaves scale at 0.
		data.handleUpdate(new byte[] {2});
		assertEquals(0, data.scale);
	}

	@Test
	public void savedMapsOfOtherSizesAreCentred() throws IOException {
		NbtCompound tag = new NbtCompound();
		// Scale 9 is clamped to 4, and the 64 by 64 colours are centred in the 128 by 128 array:
		// (128 - 64) / 2 = 32, so columns and rows 32 to 95 hold 7 while 31 and 96 stay 0.
		tag.putByte("scale", (byte)9);
		tag.putShort("width", (short)64);
		tag.putShort("height", (short)64);
		byte[] small = new byte[64 * 64];
		Arrays.fill(small, (byte)7);
		tag.putByteArray("colors", small);
		MapData data = new MapData("map_1");
		data.onStop(tag);
		assertEquals(4, data.scale);
		assertEquals(0, data.colors[31 + 32 * 128]);
		assertEquals(7, data.colors[32 + 32 * 128]);
		assertEquals(7, data.colors[95 + 95 * 128]);
		assertEquals(0, data.colors[96 + 95 * 128]);

		// onStart writes into the empty tag and onStop reads it back after a compressed round
		// trip, carrying the moved centre, scale and colours.
		data.xCenter = -64;
		NbtCompound saved = new NbtCompound();
		data.onStart(saved);
		MapData loaded = new MapData("map_1");
		loaded.onStop(NbtIo.readCompressedBytes(NbtIo.toCompressedBytes(saved)));
		assertEquals(-64, loaded.xCenter);
		assertEquals(4, loaded.scale);
		assertArrayEquals(data.colors, loaded.colors);
	}
}
