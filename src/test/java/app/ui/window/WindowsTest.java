package app.ui.window;

import static net.minecraft.client.TestGame.read;
import static net.minecraft.client.TestGame.write;
import static net.minecraft.client.TestGame.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import app.gui.HudEditorScreen;
import app.gui.map.MapView;
import app.gui.map.WaypointEditor;
import app.gui.map.WaypointScreen;
import app.gui.map.WaypointSearchPanel;
import app.hack.Client;
import app.hack.Friends;
import app.hack.Waypoint;
import app.module.Module;
import unnamed.Block;
import unnamed.PlayerListEntry;
import unnamed.RenderGlobal;
import unnamed.SoundManager;
import unnamed.WindowScale;

/**
 * The ClickGUI windows made by Client's start: clicks, keys, ticks and what they save.
 */
public class WindowsTest {

	static Minecraft minecraft;
	static Minecraft game;
	static SoundManager sound;
	static RenderGlobal renderer;

	@BeforeClass
	public static void start() {
		minecraft = TestGame.start("Steve");
		game = window("Hacks").minecraft;
		sound = game.sndManager;
		renderer = game.renderGlobal;
		game.sndManager = minecraft.sndManager;
		game.renderGlobal = minecraft.renderGlobal;
	}

	@AfterClass
	public static void stop() throws Exception {
		game.sndManager = sound;
		game.renderGlobal = renderer;
		TestGame.stop();
	}

	@Test
	public void startPlacesEveryWindowInsideTheScaledScreen() throws Exception {
		ArrayList windows = DraggableWindow.windows;
		ArrayList modules = new ArrayList(Module.modules);
		Field started = Client.class.getDeclaredField("started");
		started.setAccessible(true);
		new File(Client.dataFolder, "windows.txt").delete();
		try {
			DraggableWindow.windows = new ArrayList();
			started.set(null, false);
			Client.start();
			WindowScale scale = new WindowScale(minecraft.gameSettings, minecraft.displayWidth, minecraft.displayHeight);
			assertEquals(10, DraggableWindow.windows.size());
			for (Object object : DraggableWindow.windows) {
				DraggableWindow w = (DraggableWindow) object;
				assertTrue(w.title, w.x >= 0 && w.y >= 0 && w.x + w.width <= scale.getWidth() && w.y + w.height <= scale.getHeight());
			}
		} finally {
			DraggableWindow.windows = windows;
			Module.modules.clear();
			Module.modules.addAll(modules);
			DraggableWindow.saveWindows();
		}
	}

	@Test
	public void clickGuiTickMapsTheTerrainAroundThePlayer() {
		MapView map = (MapView) window("Map");
		Minecraft owner = map.minecraft;
		try {
			map.minecraft = minecraft;
			TestGame.fill(minecraft.theWorld, 0, 60, 0, 15, 63, 15, Block.grassBlock.blockId);
			minecraft.thePlayer.setPosition(20.5, 64.0, 8.5);
			new HudEditorScreen().updateScreen();
			int grass = Block.grassBlock.blockMaterial.material.colorIndex;
			assertEquals(grass, map.tiles[64 - 12 + 64 * 128] / 4);
			assertEquals(grass, map.tiles[64 - 20 + 56 * 128] / 4);
			assertEquals(0, map.tiles[64 + 64 * 128]);
		} finally {
			map.minecraft = owner;
			TestGame.fill(minecraft.theWorld, 0, 60, 0, 15, 63, 15, 0);
		}
	}

	@Test
	public void titleBarStartsADragAndTheBoxFoldsTheWindow() {
		DraggableWindow window = new DraggableWindow("Test", 10, 10, 100, 50);
		try {
			window.handleMouseClick(20, 15);
			assertTrue(window.dragging);
			assertEquals(20, window.dragOffsetX);
			assertEquals(10, window.lastY);
			window.handleMouseClick(20, 40);
			assertFalse(window.dragging);
			assertTrue(window.isInside(20, 40));

			window.handleMouseClick(100, 15);
			assertFalse(window.expanded);
			assertFalse(window.dragging);
			assertFalse(window.isInside(20, 40));
			assertTrue(window.isInside(20, 15));
		} finally {
			DraggableWindow.windows.remove(window);
		}
	}

