// Stand-in for the host game's class ChunkBulkPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Names several whole chunks at once, with copies of their sections as ChunkDataPacket holds
 * them.
 */
public class ChunkBulkPacket extends Packet {

    public int[] chunkX;
    public int[] chunkZ;
    public ChunkSection[][] sections;

    public ChunkBulkPacket() {
        this.isChunkDataPacket = true;
    }

    public ChunkBulkPacket(List chunks) {
        this.isChunkDataPacket = true;
        int count = chunks.size();
        this.chunkX = new int[count];
        this.chunkZ = new int[count];
        this.sections = new ChunkSection[count][];

        for (int i = 0; i < count; ++i) {
            Chunk chunk = (Chunk) chunks.get(i);
            this.chunkX[i] = chunk.chunkX;
            this.chunkZ[i] = chunk.chunkZ;
            this.sections[i] = ChunkDataPacket.copySections(chunk, 0xFFFF);
        }
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        int count = stream.readShort();
        this.chunkX = new int[count];
        this.chunkZ = new int[count];
        this.sections = new ChunkSection[count][];

        for (int i = 0; i < count; ++i) {
            this.chunkX[i] = stream.readInt();
            this.chunkZ[i] = stream.readInt();
            this.sections[i] = ChunkDataPacket.readSections(stream);
        }
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeShort(this.chunkX.length);

        for (int i = 0; i < this.chunkX.length; ++i) {
            stream.writeInt(this.chunkX[i]);
            stream.writeInt(this.chunkZ[i]);
            ChunkDataPacket.writeSections(stream, this.sections[i]);
        }
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 2 + this.chunkX.length * 8;
    }
}
