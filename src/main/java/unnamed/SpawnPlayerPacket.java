/*
 * Announces a player entity with its id, name, fixed-point position and byte-packed yaw and pitch.
 * The Entity constructor reads the name and converts world coordinates. The plain constructor
 * leaves name null, and writePacketData then sends an empty string. Read and write follow the
 * order int id, string name, three ints, yaw byte, pitch byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SpawnPlayerPacket extends Packet {
    public int entityId;
    public int posX;
    public int posY;
    public int posZ;
    public byte yaw;
    public byte pitch;
    public String name;

    public SpawnPlayerPacket() {
    }

    public SpawnPlayerPacket(Entity entity) {
        this.entityId = entity.entityId;
        // The cast throws ClassCastException when the entity is not an EntityPlayer.
        this.name = ((EntityPlayer) entity).getUsername();
        // positions as fixed point in 1/32 block, angles in 1/256 turns
        this.posX = MathHelper.floorDouble(entity.posX * 32.0D);
        this.posY = MathHelper.floorDouble(entity.posY * 32.0D);
        this.posZ = MathHelper.floorDouble(entity.posZ * 32.0D);
        // A yaw of 90 gives 64, and 270 gives 192, which the byte cast stores as -64.
        this.yaw = (byte) (int) (entity.rotationYaw * 256.0F / 360.0F);
        this.pitch = (byte) (int) (entity.rotationPitch * 256.0F / 360.0F);
    }

    public SpawnPlayerPacket(int entityId, int x, int y, int z, byte yaw, byte pitch) {
        this.entityId = entityId;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.entityId = dis.readInt();
        this.name = readString(dis, 16);
        this.posX = dis.readInt();
        this.posY = dis.readInt();
        this.posZ = dis.readInt();
        // The byte cast turns 0..255 back into a signed value, so 192 reads as -64, the same as
        // the Entity constructor stores.
        this.yaw = (byte) dis.read();
        this.pitch = (byte) dis.read();
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.entityId);
        writeString(this.name != null ? this.name : "", dos);
        dos.writeInt(this.posX);
        dos.writeInt(this.posY);
        dos.writeInt(this.posZ);
        dos.write(this.yaw);
        dos.write(this.pitch);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 34;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        return ((SpawnPlayerPacket) packet).entityId == this.entityId;
    }
}
