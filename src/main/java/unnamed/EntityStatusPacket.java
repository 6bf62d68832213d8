/*
 * Sends an entity id and a one-byte status code, 5 bytes in all. It reports itself as urgent and
 * replaceable, and it matches another status packet when the entity ids agree.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntityStatusPacket extends Packet {
    public int entityId;
    public byte status;

    public EntityStatusPacket() {}

    public EntityStatusPacket(int entityId, byte status) {
        this.entityId = entityId;
        this.status = status;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        entityId = stream.readInt();
        status = stream.readByte();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(entityId);
        stream.writeByte(status);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 4 + 1;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // The argument is cast unchecked, so only EntityStatusPacket instances may be passed. The
        // status byte plays no part in the match.
        return ((EntityStatusPacket) packet).entityId == entityId;
    }

    @Override
    public boolean isUrgent() {
        return true;
    }
}
