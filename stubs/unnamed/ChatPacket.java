// Stand-in for the host game's class ChatPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChatPacket extends Packet {

    public String message;

    public ChatPacket() {
    }

    public ChatPacket(String message) {
        this.message = message;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.message = readString(stream, Short.MAX_VALUE);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(this.message, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 2 + this.message.length() * 2;
    }

    /**
     * Chat needs no world, so it is handled as it arrives.
     */
    public boolean canProcessAsync() {
        return true;
    }
}
