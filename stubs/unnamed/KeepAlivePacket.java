// Stand-in for the host game's class KeepAlivePacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeepAlivePacket extends Packet {

    public int id;

    public KeepAlivePacket() {
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.id = stream.readInt();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.id);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 4;
    }
}
