// Stand-in for the host game's class MultiBlockChangePacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Several block changes in one chunk. Each position packs x (bits 12-15), z (bits 8-11) and y
 * (bits 0-7) within the chunk, as ChunkWatcher records them; id and metadata are read from the
 * world when the packet is built.
 */
public class MultiBlockChangePacket extends Packet {

    public int chunkX;
    public int chunkZ;
    public short[] positions;
    public int[] blockIds;
    public int[] metadata;

    public MultiBlockChangePacket() {
        this.isChunkDataPacket = true;
    }

    public MultiBlockChangePacket(int chunkX, int chunkZ, short[] changedPositions, int count, World world) {
        this.isChunkDataPacket = true;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.positions = new short[count];
        this.blockIds = new int[count];
        this.metadata = new int[count];

        for (int i = 0; i < count; ++i) {
            short position = changedPositions[i];
            int x = chunkX * 16 + (position >> 12 & 15);
            int y = position & 255;
            int z = chunkZ * 16 + (position >> 8 & 15);
            this.positions[i] = position;
            this.blockIds[i] = world.getBlockId(x, y, z);
            this.metadata[i] = world.getBlockMetadata(x, y, z);
        }
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.chunkX = stream.readInt();
        this.chunkZ = stream.readInt();
        int count = stream.readShort() & 0xFFFF;
        this.positions = new short[count];
        this.blockIds = new int[count];
        this.metadata = new int[count];

        for (int i = 0; i < count; ++i) {
            this.positions[i] = stream.readShort();
            this.blockIds[i] = stream.readShort();
            this.metadata[i] = stream.readByte();
        }
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.chunkX);
        stream.writeInt(this.chunkZ);
        stream.writeShort(this.positions.length);

        for (int i = 0; i < this.positions.length; ++i) {
            stream.writeShort(this.positions[i]);
            stream.writeShort(this.blockIds[i]);
            stream.writeByte(this.metadata[i]);
        }
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 10 + this.positions.length * 5;
    }
}
