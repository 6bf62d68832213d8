/*
 * Tests the saved server list and the LAN game list on top of one client instance per test. start
 * writes a servers.dat with an empty servers list into the test folder before the client is built,
 * so every ServerList reads known contents; restore then puts back whatever client instance was
 * held before. The saved-list tests write with saveServers or swapServers and read back through a
 * new ServerList or loadServers; the LAN test needs no client.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The saved multiplayer servers in servers.dat and the LAN games heard of.
 */
public class ServerListTest {

	Minecraft previous;
	Minecraft minecraft;
	File dir = new File("target/server-list-test");

	@Before
	public void start() throws Exception {
		// Kept so restore can put the earlier client back after this one replaces it.
		previous = Minecraft.getMinecraft();
		dir.mkdirs();
		NbtCompound root = new NbtCompound();
		root.putTag("servers", new ListTag());
		NbtIo.writeFile(root, new File(dir, "servers.dat"));
		minecraft = new Minecraft(dir, 854, 480);
	}

	@After
	public void restore() throws Exception {
		// The client instance lives in a private static field, so reflection is the only way to
		// put back the earlier one.
		Field instance = Minecraft.class.getDeclaredField("theMinecraft");
		instance.setAccessible(true);
		instance.set(null, previous);
	}

	static ServerData server(String name, String ip) {
		return new ServerData(name, ip);
	}

	@Test
	public void serversAreSavedToAndLoadedFromServersDat() {
		ServerList list = new ServerList(minecraft);
		ServerData home = server("Home", "127.0.0.1");
		home.setHideAddress(true);
		ServerData club = server("Club", "play.example.org:25566");
		club.setAcceptTextures(false);
		list.addServer(home);
		list.addServer(club);
		// Saving writes to a servers.dat_tmp file first, which must be gone once the save is done.
		list.saveServers();
		assertFalse(new File(dir, "servers.dat_tmp").exists());

		ServerList loaded = new ServerList(minecraft);
		assertEquals(2, loaded.getServerCount());
		assertEquals("Home", loaded.getServer(0).name);
		assertTrue(loaded.getServer(0).isHideAddress());
		// The texture setting was never set for Home, so it reads back as unset rather than as
		// true or false.
		assertTrue(loaded.getServer(0).isAcceptTexturesUnset());
		assertEquals("play.example.org:25566", loaded.getServer(1).ip);
		assertFalse(loaded.getServer(1).isAcceptTexturesUnset());
		assertFalse(loaded.getServer(1).isAcceptTextures());
	}

	@Test
	public void onlySwappingSavesByItself() {
		ServerList list = new ServerList(minecraft);
		list.addServer(server("A", "a"));
		list.addServer(server("B", "b"));
		list.addServer(server("C", "c"));
		list.saveServers();
		// Swap is the one edit that writes to disk; remove and set change only memory, so a fresh
		// list and a reload both see [C, B, A].
		list.swapServers(0, 2);
		list.removeServer(0);
		list.setServer(0, server("D", "d"));
		assertEquals("[C, B, A]", names(new ServerList(minecraft)));
		list.loadServers();
		assertEquals("[C, B, A]", names(list));
	}

	@Test
	public void aMissingOrBrokenFileKeepsTheListAsItWas() throws Exception {
		// With no file the list starts empty, without an error.
		new File(dir, "servers.dat").delete();
		ServerList list = new ServerList(minecraft);
		assertEquals(0, list.getServerCount());
		list.addServer(server("A", "a"));
		FileOutputStream out = new FileOutputStream(new File(dir, "servers.dat"));
		out.write(new byte[] {10, 0});
		out.close();
		// The two-byte file cannot be read as a server list, so loading keeps the list in memory
		// unchanged.
		list.loadServers();
		assertEquals("[A]", names(list));
		ServerList.updateServer(server("A", "a"));
		// Updating a server matches no saved entry, so the broken file is left as it was, still
		// two bytes.
		assertEquals(2, new File(dir, "servers.dat").length());
	}

	@Test
	public void theTexturePackAnswerIsStoredForTheMatchingServer() {
		ServerList list = new ServerList(minecraft);
		list.addServer(server("Pack", "a"));
		// Two servers share the name Pack; the current server's address b decides which entry
		// stores the answer.
		list.addServer(server("Pack", "b"));
		list.saveServers();
		minecraft.packRepository = new ResourcePackRepository(null);
		minecraft.currentServerData = server("Pack", "b");

		// A refusal asks for no download and stores false on the second entry only; the first
		// stays unset.
		new ConfirmCallback(null, "Pack").confirmClicked(false, 0);
		assertNull(minecraft.packRepository.requestedDownload);
		list.loadServers();
		assertTrue(list.getServer(0).isAcceptTexturesUnset());
		assertFalse(list.getServer(1).isAcceptTexturesUnset());
		assertFalse(list.getServer(1).isAcceptTextures());

		// Accepting asks the pack repository to download "Pack", gives focus back to the game and
		// stores true.
		new ConfirmCallback(null, "Pack").confirmClicked(true, 0);
		assertEquals("Pack", minecraft.packRepository.requestedDownload);
		assertTrue(minecraft.inGameHasFocus);
		list.loadServers();
		assertTrue(list.getServer(1).isAcceptTextures());

		// A server that is not in the list is neither added nor saved.
		ServerList.updateServer(server("Gone", "x"));
		list.loadServers();
		assertEquals("[Pack, Pack]", names(list));
	}

	@Test
	public void lanGamesAreListedOnceWithTheSendersAddress() throws Exception {
		RecentServerList games = new RecentServerList();
		List entries = games.getEntries();
		InetAddress sender = InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 5});
		games.add("My World 0.0.0.0:51234", sender);
		assertTrue(games.isDirty());
		assertEquals(1, entries.size());
		TimedEntry entry = (TimedEntry) entries.get(0);
		assertEquals("My World", entry.getKey());
		assertEquals("192.168.1.5:51234", entry.getValue());

		// Dirty is set only when the list changes, so clearing it shows whether the next adds
		// change anything.
		games.clearDirty();
		// Same sender and port 51234 updates nothing, and text without an address is ignored, so
		// the list stays at one entry and clean.
		games.add("Renamed 10.0.0.9:51234", sender);
		games.add("No address", sender);
		assertFalse(games.isDirty());
		assertEquals(1, entries.size());
		// A new port counts as a new game even from the same sender.
		games.add("Other 10.0.0.9:51235", sender);
		assertTrue(games.isDirty());
		assertEquals(2, entries.size());
	}

	/**
	 * Joins the server names as "[A, B]" so whole orderings compare in one assert.
	 */
	static String names(ServerList list) {
		StringBuilder names = new StringBuilder("[");
		for (int i = 0; i < list.getServerCount(); ++i) {
			names.append(i > 0 ? ", " : "").append(list.getServer(i).name);
		}
		return names.append("]").toString();
	}
}
