/*
 * Builds a compound holding every tag type and checks it survives gzip streams, compressed byte
 * arrays and plain files unchanged. Reads that meet a non-compound root, a corrupted array length
 * or an unknown type id must fail as IOException, and good bytes still read back. writeFileSafe
 * goes through a _tmp file, leaving that file behind when the target cannot be replaced. Typed
 * getters that meet the wrong tag wrap the ClassCastException in a crash report, and copy is
 * checked to be deep.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

/**
 * Named-tag trees through NbtIo's compressed, plain and safe writes, and NbtCompound's typed reads.
 */
public class NbtTest {

	static final File DIR = new File("target/nbt-test");

	/**
	 * The renamed entry stores a tag whose own name is other under the key renamed; it is later
	 * read back by the key.
	 */
	static NbtCompound everyType() {
		NbtCompound root = new NbtCompound();
		root.putByte("byte", (byte)-3);
		root.putShort("short", (short)-300);
		root.putInt("int", 70000);
		root.putLong("long", 1L << 40);
		root.putFloat("float", 1.5F);
		root.putDouble("double", -2.25D);
		root.putString("string", "h\u00e9llo");
		root.putByteArray("bytes", new byte[] {1, -2, 3});
		root.putIntArray("ints", new int[] {-1, 0, 1 << 20});
		root.putBoolean("flag", true);
		root.putTag("renamed", new IntTag("other", 5));
		NbtCompound inner = new NbtCompound();
		inner.putString("name", "inner");
		root.putCompound("inner", inner);
		ListTag list = new ListTag();
		for(int i = 0; i < 3; i++) {
			NbtCompound element = new NbtCompound();
			element.putInt("i", i);
			list.add(element);
		}
		root.putTag("list", list);
		root.putTag("empty", new ListTag());
		return root;
	}

	/**
	 * Compares the whole tree first, then reads each entry through its typed getter, so a failure
	 * names the type that broke.
	 */
	static void assertEveryType(NbtCompound written, NbtCompound read) {
		assertEquals(written, read);
		assertEquals(-3, read.getByte("byte"));
		assertEquals(-300, read.getShort("short"));
		assertEquals(70000, read.getInt("int"));
		assertEquals(1L << 40, read.getLong("long"));
		assertEquals(1.5F, read.getFloat("float"), 0F);
		assertEquals(-2.25D, read.getDouble("double"), 0D);
		assertEquals("h\u00e9llo", read.getString("string"));
		assertArrayEquals(new byte[] {1, -2, 3}, read.getByteArray("bytes"));
		assertArrayEquals(new int[] {-1, 0, 1 << 20}, read.getIntArray("ints"));
		assertTrue(read.getBoolean("flag"));
		assertEquals(5, read.getInt("renamed"));
		assertEquals("inner", read.getCompound("inner").getString("name"));
		assertEquals(3, read.getList("list").size());
		assertEquals(2, ((NbtCompound)read.getList("list").get(2)).getInt("i"));
		assertEquals(0, read.getList("empty").size());
	}

