package app.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.hack.Client;
import signin.SignInServer;
import unnamed.DisplaySettings;
import unnamed.GuiScreen;
import unnamed.LocalizedName;

/**
 * Signing in from the account screen, against the sign-in stand-in on this machine.
 */
public class AccountLoginScreenTest {

	Minecraft minecraft;
	SignInServer server;
	GuiScreen parent = new GuiScreen();
	AccountLoginScreen screen;

	@Before
	public void open() throws Exception {
		minecraft = new Minecraft(Client.dataFolder, 854, 480);
		minecraft.gameSettings = new DisplaySettings(Client.dataFolder);
		minecraft.session = new LocalizedName("before", "");
		server = new SignInServer(0);
		AccountLoginScreen.signInUrl = server.getUrl();
		screen = new AccountLoginScreen(parent, false);
		minecraft.displayGuiScreen(screen);
	}

	@After
	public void close() {
		server.stop();
	}

	/** Types the text, then lets a frame update the login button as drawing does. */
	void type(String text) {
		for (int i = 0; i < text.length(); i++) {
			screen.keyTyped(text.charAt(i), 0);
		}
		screen.loginButton.enabled = true;
	}

	String status() throws Exception {
		Field field = AccountLoginScreen.class.getDeclaredField("statusMessage");
		field.setAccessible(true);
		return (String) field.get(screen);
	}

	@Test
	public void enterWithANameAndNoPasswordSignsInOffline() {
		screen.keyTyped('\r', 28);
		assertSame(screen, minecraft.currentScreen);
		type("steve");
		screen.keyTyped('\r', 28);
		assertEquals("steve", minecraft.session.name);
		assertEquals("", minecraft.session.key);
		assertSame(parent, minecraft.currentScreen);
	}

	@Test
	public void wrongPasswordFailsAndKeepsTheSession() throws Exception {
		server.addAccount("steve", "secret");
		type("steve\twrong");
		screen.actionPerformed(screen.loginButton);
		for (int i = 0; i < 100 && "Connecting...".equals(status()); i++) {
			Thread.sleep(50);
		}
		assertEquals("Bad login", status().trim());
		assertEquals("before", minecraft.session.name);
		assertSame(screen, minecraft.currentScreen);
	}

	@Test
	public void rightPasswordSignsIn() throws Exception {
		server.addAccount("steve", "secret");
		type("steve\tsecret");
		screen.actionPerformed(screen.loginButton);
		for (int i = 0; i < 100 && minecraft.currentScreen == screen; i++) {
			Thread.sleep(50);
		}
		assertEquals("steve", minecraft.session.name);
		assertEquals(32, minecraft.session.key.length());
		assertSame(parent, minecraft.currentScreen);
	}
}
