/*
 * Buffers one chunk's bytes in memory and, when closed, hands them to its RegionFile with the
 * coordinates it was created for.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

class RegionChunkOutputStream extends ByteArrayOutputStream {
    private int chunkX;
    private int chunkZ;
    final RegionFile regionFile;

    public RegionChunkOutputStream(RegionFile regionFile, int chunkX, int chunkZ) {
        super(8096);
        this.regionFile = regionFile;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    // Writes the buffered chunk data into the region file
    @Override
    public void close() {
        // Only the first count bytes of buf are valid, and nothing reaches the region file before
        // close.
        regionFile.write(chunkX, chunkZ, buf, count);
    }
}
