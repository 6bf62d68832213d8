// Stand-in for the host game's class SpawnMobPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Spawns a living entity at its position (1/32 block fixed point) and angles (1/256 turns).
 */
public class SpawnMobPacket extends Packet {

    public int entityId;
    public int x;
    public int y;
    public int z;
    public byte yaw;
    public byte pitch;

    public SpawnMobPacket() {
    }

    public SpawnMobPacket(EntityLivingBase entity) {
        this.entityId = entity.entityId;
        this.x = MathHelper.floorDouble(entity.posX * 32.0D);
        this.y = MathHelper.floorDouble(entity.posY * 32.0D);
        this.z = MathHelper.floorDouble(entity.posZ * 32.0D);
        this.yaw = (byte) (int) (entity.rotationYaw * 256.0F / 360.0F);
        this.pitch = (byte) (int) (entity.rotationPitch * 256.0F / 360.0F);
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.yaw = stream.readByte();
        this.pitch = stream.readByte();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeByte(this.yaw);
        stream.writeByte(this.pitch);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 18;
    }
}
