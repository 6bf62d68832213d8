/*
 * Links one entity to a holder entity by id and sends the two ints as 8 bytes, with -1 standing
 * for no holder.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AttachEntityPacket extends Packet {
    public int entityId;
    public int holderEntityId;

    public AttachEntityPacket() {}

    public AttachEntityPacket(Entity entity, Entity holder) {
        entityId = entity.entityId;
        // A null holder is encoded as -1 rather than dereferenced.
        holderEntityId = holder != null ? holder.entityId : -1;
    }

    @Override
    public int getPacketSize() {
        return 8;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        entityId = stream.readInt();
        holderEntityId = stream.readInt();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(entityId);
        stream.writeInt(holderEntityId);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // The unchecked cast means only another AttachEntityPacket may be passed. The holder id is
        // ignored, so two packets for the same entity match.
        return ((AttachEntityPacket) packet).entityId == entityId;
    }
}
