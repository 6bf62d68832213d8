/*
 * Builds headless game instances and small standalone worlds for the tests. It also supplies
 * helpers that fill, clear and count blocks, move the player, and read or write files in the
 * client's data folder. make() finishes pending chunk writes, closes region files, wipes the saves
 * folder, remembers the current game and server, and wires a game with stub parts. start() adds a
 * session, a client world, a player and its controller, then starts Client. stop() writes the
 * remembered game and server back into their static fields, so a test that calls make() or start()
 * has to call stop() afterwards, usually in a finally block.
 */
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

import net.minecraft.server.MinecraftServer;

import app.controller.BreakController;
import app.hack.Client;
import app.ui.window.DraggableWindow;
import unnamed.AchievementToast;
import unnamed.Block;
import unnamed.ChunkProviderSettings;
import unnamed.ClientWorld;
import unnamed.DefaultPreset;
import unnamed.DisplaySettings;
import unnamed.EffectRenderer;
import unnamed.Entity;
import unnamed.EntityPlayer;
import unnamed.FileIoThread;
import unnamed.FontRenderer;
import unnamed.GameType;
import unnamed.GuiIngame;
import unnamed.LocalizedName;
import unnamed.MultiplayerChunkCache;
import unnamed.NetClientHandler;
import unnamed.PlayerUsageSnooper;
import unnamed.Profiler;
import unnamed.RegionFileCache;
import unnamed.RenderGlobal;
import unnamed.ResourcePackRepository;
import unnamed.ServerWorld;
import unnamed.SoundManager;
import unnamed.StatCounter;
import unnamed.StatFileWriter;
import unnamed.TextureManager;
import unnamed.World;
import unnamed.WorldSettings;

/**
 * The game the tests play without a window, and a world of loaded chunks they build in.
 */
public class TestGame {

	/**
	 * Saved by make() and written back by stop(); they hold one level only, so two make() calls
	 * without a stop() between them lose the game that was current before the first.
	 */
	static Minecraft previous;
	static MinecraftServer previousServer;

	public static Minecraft make() {
		// Each game starts a new world: the last one's writes end and its saves go.
		try {
			// Queued writes must finish before the region files close and the saves folder under
			// them is deleted; an interruption surfaces as IllegalStateException.
			FileIoThread.instance.flush();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		RegionFileCache.closeAll();
		delete(new File(Client.dataFolder, "saves"));
		previous = Minecraft.getMinecraft();
		previousServer = MinecraftServer.getServer();
		Minecraft minecraft = new Minecraft(Client.dataFolder, 854, 480);
		minecraft.gameSettings = new DisplaySettings(Client.dataFolder);
		minecraft.packRepository = new ResourcePackRepository(new DefaultPreset());
		// Every image gets texture id 1, and the base class's allocation is bypassed.
		minecraft.textureManager = new TextureManager() {
			public int allocateTexture(BufferedImage image) {
				return 1;
			}
		};
		minecraft.fontRenderer = new FontRenderer(minecraft, "/font/default.png", minecraft.textureManager, false);
		minecraft.effectRenderer = new EffectRenderer();
		minecraft.renderGlobal = new RenderGlobal();
		minecraft.sndManager = new SoundManager();
		return minecraft;
	}

	public static Minecraft start(String userName) {
		Minecraft minecraft = make();
		minecraft.session = new LocalizedName(userName, "");
		minecraft.ingameGUI = new GuiIngame(minecraft);
		minecraft.usageSnooper = new PlayerUsageSnooper();
		minecraft.statFileWriter = new StatFileWriter(minecraft.session, Client.dataFolder);
		minecraft.guiAchievement = new AchievementToast(minecraft);
		// Chunk 0,0 is provided before the controller and player are made and the player is
		// spawned into this world; Client.start() runs last, once game, world and player are all
		// in place.
		minecraft.theWorld = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, minecraft.mcProfiler);
		((MultiplayerChunkCache) minecraft.theWorld.chunkProvider).provideChunk(0, 0);
		minecraft.playerController = new BreakController(minecraft, new NetClientHandler(minecraft, null));
		minecraft.thePlayer = minecraft.playerController.createContainer(minecraft.theWorld);
		minecraft.theWorld.spawnEntityInWorld(minecraft.thePlayer);
		minecraft.renderViewEntity = minecraft.thePlayer;
		Client.start();
		return minecraft;
	}

