// Stand-in for the host game's class KickPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A server sends a client away, saying why.
 */
public class KickPacket extends Packet {

    public String reason;

    public KickPacket() {
    }

    public KickPacket(String reason) {
        this.reason = reason;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.reason = readString(stream, 256);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(this.reason, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 2 + this.reason.length() * 2;
    }
}
