// Stand-in for the host game's class BedPositionPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The entity is in the bed at block x, y, z.
 */
public class BedPositionPacket extends Packet {

    public int entityId;
    public int state;
    public int x;
    public int y;
    public int z;

    public BedPositionPacket() {
    }

    public BedPositionPacket(Entity entity, int state, int x, int y, int z) {
        this.entityId = entity.entityId;
        this.state = state;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.state = stream.readByte();
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeByte(this.state);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 17;
    }
}
