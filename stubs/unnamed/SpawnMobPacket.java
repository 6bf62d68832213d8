// Stand-in for the host game's class SpawnMobPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Spawns a living entity at its position (1/32 block fixed point) and angles (1/256 turns).
 */
public class SpawnMobPacket extends Packet {

    /** Id, position and angles, coded as a teleport codes them. */
    public PacketEntityTeleport position = new PacketEntityTeleport();
    /** The mob's kind, as the entity registry names it (held, not written). */
    public String name;

    public SpawnMobPacket() {
    }

    public SpawnMobPacket(EntityLivingBase entity) {
        this.position = new PacketEntityTeleport(entity.entityId, MathHelper.floorDouble(entity.posX * 32.0D), MathHelper.floorDouble(entity.posY * 32.0D), MathHelper.floorDouble(entity.posZ * 32.0D), (byte) (int) (entity.rotationYaw * 256.0F / 360.0F), (byte) (int) (entity.rotationPitch * 256.0F / 360.0F));
        this.name = EntityRegistry.getNameForClass(entity.getClass());
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.position.readPacketData(stream);
        this.name = readString(stream, 64);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        this.position.writePacketData(stream);
        writeString(this.name != null ? this.name : "", stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 18;
    }
}
