/*
 * Carries a chunk region header: chunk X and Z, a Y position, X and Z sizes and a data size, with
 * no data bytes of its own. Read and write must match the order int, short, int, byte, byte,
 * short; that is 14 bytes, as getPacketSize returns.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MapChunkPacket extends Packet {
    public int chunkX;
    public int posY;
    public int chunkZ;
    public int sizeX;
    public int sizeZ;
    public int dataSize;

    public MapChunkPacket() {
    }

    public MapChunkPacket(int x, int y, int z, int dataSize, int sizeX, int sizeZ) {
        this.chunkX = x;
        this.posY = y;
        this.chunkZ = z;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
        this.dataSize = dataSize;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.chunkX = dis.readInt();
        this.posY = dis.readShort();
        this.chunkZ = dis.readInt();
        // Each size is one unsigned byte (0..255), so a size of 256 is written as 0.
        this.sizeX = dis.read();
        this.sizeZ = dis.read();
        // only the low 12 bits are carried
        this.dataSize = dis.readShort() & 0xFFF;
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.chunkX);
        dos.writeShort(this.posY);
        dos.writeInt(this.chunkZ);
        dos.write(this.sizeX);
        dos.write(this.sizeZ);
        // The mask here matches the one on read, so a dataSize of 5000 (0x1388) is sent and read
        // back as 904 (0x388).
        dos.writeShort(this.dataSize & 0xFFF);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 14;
    }
}
