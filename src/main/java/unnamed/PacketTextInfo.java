/*
 * Carries a window id, a slot, a title and a type. The three numbers are masked with 255, so each
 * travels as one byte in the range 0 to 255.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketTextInfo extends Packet {

    public int windowId;
    public int slot;
    public String title;
    public int type;

    public PacketTextInfo() {
    }

    public PacketTextInfo(int windowId, int slot, String title, int type) {
        this.windowId = windowId;
        this.slot = slot;
        this.title = title;
        this.type = type;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // The mask turns the signed byte back into 0 to 255, so 0xC8 reads as 200, not -56.
        this.windowId = stream.readByte() & 255;
        this.slot = stream.readByte() & 255;
        this.title = readString(stream, 32);
        this.type = stream.readByte() & 255;
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        // Values over 255 keep only the low byte: 300 & 255 = 44.
        stream.writeByte(this.windowId & 255);
        stream.writeByte(this.slot & 255);
        this.writeString(this.title, stream);
        stream.writeByte(this.type & 255);
    }

    @Override
    public int getPacketSize() {
        // Three number bytes plus the title's character count.
        return 3 + this.title.length();
    }
}
