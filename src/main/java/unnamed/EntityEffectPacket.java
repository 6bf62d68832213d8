/*
 * Sends one potion effect on an entity: entity id, effect id, amplifier and duration. The packet
 * is marked replaceable, and isSameTarget counts two packets as the same when both entity id and
 * effect id match.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntityEffectPacket extends Packet {
    public int entityId;
    public byte effectId;
    public byte amplifier;
    public short duration;

    public EntityEffectPacket() {
    }

    public EntityEffectPacket(int entityId, PotionEffect effect) {
        this.entityId = entityId;
        // The mask and byte cast keep the low 8 bits, so an id of 200 is stored as -56 and
        // readByte also returns -56.
        this.effectId = (byte) (effect.getPotionID() & 0xFF);
        this.amplifier = (byte) (effect.getAmplifier() & 0xFF);
        // The short cast wraps durations above 32767, so 40000 becomes -25536.
        this.duration = (short) effect.getDuration();
    }

    @Override
    public void readPacketData(DataInputStream is) throws IOException {
        this.entityId = is.readInt();
        this.effectId = is.readByte();
        this.amplifier = is.readByte();
        this.duration = is.readShort();
    }

    @Override
    public void writePacketData(DataOutputStream os) throws IOException {
        os.writeInt(this.entityId);
        os.writeByte(this.effectId);
        os.writeByte(this.amplifier);
        os.writeShort(this.duration);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 8;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // The cast assumes the other packet is an EntityEffectPacket; any other type throws
        // ClassCastException.
        EntityEffectPacket effectAddPacket = (EntityEffectPacket) packet;
        return effectAddPacket.entityId == this.entityId && effectAddPacket.effectId == this.effectId;
    }
}
