/*
 * Sends an entity id as an int and an effect id as one byte, 5 bytes in all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntityEffectPacket2 extends Packet {
    public int entityId;
    public int effectId;

    public EntityEffectPacket2() {}

    /**
     * The effect id is kept as an int here and narrowed only when written.
     */
    public EntityEffectPacket2(Entity entity, int effectId) {
        this.entityId = entity.entityId;
        this.effectId = effectId;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        entityId = stream.readInt();
        // readByte sign-extends, so only effect ids from -128 to 127 read back unchanged; 200
        // arrives as -56.
        effectId = stream.readByte();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(entityId);
        stream.writeByte(effectId);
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
