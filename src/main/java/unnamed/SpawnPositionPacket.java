/*
 * Sends a spawn point as two ints, X then Z, with no Y value. Read and write keep that order, and
 * the size of 8 is the two 4-byte ints.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SpawnPositionPacket extends Packet {
    public int posX;
    public int posZ;

    public SpawnPositionPacket() {
    }

    public SpawnPositionPacket(int x, int z) {
        this.posX = x;
        this.posZ = z;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.posX = dis.readInt();
        this.posZ = dis.readInt();
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.posX);
        dos.writeInt(this.posZ);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 8;
    }
}
