// Stand-in for the host game's class UseEntityPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player uses (action 0) or attacks (action 1) the target entity.
 */
public class UseEntityPacket extends Packet {

    public int playerId;
    public int targetId;
    public int action;

    public UseEntityPacket() {
    }

    public UseEntityPacket(int playerId, int targetId, int action) {
        this.playerId = playerId;
        this.targetId = targetId;
        this.action = action;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.playerId = stream.readInt();
        this.targetId = stream.readInt();
        this.action = stream.readByte();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.playerId);
        stream.writeInt(this.targetId);
        stream.writeByte(this.action);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 9;
    }
}
