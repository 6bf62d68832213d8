// Stand-in for the host game's class RegionFile: only the members this project calls.
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * The chunks of one region (32 x 32 chunks) in one file of 4096-byte sectors. The first sector
 * holds each chunk's offset (its first sector, shifted left 8, plus its sector count), the second
 * its last write time in seconds. A chunk's sectors start with its length and compression type (2,
 * deflate), then the compressed data.
 */
public class RegionFile {
    private static final int SECTOR = 4096;
    private final File file;
    private RandomAccessFile data;
    private final int[] offsets = new int[1024];
    /** Whether each sector of the file holds nothing. */
    private boolean[] free;

    public RegionFile(File file) {
        this.file = file;
        try {
            data = new RandomAccessFile(file, "rw");
            if (data.length() < 2 * SECTOR) {
                data.seek(data.length());
                data.write(new byte[(int) (2 * SECTOR - data.length())]);
            }
            if (data.length() % SECTOR != 0) {
                data.seek(data.length());
                data.write(new byte[(int) (SECTOR - data.length() % SECTOR)]);
            }
            free = new boolean[(int) (data.length() / SECTOR)];
            for (int i = 2; i < free.length; ++i) {
                free[i] = true;
            }
            data.seek(0L);
            for (int i = 0; i < 1024; ++i) {
                offsets[i] = data.readInt();
                for (int sector = 0; offsets[i] != 0 && sector < (offsets[i] & 255); ++sector) {
                    if ((offsets[i] >> 8) + sector < free.length) {
                        free[(offsets[i] >> 8) + sector] = false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The chunk's data, or null when it was never written.
     */
    public synchronized DataInputStream getChunkInputStream(int x, int z) {
        int offset = offsets[x + z * 32];
        if (offset == 0) {
            return null;
        }
        try {
            data.seek((long) (offset >> 8) * SECTOR);
            int length = data.readInt();
            if (length <= 1 || length > (offset & 255) * SECTOR) {
                return null;
            }
            data.readByte();
            byte[] compressed = new byte[length - 1];
            data.readFully(compressed);
            return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(compressed))));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A stream that writes the chunk, compressed, when it is closed.
     */
    public DataOutputStream getChunkOutputStream(int x, int z) {
        return new DataOutputStream(new DeflaterOutputStream(new RegionChunkOutputStream(this, x, z)));
    }

    /**
     * Writes the compressed chunk in place when it still fits its sectors, else in the first free
     * run of sectors large enough, else at the end of the file.
     */
    protected synchronized void write(int x, int z, byte[] chunk, int length) {
        try {
            int index = x + z * 32;
            int sectors = (length + 5) / SECTOR + 1;
            int start = offsets[index] >> 8;
            if (offsets[index] == 0 || (offsets[index] & 255) != sectors) {
                for (int i = 0; offsets[index] != 0 && i < (offsets[index] & 255); ++i) {
                    free[start + i] = true;
                }
                start = findFree(sectors);
                for (int i = 0; i < sectors; ++i) {
                    free[start + i] = false;
                }
            }
            data.seek((long) start * SECTOR);
            data.writeInt(length + 1);
            data.writeByte(2);
            data.write(chunk, 0, length);
            data.write(new byte[sectors * SECTOR - length - 5]);
            offsets[index] = start << 8 | sectors;
            data.seek(index * 4L);
            data.writeInt(offsets[index]);
            data.seek(SECTOR + index * 4L);
            data.writeInt((int) (System.currentTimeMillis() / 1000L));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int findFree(int sectors) {
        for (int start = 2; start + sectors <= free.length; ++start) {
            int run = 0;
            while (run < sectors && free[start + run]) {
                ++run;
            }
            if (run == sectors) {
                return start;
            }
        }
        boolean[] grown = new boolean[free.length + sectors];
        System.arraycopy(free, 0, grown, 0, free.length);
        int start = free.length;
        for (int i = start; i < grown.length; ++i) {
            grown[i] = true;
        }
        free = grown;
        return start;
    }

    public synchronized void close() throws IOException {
        if (data != null) {
            data.close();
        }
    }
}