	@Test
	public void layoutIsSavedAndLoadedByTitle() throws IOException {
		DraggableWindow radar = window("Radar");
		int x = radar.x;
		int y = radar.y;
		boolean visible = radar.visible;
		boolean expanded = radar.expanded;
		try {
			radar.x = 77;
			radar.y = 88;
			radar.visible = false;
			radar.expanded = false;
			DraggableWindow.saveWindows();
			assertTrue(read("windows.txt").contains("Radar:77:88:false:false"));

			radar.x = 0;
			radar.visible = true;
			radar.expanded = true;
			write("windows.txt", "radar:1:1:true:true\n" + read("windows.txt") + "Radar:5:x:true:true\nRadar:6\n");
			DraggableWindow.loadWindows();
			assertEquals(77, radar.x);
			assertEquals(88, radar.y);
			assertFalse(radar.visible);
			assertFalse(radar.expanded);
		} finally {
			radar.x = x;
			radar.y = y;
			radar.visible = visible;
			radar.expanded = expanded;
			DraggableWindow.saveWindows();
		}
	}

	@Test
	public void waypointListRemovesOnlyWhenTheDialogSaysYes() {
		WaypointScreen list = (WaypointScreen) window("Waypoint List");
		ArrayList saved = new ArrayList(Waypoint.waypoints);
		boolean expanded = list.expanded;
		try {
			list.expanded = true;
			Waypoint.waypoints.clear();
			Waypoint.create("A", 0, 64, 0, 1, 0, 0);
			Waypoint.create("B", 5, 64, 5, 0, 1, 0);
			int x = list.x;
			int y = list.y;
			list.handleMouseClick(x + 10, y + 28);
			assertEquals(1, list.selectedIndex);

			list.handleMouseClick(x + 90, y + 72);
			list.handleMouseClick(x + 50, y + 54);
			assertEquals(2, Waypoint.getCount());

			list.handleMouseClick(x + 90, y + 72);
			list.handleMouseClick(x + 60, y + 18);
			list.handleMouseClick(x + 20, y + 54);
			assertEquals(1, Waypoint.getCount());
			assertEquals("A", Waypoint.waypoints.get(0).name);
			assertEquals(0, list.selectedIndex);
			Waypoint.loadWaypoints();
			assertEquals(1, Waypoint.getCount());
		} finally {
			list.expanded = expanded;
			Waypoint.waypoints.clear();
			Waypoint.waypoints.addAll(saved);
			Waypoint.saveWaypoints();
		}
	}

	@Test
	public void waypointListEditNeedsASelectionAndAddOpensAnEditor() throws IOException {
		WaypointScreen list = (WaypointScreen) window("Waypoint List");
		ArrayList order = new ArrayList(DraggableWindow.windows);
		int selected = list.selectedIndex;
		boolean expanded = list.expanded;
		try {
			list.expanded = true;
			list.selectedIndex = -1;
			list.handleMouseClick(list.x + 10, list.y + 72);
			assertEquals(order, DraggableWindow.windows);
			list.selectedIndex = Waypoint.getCount();
			list.handleMouseClick(list.x + 10, list.y + 72);
			assertEquals(order, DraggableWindow.windows);

			write("windows.txt", "");
			list.handleMouseClick(list.x + 50, list.y + 72);
			DraggableWindow editor = (DraggableWindow) DraggableWindow.windows.get(0);
			assertTrue(editor instanceof WaypointEditor);
			assertEquals("Add a waypoint!", editor.title);
			assertTrue(read("windows.txt").contains("Waypoint List:"));
		} finally {
			list.selectedIndex = selected;
			list.expanded = expanded;
			DraggableWindow.windows.clear();
			DraggableWindow.windows.addAll(order);
		}
	}

