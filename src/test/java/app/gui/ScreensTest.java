package app.gui;

import static net.minecraft.client.TestGame.read;
import static net.minecraft.client.TestGame.write;
import static net.minecraft.client.TestGame.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import app.gui.map.WaypointEditor;
import app.hack.Account;
import app.hack.Client;
import app.hack.Hack;
import app.hack.Waypoint;
import app.ui.window.DraggableWindow;
import unnamed.GuiScreen;
import unnamed.LocalizedName;

/**
 * The hack client's screens and the ClickGUI screen, driven by clicks and keys without a window.
 */
public class ScreensTest {

	static Minecraft minecraft;
	GuiScreen parent = new GuiScreen();

	@BeforeClass
	public static void start() {
		minecraft = TestGame.start("Steve");
	}

	@AfterClass
	public static void stop() throws Exception {
		minecraft.currentScreen = null;
		TestGame.stop();
	}

	@Before
	public void clear() {
		minecraft.currentScreen = null;
	}

	static void type(GuiScreen screen, String text) throws Exception {
		Method keyTyped = GuiScreen.class.getDeclaredMethod("keyTyped", char.class, int.class);
		keyTyped.setAccessible(true);
		for (int i = 0; i < text.length(); i++) {
			keyTyped.invoke(screen, text.charAt(i), 0);
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void restore(String property, String value) {
		if (value == null) {
			System.clearProperty(property);
		} else {
			System.setProperty(property, value);
		}
	}

	@Test
	public void clickGuiBringsTheClickedWindowToTheFront() {
		DraggableWindow settings = window("Settings");
		DraggableWindow list = window("Waypoint List");
		ArrayList order = new ArrayList(DraggableWindow.windows);
		ArrayList saved = new ArrayList(Waypoint.waypoints);
		int x = settings.x;
		int y = settings.y;
		boolean visible = settings.visible;
		int listX = list.x;
		int listY = list.y;
		boolean listVisible = list.visible;
		boolean listExpanded = list.expanded;
		try {
			settings.x = 1000;
			settings.y = 1000;
			settings.visible = true;
			HudEditorScreen screen = new HudEditorScreen();
			minecraft.displayGuiScreen(screen);
			screen.mouseClicked(1005, 1005, 0);
			assertSame(settings, DraggableWindow.windows.get(0));
			assertTrue(settings.dragging);
			settings.visible = false;
			settings.dragging = false;
			screen.mouseClicked(1005, 1005, 0);
			assertFalse(settings.dragging);

			// Add opens the editor in front of the list, and Ok folds the editor without
			// reaching the window under the button.
			list.x = 2000;
			list.y = 2000;
			list.visible = true;
			list.expanded = true;
			screen.mouseClicked(2050, 2072, 0);
			WaypointEditor editor = (WaypointEditor) DraggableWindow.windows.get(0);
			assertSame(list, DraggableWindow.windows.get(1));
			settings.x = 2000;
			settings.y = 2096;
			settings.visible = true;
			screen.mouseClicked(2054, 2097, 0);
			assertFalse(editor.expanded);
			assertFalse(settings.dragging);
		} finally {
			settings.x = x;
			settings.y = y;
			settings.visible = visible;
			settings.dragging = false;
			list.x = listX;
			list.y = listY;
			list.visible = listVisible;
			list.expanded = listExpanded;
			Waypoint.waypoints.clear();
			Waypoint.waypoints.addAll(saved);
			Waypoint.saveWaypoints();
			DraggableWindow.windows.clear();
			DraggableWindow.windows.addAll(order);
		}
	}

	@Test
	public void clickGuiPassesKeysAndTicksAndSavesOnEscape() throws IOException {
		ArrayList order = new ArrayList(DraggableWindow.windows);
		try {
			HudEditorScreen screen = new HudEditorScreen();
			minecraft.displayGuiScreen(screen);
			WaypointEditor editor = new WaypointEditor("Add a waypoint!", 2, 10, 100, 100, null);
			screen.mouseClicked(5, 25, 0);
			screen.keyTyped('s', Keyboard.KEY_S);
			assertEquals("Waypoint " + Waypoint.generateName() + "s", editor.nameField.text);

			screen.mouseClicked(editor.x + 90, editor.y + 5, 0);
			assertFalse(editor.expanded);
			screen.updateScreen();
			assertFalse(DraggableWindow.windows.contains(editor));

			write("windows.txt", "");
			write("Values.txt", "");
			screen.keyTyped((char) 27, Keyboard.KEY_ESCAPE);
			assertNull(minecraft.currentScreen);
			assertTrue(read("windows.txt").contains("Settings:"));
			assertFalse(read("windows.txt").contains("Add a waypoint!"));
			assertTrue(read("Values.txt").contains("Run Speed:" + Client.runSpeed.getValue()));
		} finally {
			DraggableWindow.windows.clear();
			DraggableWindow.windows.addAll(order);
		}
	}

	@Test
	public void modManagerBindsThePressedKeyToTheHackFound() throws Exception {
		ModManagerScreen screen = new ModManagerScreen(parent);
		minecraft.displayGuiScreen(screen);
		type(screen, "hig");
		ModuleList list = (ModuleList) field(screen, "keybindList");
		assertEquals(Arrays.asList(Client.highJump), list.modules);
		int key = Client.highJump.keyCode;
		try {
			screen.mouseClicked(200, 100, 1);
			list.elementClicked(0, false);
			screen.keyTyped('k', Keyboard.KEY_K);
			assertEquals(Keyboard.KEY_K, Client.highJump.keyCode);
			assertEquals(-1, list.selected);
			assertTrue(read("Hacks.txt").contains("High Jump:" + Keyboard.KEY_K + ":" + Client.highJump.isEnabled()));
		} finally {
			Client.highJump.keyCode = key;
			Hack.saveHacks();
		}
	}

	@Test
	public void modManagerTogglesClearsAndSavesWhenDone() throws Exception {
		ModManagerScreen screen = new ModManagerScreen(parent);
		minecraft.displayGuiScreen(screen);
		ModuleList list = (ModuleList) field(screen, "keybindList");
		list.elementClicked(Hack.hacks.size() - 1, false);
		type(screen, "no s");
		boolean enabled = Client.noSwing.isEnabled();
		int key = Client.noSwing.keyCode;
		try {
			screen.toggleButton.enabled = true;
			screen.mouseClicked(screen.width / 2 + 30, screen.height - 35, 0);
			assertEquals(-1, list.selected);
			assertEquals(enabled, Client.noSwing.isEnabled());
			screen.mouseClicked(200, 100, 1);
			list.elementClicked(0, false);
			screen.toggleButton.enabled = true;
			screen.clearButton.enabled = true;
			screen.mouseClicked(screen.width / 2 + 30, screen.height - 35, 0);
			assertEquals(!enabled, Client.noSwing.isEnabled());
			screen.mouseClicked(screen.width / 2 - 40, screen.height - 35, 0);
			assertEquals(0, Client.noSwing.keyCode);
			assertEquals(-1, list.selected);

			write("Hacks.txt", "");
			screen.mouseClicked(screen.width / 2, screen.height - 12, 0);
			assertSame(parent, minecraft.currentScreen);
			assertTrue(read("Hacks.txt").contains("No Swing:0:" + !enabled));
		} finally {
			Client.noSwing.keyCode = key;
			Client.noSwing.setEnabled(enabled);
		}
	}

	@Test
	public void keybindScreenBindsTheClickedHackAndAClickClearsIt() throws IOException {
		KeybindScreen screen = new KeybindScreen();
		minecraft.displayGuiScreen(screen);
		int i = Hack.hacks.indexOf(Client.killAura);
		int x = screen.width / 2 - 155 + i % 4 * 80 + 5;
		int y = screen.height / 6 + 24 * (i >> 2) + 5;
		int key = Client.killAura.keyCode;
		try {
			screen.mouseClicked(x, y, 0);
			screen.keyTyped('g', Keyboard.KEY_G);
			assertEquals(Keyboard.KEY_G, Client.killAura.keyCode);
			assertTrue(read("Hacks.txt").contains("Kill Aura:" + Keyboard.KEY_G + ":"));

			screen.mouseClicked(x, y, 0);
			screen.mouseClicked(0, 0, 1);
			assertEquals(0, Client.killAura.keyCode);

			screen.mouseClicked(screen.width / 2 - 1, screen.height - 25, 0);
			assertNull(minecraft.currentScreen);
		} finally {
			Client.killAura.keyCode = key;
			Hack.saveHacks();
		}
	}

	@Test
	public void proxyScreenSetsTheSocksProxyOnEnterAndClearsItWhenBlank() throws Exception {
		String status = Client.statusText;
		String host = System.getProperty("socksProxyHost");
		String port = System.getProperty("socksProxyPort");
		ProxyScreen screen = new ProxyScreen(parent);
		minecraft.displayGuiScreen(screen);
		try {
			screen.mouseClicked(screen.width / 2 + 90, screen.height / 4 + 60, 0);
			type(screen, "127.0.0.1:1080");
			screen.keyTyped('\r', Keyboard.KEY_RETURN);
			assertSame(screen, minecraft.currentScreen);
			assertEquals("127.0.0.1", System.getProperty("socksProxyHost"));
			assertEquals("1080", System.getProperty("socksProxyPort"));
			assertEquals("127.0.0.1:1080", Client.statusText);

			for (int i = 0; i < 4; i++) {
				screen.keyTyped((char) 8, Keyboard.KEY_BACK);
			}
			screen.keyTyped('\r', Keyboard.KEY_RETURN);
			assertEquals("127.0.0.1", System.getProperty("socksProxyHost"));
			assertEquals("", System.getProperty("socksProxyPort"));

			for (int i = 0; i < 10; i++) {
				screen.keyTyped((char) 8, Keyboard.KEY_BACK);
			}
			screen.mouseClicked(screen.setButton.x + 5, screen.setButton.y + 5, 0);
			assertEquals("", System.getProperty("socksProxyHost"));
			assertEquals("None", Client.statusText);
			screen.mouseClicked(screen.width / 2 + 5, screen.setButton.y + 5, 0);
			assertSame(parent, minecraft.currentScreen);
		} finally {
			restore("socksProxyHost", host);
			restore("socksProxyPort", port);
			Client.statusText = status;
		}
	}

	@Test
	public void accountScreenAddsLogsInOfflineAndRemoves() throws Exception {
		ArrayList saved = new ArrayList(Account.accounts);
		AccountManagerScreen screen = new AccountManagerScreen(parent, minecraft.gameSettings);
		Account.accounts.clear();
		try {
			minecraft.displayGuiScreen(screen);
			screen.mouseClicked(screen.width / 2, screen.height - 35, 0);
			AccountLoginScreen login = (AccountLoginScreen) minecraft.currentScreen;
			type(login, "bob");
			login.loginButton.enabled = true;
			login.mouseClicked(login.loginButton.x + 5, login.loginButton.y + 5, 0);
			assertSame(screen, minecraft.currentScreen);
			assertEquals("bob", Account.accounts.get(0).username);

			((ConfigList) field(screen, "accountList")).elementClicked(0, false);
			screen.loginButton.enabled = true;
			screen.removeButton.enabled = true;
			screen.mouseClicked(screen.width / 2 - 100, screen.height - 35, 0);
			assertEquals("bob", minecraft.session.name);
			screen.mouseClicked(screen.width / 2 + 60, screen.height - 35, 0);
			assertTrue(Account.accounts.isEmpty());
		} finally {
			minecraft.session = new LocalizedName("Steve", "");
			Account.accounts.clear();
			Account.accounts.addAll(saved);
			Account.saveAccounts();
		}
	}

	@Test
	public void waypointScreenAddsAndRemovesAtThePlayerSetsTheTitleAndSlidesUntilReleased() throws Exception {
		String name = Client.clientName;
		float red = Client.red.getValue();
		minecraft.thePlayer.setPosition(10.5, 70.0, -3.5);
		WaypointScreen screen = new WaypointScreen();
		minecraft.displayGuiScreen(screen);
		try {
			type(screen, "Mine");
			screen.keyTyped('\r', Keyboard.KEY_RETURN);
			int count = Waypoint.getCount();
			Waypoint mine = Waypoint.waypoints.get(count - 1);
			assertEquals("Mine", mine.name);
			assertEquals(10.5, mine.x, 0.0);
			assertEquals(-3.5, mine.z, 0.0);
			assertTrue(read("waypoints.txt").contains("Mine:10.5:70.0:-3.5:"));
			type(screen, "Mine");
			screen.keyTyped('\r', Keyboard.KEY_RETURN);
			assertEquals(count - 1, Waypoint.getCount());
			assertFalse(read("waypoints.txt").contains("Mine:"));

			screen.mouseClicked(200, 50, 0);
			type(screen, "Hax");
			screen.keyTyped('\r', Keyboard.KEY_RETURN);
			assertEquals("Hax", Client.clientName);
			assertEquals(count - 1, Waypoint.getCount());

			screen.mouseClicked(2 + 4 + 71, 10, 0);
			assertEquals(0.5F, Client.red.getValue(), 0.0F);
			Field buttons = GuiScreen.class.getDeclaredField("buttonList");
			buttons.setAccessible(true);
			SliderWidget slider = (SliderWidget) ((List) buttons.get(screen)).get(3);
			assertTrue(slider.dragging);
			Method release = GuiScreen.class.getDeclaredMethod("mouseMovedOrUp", int.class, int.class, int.class);
			release.setAccessible(true);
			release.invoke(screen, 100, 10, 0);
			assertFalse(slider.dragging);
		} finally {
			while (Waypoint.nameExists("Mine")) {
				Waypoint.waypoints.remove(Waypoint.getCount() - 1);
			}
			Client.clientName = name;
			Client.red.setValue(red);
		}
	}
}
