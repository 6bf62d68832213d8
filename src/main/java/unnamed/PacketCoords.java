/*
 * Sends two integers as one signed byte each. Only values from -128 to 127 survive a round trip:
 * 200 is written as byte 0xC8 and read back as -56.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketCoords extends Packet {

    public int x;
    public int y;

    public PacketCoords() {
    }

    public PacketCoords(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        this.x = stream.readByte();
        this.y = stream.readByte();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.x);
        stream.writeByte(this.y);
    }

    @Override
    public int getPacketSize() {
        // Matches the two single bytes written.
        return 2;
    }
}
