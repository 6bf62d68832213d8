package app.module;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.controller.BreakController;
import app.hack.Client;
import unnamed.*;

public class ModuleTest {

	static Minecraft previous;
	static Minecraft previousModules;
	static Minecraft minecraft;

	public static Minecraft startGame() {
		previous = Minecraft.getMinecraft();
		previousModules = Module.mc;
		Minecraft minecraft = new Minecraft(Client.dataFolder, 854, 480);
		minecraft.gameSettings = new DisplaySettings(Client.dataFolder);
		minecraft.session = new LocalizedName("Player", "");
		minecraft.packRepository = new ResourcePackRepository(new DefaultPreset());
		minecraft.textureManager = new TextureManager() {
			public int allocateTexture(BufferedImage image) {
				return 1;
			}
		};
		minecraft.fontRenderer = new FontRenderer(minecraft, "/font/default.png", minecraft.textureManager, false);
		minecraft.statFileWriter = new StatFileWriter();
		minecraft.guiAchievement = new AchievementToast(minecraft);
		minecraft.sndManager = new SoundManager();
		NetClientHandler connection = new NetClientHandler(minecraft, null);
		minecraft.theWorld = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, minecraft.mcProfiler);
		((MultiplayerChunkCache) minecraft.theWorld.chunkProvider).provideChunk(0, 0);
		minecraft.playerController = new BreakController(minecraft, connection);
		minecraft.thePlayer = minecraft.playerController.createContainer(minecraft.theWorld);
		minecraft.thePlayer.movementInput = new MovementInput();
		minecraft.theWorld.spawnEntityInWorld(minecraft.thePlayer);
		Client.start();
		Module.mc = minecraft;
		return minecraft;
	}

	@BeforeClass
	public static void start() {
		minecraft = startGame();
	}

	@Test
	public void probe() {
		ClientPlayerProbe();
	}

	void ClientPlayerProbe() {
		minecraft.thePlayer.setPosition(8.5, 65, 8.5);
		Zombie z = new Zombie(minecraft.theWorld);
		z.setPosition(10.5, 65, 8.5);
		minecraft.theWorld.spawnEntityInWorld(z);
		Client.killAura.enabled = true;
		Client.hostileMobs.enabled = true;
		for (int i = 0; i < 3; i++) {
			minecraft.thePlayer.onUpdate();
		}
		System.out.println("PROBE " + minecraft.getNetHandler().getSendQueue());
		System.out.println("PROBE " + Client.hudScale + " " + Client.hudX + " " + KillAura.target);
		Client.killAura.enabled = false;
		Client.hostileMobs.enabled = false;
	}
}
