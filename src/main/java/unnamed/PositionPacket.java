/*
 * Holds one integer position. Any two position packets match as the same target, and the packet is
 * not urgent.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Three ints sent X, Y, Z. Each is 4 big-endian bytes, so getPacketSize is 3 × 4 = 12.
 */
public class PositionPacket extends Packet {
    public int posX;
    public int posY;
    public int posZ;

    public PositionPacket() {}

    public PositionPacket(int x, int y, int z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // The reads must mirror writePacketData, X then Y then Z, or the axes swap.
        posX = stream.readInt();
        posY = stream.readInt();
        posZ = stream.readInt();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(posX);
        stream.writeInt(posY);
        stream.writeInt(posZ);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 12;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Coordinates are not compared, so a packet at 1, 2, 3 matches one at 4, 5, 6.
        return true;
    }

    @Override
    public boolean isUrgent() {
        return false;
    }
}
