/*
 * Drives the game's screens, chat, resource packs, sound registry and image downloads against one
 * windowless game that is started once for the whole class. Each test acts the way a player would,
 * through keyTyped and mouseClicked, and then reads the packets queued on the shared connection or
 * the state of the screen. The per-test reset empties that send queue, the chat lines and the
 * current screen, so index 0 of sent() is always this test's first packet. Tests that toggle
 * client modules or change game type, settings or the running flag undo the change so later tests
 * see the same game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import app.hack.Client;

/**
 * The game's screens, chat, asset packs and image downloads, with a game that has no window.
 */
public class GameScreensTest {

	/**
	 * Shared by every test and set only in start, so tests must leave it as they found it.
	 */
	static Minecraft minecraft;
	/**
	 * Tests check what was queued on this handler's send queue rather than anything a server
	 * received.
	 */
	static NetClientHandler connection;
	/**
	 * A fresh screen per test instance; screens that go "back" are expected to display exactly
	 * this object again.
	 */
	GuiScreen parent = new GuiScreen();

	@BeforeClass
	public static void start() {
		minecraft = TestGame.start("Steve");
		connection = minecraft.getNetHandler();
	}

	@AfterClass
	public static void stop() throws Exception {
		TestGame.stop();
	}

	@Before
	public void clear() {
		// Without these resets, packets, chat history or an open screen from an earlier test would
		// shift the indexes and null checks below.
		connection.getSendQueue().clear();
		minecraft.ingameGUI.getChatGui().clear();
		minecraft.currentScreen = null;
	}

	/**
	 * Every character goes in with key code 0, so only the character matters; keys such as Enter
	 * (code 28 with '\r'), up 200, down 208, Tab 15, Backspace 14 and Escape 1 are sent separately
	 * with their codes.
	 */
	static void type(GuiScreen screen, String text) {
		for (int i = 0; i < text.length(); i++) {
			screen.keyTyped(text.charAt(i), 0);
		}
	}

	/**
	 * Keeps queue order and uses isInstance, so packets of subclasses of the given type are
	 * counted as well.
	 */
	static List sent(Class type) {
		List packets = new ArrayList();
		for (Object packet : connection.getSendQueue()) {
			if (type.isInstance(packet)) {
				packets.add(packet);
			}
		}
		return packets;
	}

	@Test
	public void chatEnterSendsTheLineOrRunsTheClientCommand() {
		ChatScreen screen = new ChatScreen();
		minecraft.displayGuiScreen(screen);
		type(screen, "hello there");
		screen.keyTyped('\r', 28);
		assertEquals("hello there", ((ChatPacket) sent(ChatPacket.class).get(0)).message);
		assertNull(minecraft.currentScreen);

		// The "/" line names a client module, so Enter toggles that module instead of sending
		// chat; the state is read first so it can be compared and then flipped back.
		boolean aimbot = Client.aimbot.isEnabled();
		minecraft.displayGuiScreen(screen = new ChatScreen("/"));
		type(screen, "Aimbot");
		screen.keyTyped('\r', 28);
		assertEquals(!aimbot, Client.aimbot.isEnabled());
		Client.aimbot.toggle();

		// A line of only spaces must send nothing and stay out of the sent history, yet still
		// close the screen; the single ChatPacket and the two-entry history below confirm that
		// neither this line nor the module command was sent.
		minecraft.displayGuiScreen(screen = new ChatScreen("   "));
		screen.keyTyped('\r', 28);
		assertEquals(1, sent(ChatPacket.class).size());
		assertEquals("[hello there, /Aimbot]", minecraft.ingameGUI.getChatGui().getSentHistory().toString());
		assertNull(minecraft.currentScreen);
	}

	@Test
	public void chatArrowsWalkTheSentHistoryAndBackToTheDraft() {
		minecraft.ingameGUI.getChatGui().addToHistory("first");
		minecraft.ingameGUI.getChatGui().addToHistory("second");
		ChatScreen screen = new ChatScreen("draft");
		minecraft.displayGuiScreen(screen);
		// Up from the draft goes to the newest entry, "second"; two more ups stop at the oldest,
		// "first", rather than going past it; two downs pass "second" and then restore the unsent
		// draft.
		screen.keyTyped((char) 0, 200);
		assertEquals("second", screen.inputField.getText());
		screen.keyTyped((char) 0, 200);
		screen.keyTyped((char) 0, 200);
		assertEquals("first", screen.inputField.getText());
		screen.keyTyped((char) 0, 208);
		screen.keyTyped((char) 0, 208);
		assertEquals("draft", screen.inputField.getText());
	}

