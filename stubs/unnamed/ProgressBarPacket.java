// Stand-in for the host game's window property packet: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A property of a window the server opened (an enchanting table's levels, an anvil's cost), as
 * the window's container sends it: the window id, the property's number and its value.
 */
public class ProgressBarPacket extends Packet {
    public int windowId;
    public int bar;
    public int value;

    public ProgressBarPacket() {
    }

    public ProgressBarPacket(int windowId, int bar, int value) {
        this.windowId = windowId;
        this.bar = bar;
        this.value = value;
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.windowId = stream.readByte();
        this.bar = stream.readShort();
        this.value = stream.readShort();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.windowId);
        stream.writeShort(this.bar);
        stream.writeShort(this.value);
    }

    public int getPacketSize() {
        return 5;
    }
}
