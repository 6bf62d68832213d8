/*
 * Tests the diagnostics. It covers crash reports for a plain exception and for a failing neighbour
 * update, the snooper screen, the crash-report section callables for world info, blocks, memory
 * and JVM arguments, the profiler's nested sections and percentage shares, and the stat counters'
 * pending counts. One client with an integrated server starts before all tests and is shared, so
 * each test relies on its single player and first world. stop shuts that game down and puts back
 * the server singleton saved in start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestGame;
import net.minecraft.server.MinecraftServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Crash reports and their detail lines, the snooper, the profiler's section shares and the stat
 * counters.
 */
public class DiagnosticsTest {

	/**
	 * Holds the server singleton from before this class started its own game, so other test
	 * classes find it unchanged afterwards.
	 */
	static MinecraftServer previousServer;
	static Minecraft minecraft;

	@BeforeClass
	public static void start() {
		previousServer = MinecraftServer.getServer();
		minecraft = TestGame.make();
		minecraft.startWorld("Alice", GameType.SURVIVAL);
	}

	@AfterClass
	public static void stop() throws Exception {
		TestGame.stop();
		// The instance field cannot be set from outside, so reflection opens it and writes the
		// saved server back as a static value.
		Field instance = MinecraftServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, previousServer);
	}

	@Test
	public void aCrashWritesAReportWithTheGamesSections() throws Exception {
		// The chat screen is shown only while the report is written, so the Screen section names
		// it. It is then cleared so later tests begin with no screen.
		minecraft.displayGuiScreen(new ChatScreen());
		File file = minecraft.crash(CrashReport.makeCrashReport(new IllegalStateException("loop broke"), "Unexpected error"));
		minecraft.displayGuiScreen(null);
		String report = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Deleted right after reading, so runs do not pile up report files in the data directory.
		file.delete();
		assertEquals(new File(minecraft.mcDataDir, "crash-reports"), file.getParentFile());
		assertTrue(report.startsWith("---- Crash Report ----"));
		// The description, a blank line, then the exception's first line must appear in exactly
		// this layout.
		assertTrue(report.contains("Description: Unexpected error\n\njava.lang.IllegalStateException: loop broke\n"));
		assertTrue(report.contains("\tType: Client (map_client.txt)\n\tLaunched Version: 1.4.6\n"));
		assertTrue(report.contains("-- Screen --\nDetails:\n\tScreen name: unnamed.ChatScreen\n"));
		assertTrue(report.contains("\tType: Integrated Server (map_client.txt)\n\tPlayer Count: 1 / "));
		assertTrue(report.contains("\tLevel seed: " + minecraft.getIntegratedServer().worlds[0].getSeed() + "\n"));
		assertTrue(report.contains("-- Player --\nDetails:\n\tEntity: ClientPlayer (app.controller.ClientPlayer)\n"));
		assertTrue(report.contains("-- System Details --\nDetails:\n\tGame Version: 1.4.6\n"));
	}

	@Test
	public void aCrashInANeighbourUpdateReportsTheBlockAndTheLevel() throws Exception {
		// The anonymous block with id 251 throws from its neighbour callback. The finally block
		// empties blocksById[251] so later tests do not meet it.
		new Block(251, BlockBehavior.fullyOpaque) {
			public void onNeighborChange(World world, int x, int y, int z, int neighborId) {
				throw new IllegalStateException("update broke");
			}
		};
		ServerWorld world = minecraft.getIntegratedServer().worlds[0];
		WorldInfo info = world.getWorldInfo();
		try {
			// Placing stone just above the id 251 block triggers that block's neighbour update.
			// The world wraps the throw in ReportedException, so reaching fail() means the update
			// never ran.
			world.setBlock(info.spawnX, 200, info.spawnZ, 251);
			world.setBlock(info.spawnX, 201, info.spawnZ, Block.stoneBlock.blockId);
			fail();
		} catch (ReportedException e) {
			File file = minecraft.crash(CrashReport.makeCrashReport(e, "Unexpected error"));
			String report = new String(Files.readAllBytes(file.toPath()), "UTF-8");
			file.delete();
			assertTrue(report.contains("Description: Exception while updating neighbours\n\njava.lang.IllegalStateException: update broke\n"));
			// The source block shows its name and class. The unnamed block 251 shows null for
			// both, and the location is printed as x,y,z without spaces.
			assertTrue(report.contains("-- Block being updated --\nDetails:\n\tSource block type: ID #1 (" + Block.stoneBlock.getUnlocalizedName() + " // unnamed."));
			assertTrue(report.contains("\tBlock type: ID #251 (null // null)\n\tBlock location: " + info.spawnX + ",200," + info.spawnZ + "\n"));
			assertTrue(report.contains("-- Server Level 0 --\n"));
			assertTrue(report.contains("\tLevel name: world\n\tLevel generator: ID 00 - default, ver 1. Features enabled: true\n\tLevel spawn location: (" + info.spawnX + "," + info.spawnY + "," + info.spawnZ + ")\n"));
		} finally {
			Block.blocksById[251] = null;
		}
	}

	@Test
	public void snooperScreenListsTheClientsAndTheServersValues() {
		// Showing the screen once fills keyList and valueList in parallel. Client keys start with
		// "C " and server keys with "S ", and each value is read at the index of its key.
		SnooperScreen screen = new SnooperScreen(null, minecraft.gameSettings);
		minecraft.displayGuiScreen(screen);
		minecraft.displayGuiScreen(null);
		assertEquals("1.4.6", screen.valueList.get(screen.keyList.indexOf("C version")));
		assertEquals("1", screen.valueList.get(screen.keyList.indexOf("S players_current")));
		assertTrue(screen.keyList.contains("S os_name"));
		assertEquals("Done", ((ButtonWidget) screen.buttonList.get(1)).label);
	}

	/**
	 * Returns the names in the same order as the results. Raw lists are kept to match the
	 * profiler's return type.
	 */
	static List names(List results) {
		List names = new ArrayList();
		for(Object result : results) {
			names.add(((ProfilerResult)result).name);
		}
		return names;
	}

	@Test
	public void worldSectionsDescribeModeTimeSeedAndFormat() throws Exception {
		WorldInfo info = new WorldInfo(new WorldSettings(-42L, GameType.CREATIVE, true, true, ChunkProviderSettings.FLAT), "w");
		info.gameTime = 24000L;
		info.dayTime = 6000L;
		info.saveVersion = 19133;
		// CREATIVE shows as ID 1. The second true flag shows as Hardcore, while Cheats reads
		// false.
		assertEquals("Game mode: creative (ID 1). Hardcore: true. Cheats: false", new GameModeInfo(info).call());
		assertEquals("24000 game time, 6000 day time", new WorldTimeInfo(info).call());
		assertEquals("-42", new WorldNameInfo(info).call());
		// The save version is printed as five zero-padded hex digits. 19133 is 0x04ABD and is
		// labelled Anvil, 19132 is 0x04ABC and is labelled McRegion, and any other value, such as
		// 7, is labelled Unknown?.
		assertEquals("0x04ABD - Anvil", new ServerVersionInfo(info).call());
		info.saveVersion = 19132;
		assertEquals("0x04ABC - McRegion", new ServerVersionInfo(info).call());
		info.saveVersion = 7;
		assertEquals("0x00007 - Unknown?", new ServerVersionInfo(info).call());

		DataBuffer data = new DataBuffer();
		data.details = ChunkProviderSettings.FLAT;
		data.featuresEnabled = true;
		// The generator line gives a two-digit id, the name, the version and the features flag,
		// all read from the buffer's fields.
		assertEquals("ID 01 - flat, ver 0. Features enabled: true", new InfoTask(data).call());
		data.details = ChunkProviderSettings.DEFAULT;
		data.featuresEnabled = false;
		assertEquals("ID 00 - default, ver 1. Features enabled: false", new InfoTask(data).call());
		data.identifier = "later";
		assertEquals("later", new IdTask(data).call());
	}

	@Test
	public void blockSectionFallsBackToTheBareId() throws Exception {
		// Id 1 resolves to stone's name and class. An unregistered id (250), a negative id (-1)
		// and one past the table (5000) all fall back to the bare "ID #n" without throwing.
		String stone = (String)new BlockDebugInfo(null, 1).call();
		assertTrue(stone, stone.startsWith("ID #1 (" + Block.stoneBlock.getUnlocalizedName() + " // unnamed."));
		assertEquals("ID #250", new BlockDebugInfo(null, 250).call());
		assertEquals("ID #-1", new BlockDebugInfo(null, -1).call());
		assertEquals("ID #5000", new BlockDebugInfo(null, 5000).call());
	}

	@Test
	public void memoryAndJvmSectionsCount() throws Exception {
		// A fresh thread is used because the box pool is expected to start empty there, so exactly
		// 20000 boxes are counted. 20000 boxes at 56 bytes each is 1120000 bytes, and dividing by
		// 1048576 gives 1 MB. The one-element array carries the result out, and join makes it
		// visible.
		final Object[] line = new Object[1];
		Thread thread = new Thread() {
			@Override
			public void run() {
				for(int i = 0; i < 20000; i++) {
					AxisAlignedBB.getPool().obtain(0, 0, 0, 1, 1, 1);
				}
				line[0] = new MemoryReport(null).call();
			}
		};
		thread.start();
		thread.join();
		assertEquals("20000 (1120000 bytes; 1 MB) allocated, 20000 (1120000 bytes; 1 MB) used", line[0]);

		// The line must read "N total; args". It is empty exactly when N is 0, and otherwise lists
		// N space-separated arguments, each starting with -X.
		Matcher args = Pattern.compile("(\\d+) total; (.*)").matcher((String)new JvmArgsReport(null).call());
		assertTrue(args.matches());
		int count = Integer.parseInt(args.group(1));
		assertEquals(count == 0, args.group(2).isEmpty());
		if(count > 0) {
			String[] listed = args.group(2).split(" ");
			assertEquals(count, listed.length);
			for(String arg : listed) {
				assertTrue(arg, arg.startsWith("-X"));
			}
		}
	}

	@Test
	public void profilerSharesSectionsAmongDirectChildren() throws InterruptedException {
		Profiler profiler = new Profiler();
		// Before recording is switched on, startSection records nothing, so no data exists for
		// root.
		profiler.startSection("root");
		assertNull(profiler.getProfilingData("root"));
		profiler.recording = true;
		profiler.startSection("root");
		profiler.startSection("tick");
		profiler.startSection("ai");
		assertEquals("root.tick.ai", profiler.getCurrentSection());
		// The sleeps give each section measurable time, so every share is above zero.
		// switchSection ends ai's sibling level and opens render under root.
		Thread.sleep(2L);
		profiler.endSection();
		profiler.switchSection("render");
		assertEquals("root.render", profiler.getCurrentSection());
		Thread.sleep(2L);
		profiler.endSection();
		Thread.sleep(2L);
		profiler.endSection();
		// After the last endSection no section is open, and the current name falls back to
		// "[UNKNOWN]".
		assertEquals("[UNKNOWN]", profiler.getCurrentSection());

		// The first entry is a header named "root." at 100%. The rest are the direct children tick
		// and render plus "unspecified" for time spent in root itself, and together they add up to
		// 100 within 0.01. ai is a grandchild, so it shows up only under root.tick.
		List root = profiler.getProfilingData("root");
		ProfilerResult header = (ProfilerResult)root.get(0);
		assertEquals("root.", header.name);
		assertEquals(100D, header.sectionPercent, 0D);
		List names = names(root.subList(1, root.size()));
		assertEquals(3, names.size());
		assertTrue(names.contains("tick"));
		assertTrue(names.contains("render"));
		assertTrue(names.contains("unspecified"));
		double total = 0D;
		for(Object result : root.subList(1, root.size())) {
			total += ((ProfilerResult)result).sectionPercent;
		}
		assertEquals(100D, total, 0.01D);
		assertEquals("ai", ((ProfilerResult)profiler.getProfilingData("root.tick").get(1)).name);

		// With defaultEnabled off, the data shrinks to one entry named root. Starting and ending a
		// section afterwards must still not throw.
		profiler.defaultEnabled = false;
		List disabled = profiler.getProfilingData("root");
		assertEquals(1, disabled.size());
		assertEquals("root", ((ProfilerResult)disabled.get(0)).name);
		profiler.startSection("x");
		profiler.endSection();
	}

	@Test
	public void statCountersHandOutPendingCountsOnce() {
		StatCounter counter = new StatCounter("test", 9001);
		StatCounter later = null;
		try {
			// Two adds to id 9001 let consume succeed twice, and the third consume fails. The add
			// to id 9002 never reaches this counter.
			StatCounter.addPending(9001);
			StatCounter.addPending(9001);
			StatCounter.addPending(9002);
			StatCounter.setActive(9002, true);
			assertTrue(counter.consume());
			assertTrue(counter.consume());
			assertFalse(counter.consume());
			assertEquals(0, counter.pending);
			StatCounter.setActive(9001, true);
			assertTrue(counter.active);

			// While a second counter shares id 9001, it receives the add and the first counter
			// does not: counter.pending reads 1, not 2, after the later add.
			later = new StatCounter("later", 9001);
			StatCounter.addPending(9001);
			assertEquals(1, later.pending);
			StatCounter.instances.remove(later);
			// After later is removed from instances, rebuildRegistry maps 9001 back to counter, so
			// the next add reaches it.
			StatCounter.rebuildRegistry();
			StatCounter.addPending(9001);
			assertEquals(1, counter.pending);
			StatCounter.resetAll();
			assertEquals(0, counter.pending);
			assertFalse(counter.active);
		} finally {
			// Removes both counters and the 9001 registry entry so this static state does not leak
			// into other tests. remove(null) covers the case where later was never created.
			StatCounter.instances.remove(counter);
			StatCounter.instances.remove(later);
			StatCounter.registry.remove(9001);
		}
	}
}