	@Test
	public void chatTabAsksTheServerAndWritesTheSuggestionsInTurn() {
		ChatScreen screen = new ChatScreen("/tell St");
		minecraft.displayGuiScreen(screen);
		// Tab queues one completion request; the reply is fed in by hand through setSuggestions,
		// standing for the server's answer.
		screen.keyTyped('\t', 15);
		assertEquals(1, sent(CompletionRequest.class).size());
		// The first suggestion replaces the partial word "St"; the empty entry is skipped, so Tab
		// goes Steve, Stan and then wraps back to Steve.
		screen.setSuggestions(new String[] {"Steve", "", "Stan"});
		assertEquals("/tell Steve", screen.inputField.getText());
		screen.keyTyped('\t', 15);
		assertEquals("/tell Stan", screen.inputField.getText());
		screen.keyTyped('\t', 15);
		assertEquals("/tell Steve", screen.inputField.getText());

		// Once the player types again, a reply that arrives late is not applied, so the text stays
		// "/tell Stevex".
		screen.keyTyped('x', 45);
		screen.setSuggestions(new String[] {"late"});
		assertEquals("/tell Stevex", screen.inputField.getText());
	}

	@Test
	public void chatTransformsRewriteWhatThePlayerSends() {
		ChatScreen screen = new ChatScreen();
		// Both modules are switched on and then off again in finally so a failing assertion can't
		// leave them on for later tests.
		Client.leetSpeak.toggle();
		Client.capsSpeak.toggle();
		try {
			minecraft.displayGuiScreen(screen);
			type(screen, "hello world");
			screen.keyTyped('\r', 28);
			// A slash command goes out unchanged even with the transforms on, while plain chat
			// becomes "H3110 W0r1d " with a trailing space.
			minecraft.displayGuiScreen(screen = new ChatScreen("/tell alex hello"));
			screen.keyTyped('\r', 28);
		} finally {
			Client.leetSpeak.toggle();
			Client.capsSpeak.toggle();
		}
		// The word filter runs alone here, and its expected output also gains a capital and a
		// trailing space.
		Client.noCurse.toggle();
		try {
			minecraft.displayGuiScreen(screen = new ChatScreen("damn it"));
			screen.keyTyped('\r', 28);
		} finally {
			Client.noCurse.toggle();
		}
		List chat = sent(ChatPacket.class);
		assertEquals("H3110 W0r1d ", ((ChatPacket) chat.get(0)).message);
		assertEquals("/tell alex hello", ((ChatPacket) chat.get(1)).message);
		assertEquals("Darn it ", ((ChatPacket) chat.get(2)).message);
	}

	@Test
	public void signEditorWritesTheLinesAndSendsThemOnClose() {
		SignBlockEntity sign = new SignBlockEntity();
		sign.xCoord = 4;
		sign.yCoord = 65;
		sign.zCoord = -2;
		SignEditGui screen = new SignEditGui(sign);
		minecraft.displayGuiScreen(screen);
		type(screen, "Hi");
		screen.keyTyped('\r', 28);
		// Each sign line keeps at most 15 characters, so this becomes "a very long lin".
		type(screen, "a very long line indeed");
		// From the second line, two ups wrap past the first line to the fourth, where "xy" is
		// typed and Backspace leaves "x".
		screen.keyTyped((char) 0, 200);
		screen.keyTyped((char) 0, 200);
		type(screen, "xy");
		screen.keyTyped((char) 0, 14);
		// Clicking the button below the sign closes the editor and queues one SignUpdatePacket
		// carrying the sign's coordinates and all four lines.
		screen.mouseClicked(screen.width / 2, screen.height / 4 + 125, 0);

		assertNull(minecraft.currentScreen);
		SignUpdatePacket packet = (SignUpdatePacket) sent(SignUpdatePacket.class).get(0);
		assertEquals(4, packet.x);
		assertEquals(-2, packet.z);
		assertEquals("Hi", packet.lines[0]);
		assertEquals("a very long lin", packet.lines[1]);
		assertEquals("", packet.lines[2]);
		assertEquals("x", packet.lines[3]);
	}

	@Test
	public void downloadingTerrainKeepsTheConnectionAliveEveryTwentyTicks() {
		DownloadingTerrainScreen screen = new DownloadingTerrainScreen(connection);
		minecraft.displayGuiScreen(screen);
		// Escape does nothing on this screen, so the player can't leave while terrain loads.
		screen.keyTyped((char) 27, 1);
		assertSame(screen, minecraft.currentScreen);
		// A keep-alive goes out on every twentieth update: 39 updates give one (at 20) and the
		// 40th gives the second.
		for (int i = 0; i < 39; i++) {
			screen.updateScreen();
		}
		assertEquals(1, sent(KeepAlivePacket.class).size());
		screen.updateScreen();
		assertEquals(2, sent(KeepAlivePacket.class).size());
	}

