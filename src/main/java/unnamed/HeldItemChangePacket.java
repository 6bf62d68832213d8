/*
 * Sends the selected slot as one short, 2 bytes, and reports itself as replaceable.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HeldItemChangePacket extends Packet {
    public int slot;

    public HeldItemChangePacket() {}

    public HeldItemChangePacket(int slot) {
        this.slot = slot;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // The short is sign-extended, so slots stay within -32768 to 32767.
        slot = stream.readShort();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeShort(slot);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 2;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Every other packet of this kind matches, since the slot is not compared.
        return true;
    }
}
