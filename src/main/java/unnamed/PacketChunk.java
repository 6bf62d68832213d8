/*
 * Carries a byte block tagged with two short coordinates. It is written as x, z, a two-byte length
 * and then the bytes, and read back in that order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketChunk extends Packet {

    public short x;
    public short z;
    public byte[] data;

    public PacketChunk() {
        this.isChunkDataPacket = true;
    }

    public PacketChunk(short x, short z, byte[] data) {
        this.isChunkDataPacket = true;
        this.x = x;
        this.z = z;
        this.data = data;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        this.x = stream.readShort();
        this.z = stream.readShort();
        // The length is read unsigned, so data up to 65535 bytes round-trips. The write side keeps
        // only the low 16 bits of data.length.
        this.data = new byte[stream.readUnsignedShort()];
        stream.readFully(this.data);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeShort(this.x);
        stream.writeShort(this.z);
        stream.writeShort(this.data.length);
        stream.write(this.data);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // Counts 2 + 2 coordinate bytes plus the data length.
        return 4 + this.data.length;
    }
}
