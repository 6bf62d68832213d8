// Stand-in for the host game's class HandshakePacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The first packet a client sends a server: the name of its player.
 */
public class HandshakePacket extends Packet {

    public String username;

    public HandshakePacket() {
    }

    public HandshakePacket(String username) {
        this.username = username;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.username = readString(stream, 16);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        writeString(this.username, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 2 + this.username.length() * 2;
    }
}
