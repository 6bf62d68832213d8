// Stand-in for the host game's class ProgressBarPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A property of the open window (a furnace's cook and burn times, an anvil's cost) for the
 * client's copy of the window.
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

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 5;
    }
}
