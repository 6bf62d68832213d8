/*
 * Reports whether one window slot is active, as a window-id byte, a slot short and a flag byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketSlotState extends Packet {

    public int windowId;
    public short slot;
    public boolean active;

    public PacketSlotState() {
    }

    public PacketSlotState(int windowId, short slot, boolean active) {
        this.windowId = windowId;
        this.slot = slot;
        this.active = active;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        this.windowId = stream.readByte();
        this.slot = stream.readShort();
        // Any nonzero byte reads as true. The write side sends only 1 or 0.
        this.active = stream.readByte() != 0;
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.windowId);
        stream.writeShort(this.slot);
        stream.writeByte(this.active ? 1 : 0);
    }

    @Override
    public int getPacketSize() {
        // 1 + 2 + 1 bytes written.
        return 4;
    }
}
