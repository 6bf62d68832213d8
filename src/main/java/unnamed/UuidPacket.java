/*
 * Sends two longs as 16 bytes, the high 64 bits first and then the low 64. The packet is urgent,
 * and any two such packets match as the same target.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UuidPacket extends Packet {
    public long mostSignificantBits;
    public long leastSignificantBits;

    public UuidPacket() {}

    public UuidPacket(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // The reads mirror writePacketData; swapping the two calls would exchange the halves.
        mostSignificantBits = stream.readLong();
        leastSignificantBits = stream.readLong();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeLong(mostSignificantBits);
        stream.writeLong(leastSignificantBits);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 16;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // The bits are not compared, so a packet with different values still matches.
        return true;
    }

    @Override
    public boolean isUrgent() {
        return true;
    }
}