	@Test
	public void messageScreenIgnoresKeysAndLeadsToTheTitle() {
		MessageScreen screen = new MessageScreen("disconnect.lost", "disconnect.genericReason", "Timed out");
		minecraft.displayGuiScreen(screen);
		// Escape is ignored here too; only the button under the message leaves, and it opens the
		// main menu.
		screen.keyTyped((char) 27, 1);
		assertSame(screen, minecraft.currentScreen);
		screen.mouseClicked(screen.width / 2, screen.height / 4 + 140, 0);
		assertTrue(minecraft.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void snooperSwitchAndKeysStayAsSavedAfterARestart() {
		// The expected key list "[os_name]" means the snooper data holds only this key at this
		// point.
		minecraft.usageSnooper.getData().put("os_name", "Linux");
		DisplaySettings settings = minecraft.gameSettings;
		boolean enabled = settings.snooperEnabled;
		SnooperScreen screen = new SnooperScreen(parent, settings);
		minecraft.displayGuiScreen(screen);
		assertEquals("[os_name]", screen.keyList.toString());
		// The bottom-left button flips the snooper switch; the forward key is rebound to 200
		// before the right-hand button saves and returns to the parent.
		screen.mouseClicked(screen.width / 2 - 100, screen.height - 25, 0);
		assertEquals(!enabled, settings.snooperEnabled);
		settings.keyForward.id = 200;
		screen.mouseClicked(screen.width / 2 + 50, screen.height - 25, 0);
		assertSame(parent, minecraft.currentScreen);
		try {
			// Reading a new settings object from the data folder stands for a restart, so it shows
			// what was written to disk.
			DisplaySettings restarted = new DisplaySettings(Client.dataFolder);
			assertEquals(!enabled, restarted.snooperEnabled);
			// Marking key 200 active makes the reloaded forward binding report active only if it
			// was saved as 200.
			StatCounter.setActive(200, true);
			assertTrue(restarted.keyForward.active);
		} finally {
			// Puts back the switch, the forward key's id 17 and the saved file, then rebuilds the
			// key registry, so later tests and runs start from the usual settings.
			settings.snooperEnabled = enabled;
			settings.keyForward.id = 17;
			settings.saveOptions();
			StatCounter.rebuildRegistry();
		}
	}

	@Test
	public void enchantTableRowClickAsksTheServerToEnchant() {
		minecraft.playerController.setGameType(GameType.CREATIVE);
		try {
			EnchantTableScreen screen = new EnchantTableScreen(minecraft.thePlayer.inventory, minecraft.theWorld, 0, 64, 0);
			minecraft.displayGuiScreen(screen);
			screen.container.putStackInSlot(0, new ItemStack(Item.diamondPickaxe));
			// The enchanting window is 176 by 166 and centered; rows start 14 pixels below its top
			// and are 19 high, so top + 14 + 19 + 5 lies inside the second row.
			int left = (screen.width - 176) / 2;
			int top = (screen.height - 166) / 2;
			screen.mouseClicked(left + 70, top + 14 + 19 + 5, 0);
			PacketCoords packet = (PacketCoords) sent(PacketCoords.class).get(0);
			assertEquals(screen.container.windowId, packet.x);
			// The packet carries the window id in x and the row index in y, so the second row
			// sends 1.
			assertEquals(1, packet.y);
		} finally {
			minecraft.playerController.setGameType(GameType.SURVIVAL);
		}
	}

	@Test
	public void creativeSearchTabFiltersTheItemsAsTyped() {
		minecraft.playerController.setGameType(GameType.CREATIVE);
		try {
			CreativeInventoryScreen screen = new CreativeInventoryScreen(minecraft.thePlayer);
			minecraft.displayGuiScreen(screen);
			// The search tab sits above the window's right side; clicking it selects the tab and
			// fills the container with every item.
			screen.mouseClicked(screen.guiLeft + 180, screen.guiTop - 16, 0);
			assertEquals(CreativeTabs.search.getId(), screen.getSelectedTab());
			List items = ((ItemListContainer) screen.container).items;
			int all = items.size();
			type(screen, "diamond");
			// Each typed letter filters the list at once, so after "diamond" only items whose
			// display name contains it remain, and fewer than before.
			assertTrue(items.size() > 0 && items.size() < all);
			for (Object stack : items) {
				assertTrue(((ItemStack) stack).getDisplayName().toLowerCase().contains("diamond"));
			}
		} finally {
			// Closes the screen before going back to survival so no creative screen stays open for
			// later tests.
			minecraft.displayGuiScreen(null);
			minecraft.playerController.setGameType(GameType.SURVIVAL);
		}
	}

	/**
	 * Folders live under target/packs and are created if missing; files from earlier runs are
	 * overwritten by the tests that use them.
	 */
	static File folder(String name) {
		File folder = new File("target/packs", name);
		folder.mkdirs();
		return folder;
	}

	/**
	 * Reads byte by byte until end of stream, closes the stream and decodes the bytes as UTF-8.
	 */
	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			out.write(b);
		}
		in.close();
		return out.toString("UTF-8");
	}

