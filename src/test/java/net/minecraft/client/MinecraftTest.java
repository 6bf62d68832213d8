package net.minecraft.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.hack.Client;
import unnamed.ChatGui;
import unnamed.ChatLine;
import unnamed.DefaultPreset;
import unnamed.DisplaySettings;
import unnamed.FontRenderer;
import unnamed.ResourcePackRepository;
import unnamed.TextureManager;

/**
 * The game's start without a window: the local player's chat reaches the integrated server.
 */
public class MinecraftTest {

	static Minecraft previous;
	static MinecraftServer previousServer;
	static Minecraft minecraft;

	@BeforeClass
	public static void start() {
		previous = Minecraft.getMinecraft();
		previousServer = MinecraftServer.getServer();
		minecraft = new Minecraft(Client.dataFolder, 854, 480);
		minecraft.gameSettings = new DisplaySettings(Client.dataFolder);
		minecraft.packRepository = new ResourcePackRepository(new DefaultPreset());
		minecraft.textureManager = new TextureManager() {
			public int allocateTexture(BufferedImage image) {
				return 1;
			}
		};
		minecraft.fontRenderer = new FontRenderer(minecraft, "/font/default.png", minecraft.textureManager, false);
		minecraft.startWorld("Alice");
	}

	@AfterClass
	public static void stop() throws Exception {
		set(Minecraft.class, "theMinecraft", previous);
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
