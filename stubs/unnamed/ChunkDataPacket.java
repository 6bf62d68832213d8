// Stand-in for the host game's class ChunkDataPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Names a chunk and which of its 16-block sections changed; full with no sections tells the
 * client to drop the chunk.
 */
public class ChunkDataPacket extends Packet {

    public int chunkX;
    public int chunkZ;
    public boolean full;
    public int sectionMask;

    public ChunkDataPacket() {
        this.isChunkDataPacket = true;
    }

    public ChunkDataPacket(Chunk chunk, boolean full, int sectionMask) {
        this.isChunkDataPacket = true;
        this.chunkX = chunk.chunkX;
        this.chunkZ = chunk.chunkZ;
        this.full = full;
        this.sectionMask = sectionMask;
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
