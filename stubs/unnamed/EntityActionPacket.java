// Stand-in for the host game's class EntityActionPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An action of the sending player: 1/2 sneaking starts/stops, 4/5 sprinting starts/stops.
 */
public class EntityActionPacket extends Packet {

    public int entityId;
    public int action;

    public EntityActionPacket() {
    }

    public EntityActionPacket(Entity entity, int action) {
        this.entityId = entity.entityId;
        this.action = action;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.action = stream.readByte();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeByte(this.action);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 5;
    }
}
