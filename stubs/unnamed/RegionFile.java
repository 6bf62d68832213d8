// Stand-in for the host game's class RegionFile: only the members this project calls.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Keeps the chunk data of one region (32 x 32 chunks) in memory.
 */
public class RegionFile {
    private final File file;
    private final byte[][] chunkData = new byte[1024][];

    public RegionFile(File file) {
        this.file = file;
    }

    public synchronized DataInputStream getChunkInputStream(int x, int z) {
        byte[] data = chunkData[x + z * 32];
        if (data == null) {
            return null;
        }
        return new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream getChunkOutputStream(int x, int z) {
        return new DataOutputStream(new RegionChunkOutputStream(this, x, z));
    }

    protected synchronized void write(int x, int z, byte[] data, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, length);
        chunkData[x + z * 32] = copy;
    }

    public void close() throws IOException {
    }
}
