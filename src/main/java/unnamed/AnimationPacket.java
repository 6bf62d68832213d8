/*
 * Carries an entity id and a one-byte animation code, sent as a 4-byte int and then a byte, and
 * passes itself to the matching PacketHandler.handle overload.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AnimationPacket extends Packet {
    public int entityId;
    public byte animationType;

    public AnimationPacket() {}

    public AnimationPacket(int entityId, AnimationType animationType) {
        this.entityId = entityId;
        // Only the low 8 bits of the id survive the byte cast, so an id of 200 is stored as -56
        // and reads back as -56.
        this.animationType = (byte)(animationType.getId() & 0xFF);
    }

    public AnimationPacket(Entity entity, int animationType) {
        this.entityId = entity.entityId;
        this.animationType = (byte) animationType;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        entityId = stream.readInt();
        animationType = stream.readByte();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(entityId);
        stream.writeByte(animationType);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 4 + 1;
    }
}