	@Test
	public void editorOkRenamesAndRecoloursTheWaypointThenCloses() throws IOException {
		ArrayList saved = new ArrayList(Waypoint.waypoints);
		ArrayList order = new ArrayList(DraggableWindow.windows);
		try {
			Waypoint.create("Home", 1, 64, 1, 0.5F, 0.5F, 0.5F);
			Waypoint home = Waypoint.waypoints.get(Waypoint.getCount() - 1);
			WaypointEditor editor = new WaypointEditor("Edit Home", 2, 10, 100, 100, home);
			assertSame(editor, DraggableWindow.windows.get(0));
			editor.handleMouseClick(5, 25);
			editor.onKeyTyped('s', Keyboard.KEY_S);
			editor.redValue.setValue(1.0F);
			editor.handleMouseClick(52, 104);

			assertEquals("Homes", home.name);
			assertEquals(1.0F, home.red, 0.0F);
			assertTrue(read("waypoints.txt").contains("Homes:1.0:64.0:1.0:1.0:0.5:0.5"));
			assertFalse(editor.expanded);
			editor.onTick();
			assertFalse(DraggableWindow.windows.contains(editor));
		} finally {
			Waypoint.waypoints.clear();
			Waypoint.waypoints.addAll(saved);
			Waypoint.saveWaypoints();
			DraggableWindow.windows.clear();
			DraggableWindow.windows.addAll(order);
		}
	}

	@Test
	public void editorEnterAddsANewWaypointAtThePlayerAndClearsTheFields() {
		ArrayList saved = new ArrayList(Waypoint.waypoints);
		ArrayList order = new ArrayList(DraggableWindow.windows);
		try {
			minecraft.thePlayer.setPosition(20.0, 70.0, 30.0);
			WaypointEditor editor = new WaypointEditor("Add a waypoint!", 2, 10, 100, 100, null);
			editor.handleMouseClick(5, 25);
			while (editor.nameField.text.length() > 0) {
				editor.onKeyTyped((char) 8, Keyboard.KEY_BACK);
			}
			for (char c : "Cave".toCharArray()) {
				editor.onKeyTyped(c, 0);
			}
			editor.onKeyTyped('\r', Keyboard.KEY_RETURN);

			Waypoint cave = Waypoint.waypoints.get(Waypoint.getCount() - 1);
			assertEquals("Cave", cave.name);
			assertEquals(20.0, cave.x, 0.0);
			assertEquals(30.0, cave.z, 0.0);
			assertEquals("", editor.nameField.text);
			assertEquals(0.0F, editor.redValue.getValue(), 0.0F);
			assertFalse(editor.expanded);
		} finally {
			Waypoint.waypoints.clear();
			Waypoint.waypoints.addAll(saved);
			Waypoint.saveWaypoints();
			DraggableWindow.windows.clear();
			DraggableWindow.windows.addAll(order);
		}
	}

	@Test
	public void blockButtonFlipsTheXrayBlockAndXrayTxtKeepsEveryChoice() throws IOException {
		DraggableWindow picker = window("Xray Blocks");
		boolean water = Client.xrayBlocks[8];
		boolean xray = Client.xray.enabled;
		boolean expanded = picker.expanded;
		boolean visible = picker.visible;
		try {
			picker.expanded = true;
			picker.visible = true;
			Client.xray.enabled = false;
			picker.handleMouseClick(picker.x + 10, picker.y + 25);
			assertEquals(!water, Client.xrayBlocks[8]);
			assertTrue(read("xray.txt").contains("8:" + !water));
			assertTrue(read("xray.txt").contains("\n1:"));

			Client.xrayBlocks[8] = water;
			BlockXrayButton.loadXrayConfig();
			assertEquals(!water, Client.xrayBlocks[8]);

			Client.xray.enabled = true;
			picker.handleMouseClick(picker.x + 10, picker.y + 25);
			assertEquals(water, Client.xrayBlocks[8]);
			assertTrue(read("xray.txt").contains("8:" + water));
			assertTrue(read("xray.txt").contains("\n1:"));
		} finally {
			Client.xray.enabled = xray;
			Client.xrayBlocks[8] = water;
			picker.expanded = expanded;
			picker.visible = visible;
			BlockXrayButton.saveXrayConfig();
		}
	}