	@Test
	public void folderPackReadsItsOwnFilesAndFallsBackToTheGames() throws IOException {
		File folder = folder("folder");
		FileWriter out = new FileWriter(new File(folder, "pack.txt"));
		out.write("Stone and more\nA second line that is far longer than thirty-four\n");
		out.close();
		out = new FileWriter(new File(folder, "terrain.txt"));
		out.write("mine");
		out.close();

		FileResourcePack pack = new FileResourcePack("Folder", folder);
		// The first line of pack.txt is the format and the second is the version, cut to 34
		// characters: "A second line that is far longer t".
		assertEquals("Stone and more", pack.getFormat());
		assertEquals("A second line that is far longer t", pack.getVersion());
		assertEquals("mine", read(pack.openResource("/terrain.txt")));
		// A path the folder lacks falls back to the game's own resources; a path neither has gives
		// null.
		assertNotNull(pack.openResource("/font/glyph_sizes.bin"));
		assertNull(pack.openResource("/nothing.txt"));
	}

	@Test
	public void zipPackReadsItsEntriesAgainAfterBeingClosed() throws IOException {
		File file = new File(folder("zip"), "pack.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		zip.putNextEntry(new ZipEntry("pack.txt"));
		zip.write("Zipped\n".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("gui/items.txt"));
		zip.write("zipped items".getBytes("UTF-8"));
		zip.close();

		ZipResourcePack pack = new ZipResourcePack("Zip", file);
		assertEquals("Zipped", pack.getFormat());
		// pack.txt has only one line, so the version is null.
		assertNull(pack.getVersion());
		assertEquals("zipped items", read(pack.openResource("/gui/items.txt")));
		// After release, opening an entry must still work, so the pack reopens its zip when
		// needed.
		pack.release(minecraft.textureManager);
		assertEquals("zipped items", read(pack.openResource("/gui/items.txt")));
		assertNotNull(pack.openResource("/font/default.png"));
	}

	@Test
	public void soundsAreGroupedByNameWithoutTheirNumber() {
		ResourceRegistry registry = new ResourceRegistry();
		File folder = new File("target/sounds");
		registry.addResource("mob/zombie1.ogg", new File(folder, "mob/zombie1.ogg"));
		registry.addResource("mob/zombie2.ogg", new File(folder, "mob/zombie2.ogg"));
		registry.addResource("random/click.ogg", new File(folder, "random/click.ogg"));
		// Three files give a count of three, while the two numbered zombie sounds share one group.
		assertEquals(3, registry.count);
		// Twenty random picks give the random choice room to hit either zombie file; each must
		// come from that group.
		for (int i = 0; i < 20; i++) {
			assertTrue(registry.pickRandomInPackage("mob.zombie").name.startsWith("mob/zombie"));
		}
		assertEquals("random/click.ogg", registry.pickRandomInPackage("random.click").name);
		// Lookups use dots in place of slashes and drop the trailing number, so the slash form
		// finds nothing.
		assertNull(registry.pickRandomInPackage("mob/zombie"));
		assertNotNull(registry.pickRandom());
		assertNull(new ResourceRegistry().pickRandom());
	}

	@Test
	public void skinDownloadsOnItsOwnThreadAndSkipsMissingImages() throws Exception {
		// Binding to port 0 lets the system choose a free port; only /skin.png answers, with a
		// blank 64 by 32 PNG, and every other path gets 404 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getPath().equals("/skin.png")) {
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
					exchange.sendResponseHeaders(200, png.size());
					exchange.getResponseBody().write(png.toByteArray());
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			LoadedImage skin = new LoadedImage(base + "/skin.png", null);
			// The processor returns an image twice the size, so the stored height becomes 32 × 2 =
			// 64.
			LoadedImage scaled = new LoadedImage(base + "/skin.png", new WorldAccess() {
				public BufferedImage process(BufferedImage image) {
					return new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
				}
			});
			LoadedImage missing = new LoadedImage(base + "/cloak.png", null);
			// Each LoadedImage loads on its own thread, so the fields are read only after those
			// threads finish.
			joinLoaders();
			assertEquals(64, skin.image.getWidth());
			assertEquals(64, scaled.image.getHeight());
			// A 404 leaves the image null instead of throwing.
			assertNull(missing.image);
		} finally {
			server.stop(0);
		}
	}

