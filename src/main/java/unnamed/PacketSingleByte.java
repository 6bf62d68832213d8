/*
 * Carries one integer as a single signed byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketSingleByte extends Packet {

    public int value;

    public PacketSingleByte() {
    }

    public PacketSingleByte(int value) {
        this.value = value;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // Sign-extended on read: 255 is written as 0xFF and comes back as -1.
        this.value = stream.readByte();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.value);
    }

    @Override
    public int getPacketSize() {
        // One byte on the wire.
        return 1;
    }
}