	public static void stop() throws Exception {
		// The game's keys go, so the keys of the one it stood in front of answer again.
		StatCounter.instances.removeAll(Arrays.asList(Minecraft.getMinecraft().gameSettings.keyBindings));
		// The registry is rebuilt from the list after the removal; then the static fields
		// theMinecraft and instance get back the values make() saved, null if there were none.
		StatCounter.rebuildRegistry();
		Field field = Minecraft.class.getDeclaredField("theMinecraft");
		field.setAccessible(true);
		field.set(null, previous);
		field = MinecraftServer.class.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, previousServer);
	}

	/**
	 * Depth first: listFiles is null for a plain file or a missing path, which ends the recursion,
	 * and a failed delete is not reported.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static World world() {
		World world = new ClientWorld(new WorldSettings(0L, GameType.SURVIVAL, false, false, ChunkProviderSettings.DEFAULT), 0, 1, new Profiler());
		world.isRemote = false;
		// Seed 1 makes every run draw the same random numbers.
		world.random = new Random(1L);
		// Chunks -2 to 2 in x and z, 25 in all, cover blocks -32 to 47, the box that count(world,
		// id) scans.
		for (int x = -2; x <= 2; ++x) {
			for (int z = -2; z <= 2; ++z) {
				((MultiplayerChunkCache) world.chunkProvider).provideChunk(x, z);
			}
		}
		return world;
	}

	public static void fill(World world, int x0, int y0, int z0, int x1, int y1, int z1, int id) {
		// Both corners are inclusive; a range whose lower bound is above its upper bound sets
		// nothing.
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					world.setBlock(x, y, z, id);
				}
			}
		}
	}

	/**
	 * The spawn lies anywhere: moves the player to 8.5, 64, 8.5, where the tests build, until the
	 * server has sent the client the chunk there.
	 */
	public static void toOrigin(Minecraft minecraft) {
		minecraft.thePlayer.setPosition(8.5D, 64.0D + minecraft.thePlayer.yOffset, 8.5D);
		// Stops after 100 rounds or as soon as chunk 0,0, which holds block 8, 8, has data; each
		// round reports the new position to the server and runs one server tick.
		for (int i = 0; i < 100 && minecraft.theWorld.getChunkFromChunkCoords(0, 0).isEmpty(); i++) {
			minecraft.thePlayer.sendMotionUpdates();
			minecraft.runServerTick();
		}
	}

	/**
	 * Levels the generated ground over the columns: stone up to y 63, air above it, without
	 * neighbour updates; the generated animals and mobs there go. On a server the chunks around are
	 * generated first, so that no chunk is populated over the levelled ground later.
	 */
	public static void clear(World world, int x0, int z0, int x1, int z1) {
		// The instanceof test sits in the loop condition, so a client world skips this loop; for
		// x0 0 and x1 15, chunks -1 to 1 are loaded.
		for (int x = (x0 >> 4) - 1; world instanceof ServerWorld && x <= (x1 >> 4) + 1; x++) {
			for (int z = (z0 >> 4) - 1; z <= (z1 >> 4) + 1; z++) {
				world.getChunkFromChunkCoords(x, z);
			}
		}
		// Updates are suppressed only around the two fills; y 50 to 63 becomes stone and 64 to 100
		// air.
		world.suppressUpdates = true;
		fill(world, x0, 50, z0, x1, 63, z1, Block.stoneBlock.blockId);
		fill(world, x0, 64, z0, x1, 100, z1, 0);
		world.suppressUpdates = false;
		for (Object object : world.loadedEntityList) {
			Entity entity = (Entity) object;
			// Block column x spans posX from x to x + 1, hence the bound x1 + 1: with x1 15, an
			// entity at posX 15.9 goes and one at 16.0 stays; players always stay.
			if (!(entity instanceof EntityPlayer) && entity.posX >= x0 && entity.posX < x1 + 1 && entity.posZ >= z0 && entity.posZ < z1 + 1) {
				entity.setDead();
			}
		}
	}

	public static int count(World world, int x0, int y0, int z0, int x1, int y1, int z1, int id) {
		int n = 0;
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					n += world.getBlockId(x, y, z) == id ? 1 : 0;
				}
			}
		}
		return n;
	}

	public static int count(World world, int id) {
		// y 0 to 127 over x and z -32 to 47, the 5 by 5 chunks that world() loads.
		return count(world, -32, 0, -32, 47, 127, 47, id);
	}

	public static int count(byte[] blocks, int id) {
		int n = 0;
		for (int i = 0; i < blocks.length; i++) {
			n += blocks[i] == id ? 1 : 0;
		}
		return n;
	}

	public static String read(String name) throws IOException {
		// Reads the whole file from the data folder as UTF-8; write() is its counterpart.
		return new String(Files.readAllBytes(new File(Client.dataFolder, name).toPath()), "UTF-8");
	}

	public static void write(String name, String text) throws IOException {
		FileWriter out = new FileWriter(new File(Client.dataFolder, name));
		out.write(text);
		out.close();
	}

	public static DraggableWindow window(String title) {
		// Returns the first window whose title equals the argument exactly, or null when none
		// does.
		for (Object window : DraggableWindow.windows) {
			if (((DraggableWindow) window).title.equals(title)) {
				return (DraggableWindow) window;
			}
		}
		return null;
	}
}