	static void joinLoaders() throws InterruptedException {
		// Eight extra slots leave room for threads started between the count and the enumerate
		// call, since enumerate drops threads that don't fit.
		Thread[] threads = new Thread[Thread.activeCount() + 8];
		int count = Thread.enumerate(threads);
		for (int i = 0; i < count; i++) {
			if (threads[i] instanceof ImageLoadThread) {
				// Each wait is capped at two seconds; a loader still running after that is caught
				// by the assertions, not here.
				threads[i].join(2000);
			}
		}
	}
	@Test
	public void mouseClicksReachTheControllerForWhatThePlayerLooksAt() {
		World world = minecraft.theWorld;
		// Fills a stone layer at y 60 across x and z 0 to 15 so there is a block under the player
		// to aim at.
		TestGame.fill(world, 0, 60, 0, 15, 60, 15, Block.stoneBlock.blockId);
		Cow cow = new Cow(world);
		cow.width = 0.6F;
		cow.height = 1.8F;
		cow.setPosition(8.5D, 61.0D, 11.5D);
		try {
			// Standing above the layer and looking straight down (pitch 90) puts block 8, 60, 8
			// under the crosshair.
			minecraft.thePlayer.setPosition(8.5D, 62.62D, 8.5D);
			minecraft.thePlayer.rotationYaw = 0.0F;
			minecraft.thePlayer.rotationPitch = 90.0F;
			minecraft.updateMouseOver();
			// The left click queues a dig start (action 0) on that block; the right click queues a
			// use on its top face, face 1.
			minecraft.clickMouse(0);
			minecraft.clickMouse(1);
			BlockActionPacket2 hit = (BlockActionPacket2) sent(BlockActionPacket2.class).get(0);
			assertEquals("0 8 60 8", hit.action + " " + hit.posX + " " + hit.posY + " " + hit.posZ);
			PlaceBlockPacket use = (PlaceBlockPacket) sent(PlaceBlockPacket.class).get(0);
			assertEquals("8 60 8 1", use.getBlockX() + " " + use.getBlockY() + " " + use.getBlockZ() + " " + use.getFace());

			// With pitch 0 and yaw 0 the player looks along +z at the cow, 3 blocks ahead at z
			// 11.5, so the left click becomes an attack, action 1, on that entity.
			world.spawnEntityInWorld(cow);
			minecraft.thePlayer.rotationPitch = 0.0F;
			minecraft.updateMouseOver();
			minecraft.clickMouse(0);
			UseEntityPacket attack = (UseEntityPacket) sent(UseEntityPacket.class).get(0);
			assertEquals(cow.entityId + " 1", attack.targetId + " " + attack.action);
		} finally {
			// Removes the cow and clears the layer so later tests in the shared world start
			// without them.
			world.removeEntity(cow);
			TestGame.fill(world, 0, 60, 0, 15, 60, 15, 0);
		}
	}

	@Test
	public void gameMenuButtonsOpenTheirScreensOrReturnToTheGame() {
		// Expected screen class for each button by index; null means the menu closed and play
		// resumed.
		Class[] opened = {null, app.gui.ModManagerScreen.class, app.gui.KeybindScreen.class, app.gui.WaypointScreen.class, app.gui.ProxyScreen.class, app.gui.AccountManagerScreen.class, SnooperScreen.class, GameMenuScreen.class, MultiplayerScreen.class, GameMenuScreen.class};
		for (int i = 0; i < opened.length; i++) {
			GameMenuScreen menu = new GameMenuScreen();
			minecraft.displayGuiScreen(menu);
			ButtonWidget button = (ButtonWidget) menu.buttonList.get(i);
			menu.mouseClicked(button.x, button.y, 0);
			assertSame(opened[i], minecraft.currentScreen == null ? null : minecraft.currentScreen.getClass());
		}
		// One of the buttons clears the running flag, which is set back so the shared game stays
		// usable.
		assertFalse(minecraft.running);
		minecraft.running = true;
	}
}
