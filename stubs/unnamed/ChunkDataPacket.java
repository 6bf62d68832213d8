// Stand-in for the host game's class ChunkDataPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Names a chunk and which of its 16-block sections changed, and carries copies of those
 * sections (held, not written: the link it goes over is in memory); full with no sections tells
 * the client to drop the chunk.
 */
public class ChunkDataPacket extends Packet {

    public int chunkX;
    public int chunkZ;
    public boolean full;
    public int sectionMask;
    public ChunkSection[] sections;

    public ChunkDataPacket() {
        this.isChunkDataPacket = true;
    }

    public ChunkDataPacket(Chunk chunk, boolean full, int sectionMask) {
        this.isChunkDataPacket = true;
        this.chunkX = chunk.chunkX;
        this.chunkZ = chunk.chunkZ;
        this.full = full;
        this.sectionMask = sectionMask;
        this.sections = copySections(chunk, sectionMask);
    }

    /**
     * Copies of the chunk's sections in the mask, null for the others and for empty ones.
     */
    static ChunkSection[] copySections(Chunk chunk, int sectionMask) {
        ChunkSection[] copies = new ChunkSection[16];

        for (int i = 0; i < copies.length; ++i) {
            ChunkSection section = chunk.sections[i];

            if ((sectionMask & 1 << i) != 0 && section != null) {
                copies[i] = new ChunkSection(section.getYBase(), false);
                copies[i].setBlockIds((byte[]) section.getBlockIds().clone());
                copies[i].setHighBlockIds(copy(section.getHighBlockIds()));
                copies[i].setExtendedDataArray(copy(section.getExtendedDataArray()));
                copies[i].setBlockLightArray(copy(section.getBlockLightArray()));
                copies[i].setSkyLightArray(copy(section.getSkyLightArray()));
                copies[i].recalculateCounts();
            }
        }

        return copies;
    }

    private static NibbleArray copy(NibbleArray array) {
        return array == null ? null : new NibbleArray((byte[]) array.data.clone(), 4);
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.chunkX = stream.readInt();
        this.chunkZ = stream.readInt();
        this.full = stream.readBoolean();
        this.sectionMask = stream.readShort() & 0xFFFF;
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.chunkX);
        stream.writeInt(this.chunkZ);
        stream.writeBoolean(this.full);
        stream.writeShort(this.sectionMask);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 11;
    }
}
