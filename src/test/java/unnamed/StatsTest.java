/*
 * Checks how StatsSyncher keeps per-player stats files in a directory: which unsent file it loads
 * when constructed, how mixed-case file names move to lower case, how saves keep the previous file
 * as a backup, and how the busy flag blocks a second fetch or save. RecordingStore keeps the maps
 * the syncher hands to apply and upload, so each test can compare them with the counts written to
 * disk. Directories come from StorageTest.clean, so every test starts from an empty folder.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * StatsSyncher's stats files: loading with fallbacks, name migration, safe saves and the busy rule.
 */
public class StatsTest {

	/**
	 * Stores the last map passed to apply and upload and still runs the parent behaviour, so a
	 * test sees both what was loaded from disk and what was sent.
	 */
	static class RecordingStore extends StatsStore {
		Map applied;
		Map uploaded;

		@Override
		public void apply(Map counts) {
			applied = counts;
			super.apply(counts);
		}

		@Override
		public void upload(Map counts) {
			uploaded = counts;
			super.upload(counts);
		}
	}

	static File dir(String name) {
		return StorageTest.clean(name);
	}

	static void write(File dir, String name, String text) throws IOException {
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	static String read(File dir, String name) throws IOException {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	static Map counts(String name, int value) {
		Map map = new HashMap();
		map.put(name, Integer.valueOf(value));
		return map;
	}

	/**
	 * Spins on the busy field itself, so it returns only once the background fetch or save started
	 * by the syncher has finished.
	 */
	static void waitIdle(StatsSyncher syncher) throws InterruptedException {
		while(syncher.busy) {
			Thread.sleep(1L);
		}
	}

	@Test
	public void unsentStatsLoadFromTheFirstFileLeft() throws IOException {
		// Loading falls back in the order .dat, .old, .tmp: each step deletes the file just used
		// and expects the next file's walk count, 1, then 2, then 3.
		File dir = dir("stats-test");
		write(dir, "stats_abc_unsent.dat", "abc;local;walk=1;");
		write(dir, "stats_abc_unsent.old", "abc;local;walk=2;");
		RecordingStore store = new RecordingStore();
		new StatsSyncher(new LocalizedName("abc", "abc"), store, dir);
		assertEquals(counts("walk", 1), store.applied);

		new File(dir, "stats_abc_unsent.dat").delete();
		write(dir, "stats_abc_unsent.tmp", "abc;local;walk=3;");
		store = new RecordingStore();
		new StatsSyncher(new LocalizedName("abc", "abc"), store, dir);
		assertEquals(counts("walk", 2), store.applied);

		new File(dir, "stats_abc_unsent.old").delete();
		store = new RecordingStore();
		new StatsSyncher(new LocalizedName("abc", "abc"), store, dir);
		assertEquals(counts("walk", 3), store.applied);
	}

	@Test
	public void mixedCaseFilesMoveToLowerCaseNames() throws IOException {
		// Only the unsent file is renamed to the lower-case name; the mixed-case .old is left
		// where it is and the lower-case .old that already exists keeps its own contents.
		File dir = dir("stats-case-test");
		write(dir, "stats_Abc_unsent.dat", "Abc;local;jump=4;");
		write(dir, "stats_Abc.old", "old");
		write(dir, "stats_abc.old", "kept");
		RecordingStore store = new RecordingStore();
		new StatsSyncher(new LocalizedName("Abc", "abc"), store, dir);
		assertEquals(counts("jump", 4), store.applied);
		assertFalse(new File(dir, "stats_Abc_unsent.dat").exists());
		assertTrue(new File(dir, "stats_abc_unsent.dat").exists());
		assertEquals("kept", read(dir, "stats_abc.old"));
		assertEquals("old", read(dir, "stats_Abc.old"));
	}

	@Test(timeout = 5000)
	public void savesKeepThePreviousFileAsBackup() throws Exception {
		File dir = dir("stats-save-test");
		RecordingStore store = new RecordingStore();
		StatsSyncher syncher = new StatsSyncher(new LocalizedName("abc", "abc"), store, dir);
		// A fresh directory has nothing to load, so apply is never called.
		assertNull(store.applied);
		// After two blocking saves the second file is the .dat and the first has moved to .old; no
		// .tmp and no sent-stats file may be left behind.
		syncher.saveBlocking(counts("walk", 1));
		syncher.saveBlocking(counts("walk", 2));
		assertEquals("abc;local;walk=2;", read(dir, "stats_abc_unsent.dat"));
		assertEquals("abc;local;walk=1;", read(dir, "stats_abc_unsent.old"));
		assertFalse(new File(dir, "stats_abc_unsent.tmp").exists());
		assertFalse(new File(dir, "stats_abc.dat").exists());

		waitIdle(syncher);
		// An asynchronous save writes the sent file stats_abc.dat; the first tick afterwards
		// uploads those counts, and a second tick must upload nothing.
		syncher.startSave(counts("mine", 5));
		waitIdle(syncher);
		assertEquals("abc;local;mine=5;", read(dir, "stats_abc.dat"));
		assertNull(store.uploaded);
		syncher.tick();
		assertEquals(counts("mine", 5), store.uploaded);
		store.uploaded = null;
		syncher.tick();
		assertNull(store.uploaded);
	}

	@Test
	public void onlyOneSyncRunsAtATime() throws Exception {
		StatsSyncher syncher = new StatsSyncher(new LocalizedName("abc", "abc"), new RecordingStore(), dir("stats-busy-test"));
		waitIdle(syncher);
		// A cleared busy flag is not enough for isIdle: it stays false until a run of ticks has
		// gone by, and 100 ticks are expected to reach it.
		assertFalse(syncher.isIdle());
		for(int i = 0; i < 100; i++) {
			syncher.tick();
		}
		assertTrue(syncher.isIdle());
		// With busy forced on, both startFetch and startSave must throw IllegalStateException, and
		// isIdle must report false.
		syncher.busy = true;
		try {
			syncher.startFetch();
			fail();
		} catch(IllegalStateException e) {
		}
		try {
			syncher.startSave(counts("walk", 1));
			fail();
		} catch(IllegalStateException e) {
		}
		assertFalse(syncher.isIdle());
	}
}