	/**
	 * Writes the root as a named tag without compression.
	 */
	static byte[] plain(NbtTag root) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		NbtTag.writeNamedTag(root, new DataOutputStream(bytes));
		return bytes.toByteArray();
	}

	static NbtCompound readPlain(byte[] bytes) throws IOException {
		return NbtIo.readRoot(new DataInputStream(new ByteArrayInputStream(bytes)));
	}

	@Test
	public void everyTagTypeSurvivesCompressedAndPlainRoundTrips() throws IOException {
		NbtCompound root = everyType();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NbtIo.writeCompressed(root, out);
		// Both the stream form and the byte-array form of the compressed write are read back.
		assertEveryType(root, NbtIo.readCompressed(new ByteArrayInputStream(out.toByteArray())));
		assertEveryType(root, NbtIo.readCompressedBytes(NbtIo.toCompressedBytes(root)));

		DIR.mkdirs();
		File file = new File(DIR, "plain.dat");
		NbtIo.writeFile(root, file);
		assertEveryType(root, NbtIo.readFile(file));
		file.delete();
		// A missing file reads as null rather than throwing.
		assertNull(NbtIo.readFile(file));
	}

	@Test
	public void rootThatIsNotACompoundIsRejected() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
		// A gzip-wrapped named int as root must be refused with this message.
		NbtTag.writeNamedTag(new IntTag("x", 1), data);
		data.close();
		try {
			NbtIo.readCompressedBytes(out.toByteArray());
			fail();
		} catch(IOException e) {
			assertEquals("Root tag must be a named compound tag", e.getMessage());
		}
	}

	@Test
	public void corruptTagsFailAsIoErrors() throws IOException {
		NbtCompound root = new NbtCompound();
		root.putByteArray("b", new byte[] {7, 7, 7, 7});
		root.putIntArray("i", new int[] {7});
		byte[] good = plain(root);
		for(int type : new int[] {7, 11}) {
			for(int length : new int[] {-1, Integer.MAX_VALUE}) {
				NbtCompound one = new NbtCompound();
				one.putTag("x", type == 7 ? new NbtByteArray("", new byte[4]) : new IntArrayTag("", new int[1]));
				byte[] bytes = plain(one);
				// Offset 7 is the array length: the root's type byte, two-byte name length and
				// empty name take bytes 0 to 2, the child's type byte sits at 3, its name length
				// at 4 and 5, x at 6.
				ByteBuffer.wrap(bytes).putInt(7, length);
				try {
					readPlain(bytes);
					fail(type + " " + length);
				} catch(IOException e) {
				}
			}
		}
		byte[] unknown = good.clone();
		// Byte 3 is the first child's type id, so this puts an unknown id in front of the byte
		// array.
		unknown[3] = 99;
		try {
			readPlain(unknown);
			fail();
		} catch(IOException e) {
		}
		// The unpatched bytes still read back equal, so the failures above come from the patched
		// bytes alone.
		assertEquals(root, readPlain(good));
	}

	@Test
	public void safeWriteReplacesTheFileThroughTmp() throws IOException {
		DIR.mkdirs();
		File file = new File(DIR, "level.dat");
		File tmp = new File(DIR, "level.dat_tmp");
		// An old file and a stale tmp file exist before the write; afterwards the file holds the
		// new tree and the tmp file is gone.
		Files.write(file.toPath(), new byte[] {1, 2, 3});
		Files.write(tmp.toPath(), new byte[] {9});
		NbtCompound root = everyType();
		NbtIo.writeFileSafe(root, file);
		assertEveryType(root, NbtIo.readFile(file));
		assertFalse(tmp.exists());

		File blocked = new File(DIR, "blocked");
		// The target is a non-empty directory, so deleting it fails, and the complete data is left
		// in blocked_tmp.
		new File(blocked, "child").mkdirs();
		try {
			NbtIo.writeFileSafe(root, blocked);
			fail();
		} catch(IOException e) {
			assertTrue(e.getMessage().startsWith("Failed to delete"));
		}
		assertEveryType(root, NbtIo.readFile(new File(DIR, "blocked_tmp")));
		new File(DIR, "blocked_tmp").delete();
		file.delete();
	}

	@Test
	public void wrongTypeReadThrowsACrashReport() throws Exception {
		NbtCompound root = new NbtCompound("parent");
		root.putString("name", "x");
		try {
			root.getInt("name");
			fail();
		} catch(ReportedException e) {
			assertEquals("Reading NBT data", e.getCrashReport().getDescription());
			assertTrue(e.getCause() instanceof ClassCastException);
		}
		root.putShort("name", (short)1);
		int thrown = 0;
		// With a short stored, eleven of the twelve typed reads throw, so exactly one getter reads
		// the short.
		for(int i = 0; i < 12; i++) {
			try {
				switch(i) {
				case 0: root.getByte("name"); break;
				case 1: root.getShort("name"); break;
				case 2: root.getInt("name"); break;
				case 3: root.getLong("name"); break;
				case 4: root.getFloat("name"); break;
				case 5: root.getDouble("name"); break;
				case 6: root.getString("name"); break;
				case 7: root.getByteArray("name"); break;
				case 8: root.getIntArray("name"); break;
				case 9: root.getCompound("name"); break;
				case 10: root.getList("name"); break;
				default: root.getBoolean("name");
				}
			} catch(ReportedException e) {
				thrown++;
			}
		}
		assertEquals(11, thrown);
		root.putString("name", "x");
		assertEquals("STRING", new TagNameByKeyCallable(root, "name").call());
		assertEquals("INT", new TagNameByIdCallable(root, 3).call());
	}

	@Test
	public void copyIsDeepAndEqual() {
		NbtCompound root = everyType();
		// The copy is equal with the same hash; changing its arrays, a list element and the inner
		// compound must leave the original matching a fresh everyType.
		NbtCompound copy = (NbtCompound)root.copy();
		assertEquals(root, copy);
		assertEquals(root.hashCode(), copy.hashCode());
		copy.getByteArray("bytes")[0] = 100;
		copy.getIntArray("ints")[0] = 100;
		((NbtCompound)copy.getList("list").get(0)).putInt("i", 100);
		copy.getCompound("inner").putString("name", "changed");
		assertNotEquals(root, copy);
		assertEveryType(everyType(), root);
	}
}
