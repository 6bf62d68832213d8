package app.hack;

import static net.minecraft.client.TestGame.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.client.Minecraft;

import org.junit.BeforeClass;
import org.junit.Test;

import app.gui.AccountManagerScreen;
import app.ui.window.EntryListWidget;
import unnamed.DisplaySettings;

/**
 * The hack client's jobs, through Client's start, with a game that has no window.
 */
public class ClientTest {

	static Minecraft minecraft;

	@BeforeClass
	public static void start() {
		minecraft = new Minecraft(Client.dataFolder, 854, 480);
		minecraft.gameSettings = new DisplaySettings(Client.dataFolder);
		Client.start();
	}

	@Test
	public void toggledHackIsListedSavedAndLoaded() throws IOException {
		Client.speed.toggle();
		assertTrue(Client.speed.isEnabled());
		assertTrue(Client.enabledHacks.contains(Client.speed));
		assertTrue(read("Hacks.txt").contains("Speed:-1:true"));

		Client.speed.enabled = false;
		Client.enabledHacks.remove(Client.speed);
		Hack.loadHacks();
		assertTrue(Client.speed.isEnabled());
		Client.speed.toggle();
		assertFalse(Client.enabledHacks.contains(Client.speed));
		assertEquals("R", Client.killAura.getKeyName());
	}

	@Test
	public void loadingHacksSkipsBadLinesAndMatchesNamesIgnoringCase() throws IOException {
		FileWriter out = new FileWriter(new File(Client.dataFolder, "Hacks.txt"));
		out.write("brightness:x:false\nBRIGHTNESS:30:true\n");
		out.close();
		Hack.loadHacks();
		assertTrue(Client.brightness.isEnabled());
		assertEquals(30, Client.brightness.keyCode);
		Client.brightness.toggle();
	}

	@Test
	public void valueSavedAndLoaded() throws IOException {
		Client.runSpeed.setValue(3.5F);
		Value.saveValues();
		assertTrue(read("Values.txt").contains("Run Speed:3.5"));
		Client.runSpeed.setValue(1.0F);
		Value.loadValues();
		assertEquals(3.5F, Client.runSpeed.getValue(), 0.0F);
		Client.runSpeed.setValue(2.0F);
		Value.saveValues();
	}

	@Test
	public void commandsTypedInChatToggleHacksAndSetValues() {
		boolean xray = Client.xray.isEnabled();
		float flightSpeed = Client.flightSpeed.getValue();
		assertTrue(minecraft.handleClientCommand("/Xray"));
		assertEquals(!xray, Client.xray.isEnabled());
		assertTrue(minecraft.handleClientCommand("/Xray"));
		assertEquals(xray, Client.xray.isEnabled());

		assertTrue(minecraft.handleClientCommand("/FlightSpeed 4"));
		assertEquals(4.0F, Client.flightSpeed.getValue(), 0.0F);
		assertTrue(minecraft.handleClientCommand("/FlightSpeed 40"));
		assertTrue(minecraft.handleClientCommand("/FlightSpeed fast"));
		assertTrue(minecraft.handleClientCommand("/FlightSpeed 1 2"));
		assertEquals(4.0F, Client.flightSpeed.getValue(), 0.0F);

		assertFalse(minecraft.handleClientCommand("/kill"));
		assertFalse(minecraft.handleClientCommand("FlightSpeed 5"));
		Client.flightSpeed.setValue(flightSpeed);
		Value.saveValues();
	}

	@Test
	public void brightnessCommandTogglesTheHackAndItsValueHasItsOwn() {
		float max = Client.brightnessValue.getValue();
		boolean on = Client.brightness.isEnabled();
		assertTrue(minecraft.handleClientCommand("/Brightness"));
		assertEquals(!on, Client.brightness.isEnabled());
		Client.brightness.toggle();
		assertTrue(minecraft.handleClientCommand("/MaxBrightness 5"));
		assertEquals(5.0F, Client.brightnessValue.getValue(), 0.0F);
		Client.brightnessValue.setValue(max);
		Value.saveValues();
	}

	@Test
	public void friendsAddedAndRemovedIgnoringCase() {
		int count = Friends.friends.size();
		Friends.add("Alex");
		Friends.add("alex");
		assertEquals(count + 1, Friends.friends.size());
		assertTrue(Friends.isFriend("ALEX"));

		EntryListWidget list = new EntryListWidget(Friends.friends, 2.0F, -4.0F, 100, 70, 6, 12);
		list.onEntryClicked(0, null, Friends.friends.size() - 1);
		assertFalse(Friends.isFriend("Alex"));
	}

	@Test
	public void waypointCreatedSavedAndLoaded() {
		Waypoint.waypoints.clear();
		assertEquals("Added waypoint Home: base at 10, 64, -3.", Waypoint.create("Home: base", 10.5, 64, -3, 1.0F, 0.5F, 0.0F));
		assertEquals(1, Waypoint.getCount());
		assertEquals(2, Waypoint.generateName());

		Waypoint.waypoints.clear();
		Waypoint.loadWaypoints();
		Waypoint w = Waypoint.waypoints.get(0);
		assertEquals("Home: base", w.name);
		assertEquals(10.5, w.x, 0.0);
		assertEquals(-3, w.z, 0.0);
		assertEquals(0.5F, w.green, 0.0F);
	}

	@Test
	public void accountSavedOnCloseAndLoadedOnOpen() {
		Account.accounts.clear();
		new Account("alice", "pa:ss", true);
		new Account("bob", "", false);
		new AccountManagerScreen(null, minecraft.gameSettings).onGuiClosed();

		Account.accounts.clear();
		new AccountManagerScreen(null, minecraft.gameSettings);
		assertEquals(1, Account.accounts.size());
		assertEquals("alice", Account.accounts.get(0).username);
		assertEquals("pa:ss", Account.accounts.get(0).password);
	}
}
