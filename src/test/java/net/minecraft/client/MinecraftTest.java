package net.minecraft.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ChatGui;
import unnamed.ChatLine;

/**
 * The game's start without a window: the local player's chat reaches the integrated server.
 */
public class MinecraftTest {

	static MinecraftServer previousServer;
	static Minecraft minecraft;

	@BeforeClass
	public static void start() {
		previousServer = MinecraftServer.getServer();
		minecraft = TestGame.make();
		minecraft.startWorld("Alice");
	}

	@AfterClass
	public static void stop() throws Exception {
		TestGame.stop();
		set(MinecraftServer.class, "instance", previousServer);
	}

	static void set(Class type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static String lastChatLine() throws Exception {
		Field field = ChatGui.class.getDeclaredField("lines");
		field.setAccessible(true);
		return ((ChatLine) ((List) field.get(minecraft.ingameGUI.getChatGui())).get(0)).getText();
	}

	@Test
	public void serverCommandTypedInChatRepliesInChat() throws Exception {
		assertFalse(minecraft.handleClientCommand("/seed"));
		minecraft.thePlayer.sendChatMessage("/seed");
		minecraft.processNetwork();
		assertEquals("Seed: " + minecraft.getIntegratedServer().worlds[0].getSeed(), lastChatLine());
	}
}