	@Test
	public void hackRowClickTogglesTheHackAndSavesHacksTxt() throws IOException {
		DraggableWindow hacks = window("Hacks");
		boolean expanded = hacks.expanded;
		ToggleButton row = null;
		for (Object child : hacks.children) {
			if (((ToggleButton) child).setting == Client.speed) {
				row = (ToggleButton) child;
			}
		}
		boolean enabled = Client.speed.isEnabled();
		try {
			hacks.expanded = true;
			hacks.handleMouseClick(hacks.x + hacks.width - 10, hacks.y + row.posY + 6);
			assertEquals(!enabled, Client.speed.isEnabled());
			assertTrue(read("Hacks.txt").contains("Speed:" + Client.speed.keyCode + ":" + !enabled));
			hacks.handleMouseClick(hacks.x + hacks.width - 30, hacks.y + row.posY + 6);
			assertEquals(!enabled, Client.speed.isEnabled());
		} finally {
			hacks.expanded = expanded;
			Client.speed.setEnabled(enabled);
		}
	}

	@Test
	public void windowListButtonShowsAndHidesItsWindow() {
		DraggableWindow group = window("Windows");
		boolean expanded = group.expanded;
		ActionButton first = (ActionButton) group.children.get(0);
		boolean visible = first.window.visible;
		try {
			group.expanded = true;
			group.handleMouseClick(group.x + 10, group.y + 16 + 6);
			assertEquals(!visible, first.window.visible);
			group.handleMouseClick(group.x + 10, group.y + 16 + 6);
			assertEquals(visible, first.window.visible);
		} finally {
			group.expanded = expanded;
			first.window.visible = visible;
		}
	}

	@Test
	public void settingsSlidersEditTheMovementValuesInTheirSteps() {
		DraggableWindow settings = window("Settings");
		List edited = new ArrayList();
		for (Object child : settings.children) {
			edited.add(((ValueSlider) child).setting);
		}
		assertEquals(Arrays.asList(Client.brightnessValue, Client.flightSpeed, Client.runSpeed, Client.jumpHeight, Client.stepHeight, Client.mineSpeed), edited);

		ValueSlider step = (ValueSlider) settings.children.get(4);
		ValueSlider flight = (ValueSlider) settings.children.get(1);
		float stepRatio = step.ratio;
		float flightRatio = flight.ratio;
		boolean expanded = settings.expanded;
		try {
			step.ratio = 0.33F;
			flight.ratio = 0.33F;
			assertEquals(3.0F, step.getValue(true), 0.0001F);
			assertEquals(3.3F, flight.getValue(true), 0.0001F);

			settings.expanded = true;
			settings.handleMouseClick(settings.x + 50, settings.y + 16 + 12);
			assertTrue(((ValueSlider) settings.children.get(0)).dragging);
			assertFalse(flight.dragging);
		} finally {
			step.ratio = stepRatio;
			flight.ratio = flightRatio;
			settings.expanded = expanded;
			((ValueSlider) settings.children.get(0)).dragging = false;
		}
	}

	@Test
	public void friendsPanelRowsAndSearchToggleFriends() {
		WaypointSearchPanel panel = (WaypointSearchPanel) window("Friends");
		Minecraft owner = panel.minecraft;
		boolean expanded = panel.expanded;
		List players = minecraft.getNetHandler().playerInfoList;
		ArrayList friends = new ArrayList(Friends.friends);
		try {
			panel.minecraft = minecraft;
			panel.expanded = true;
			players.add(new PlayerListEntry("Alex"));
			players.add(new PlayerListEntry("Steve"));
			players.add(new PlayerListEntry("\u00a7aBob"));
			panel.handleMouseClick(panel.x + 10, panel.y + 20);
			assertTrue(Friends.isFriend("Alex"));
			panel.handleMouseClick(panel.x + 10, panel.y + 20);
			assertFalse(Friends.isFriend("Alex"));

			panel.handleMouseClick((int) panel.searchBox.x + 2, (int) panel.searchBox.y + 8);
			panel.onKeyTyped('b', Keyboard.KEY_B);
			panel.handleMouseClick(panel.x + 10, panel.y + 20);
			assertTrue(Friends.isFriend("Bob"));
			assertFalse(Friends.isFriend("Alex"));
		} finally {
			panel.minecraft = owner;
			panel.expanded = expanded;
			panel.searchBox.text = "";
			players.clear();
			Friends.friends.clear();
			Friends.friends.addAll(friends);
		}
	}
}
