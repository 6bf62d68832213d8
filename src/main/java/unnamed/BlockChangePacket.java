/*
 * Carries one block's id and metadata at a coordinate. The World constructor reads both from the
 * world at that position. Read and write must keep the same field order: int x, one byte y, int z,
 * short id, one byte data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BlockChangePacket extends Packet {
    public int blockX;
    public int blockY;
    public int blockZ;
    public int blockId;
    public int blockData;

    public BlockChangePacket() {
        this.isChunkDataPacket = true;
    }

    public BlockChangePacket(int x, int y, int z, World blockReader) {
        this.isChunkDataPacket = true;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.blockId = blockReader.getBlockId(x, y, z);
        this.blockData = blockReader.getBlockMetadata(x, y, z);
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.blockX = dis.readInt();
        // Y travels as one unsigned byte, so read() gives 0..255 and write() keeps only the low 8
        // bits.
        this.blockY = dis.read();
        this.blockZ = dis.readInt();
        // readShort is signed, so an id above 32767 comes back negative.
        this.blockId = dis.readShort();
        this.blockData = dis.read();
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.blockX);
        dos.write(this.blockY);
        dos.writeInt(this.blockZ);
        dos.writeShort(this.blockId);
        dos.write(this.blockData);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 11;
    }
}
