// Stand-in for the host game's class SpawnObjectPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Spawns a non-living entity of the given object type. The position is in 1/32 block fixed point;
 * data is type specific (for instance the shooter's id), and the accel values go with nonzero
 * data.
 */
public class SpawnObjectPacket extends Packet {

    public int entityId;
    public int fixedX;
    public int fixedY;
    public int fixedZ;
    public int accelX;
    public int accelY;
    public int accelZ;
    public int type;
    public int data;
    /** The entity's kind, as the entity registry names it, and a dropped item's stack (held, not written). */
    public String name;
    public ItemStack item;

    public SpawnObjectPacket() {
    }

    public SpawnObjectPacket(Entity entity, int type) {
        this(entity, type, 0);
    }

    public SpawnObjectPacket(Entity entity, int type, int data) {
        this.entityId = entity.entityId;
        this.fixedX = MathHelper.floorDouble(entity.posX * 32.0D);
        this.fixedY = MathHelper.floorDouble(entity.posY * 32.0D);
        this.fixedZ = MathHelper.floorDouble(entity.posZ * 32.0D);
        this.type = type;
        this.data = data;
        this.name = EntityRegistry.getNameForClass(entity.getClass());
        this.item = entity instanceof DroppedItemEntity ? ((DroppedItemEntity) entity).getItemStack() : null;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.type = stream.readByte();
        this.fixedX = stream.readInt();
        this.fixedY = stream.readInt();
        this.fixedZ = stream.readInt();
        this.data = stream.readInt();

        if (this.data > 0) {
            this.accelX = stream.readShort();
            this.accelY = stream.readShort();
            this.accelZ = stream.readShort();
        }

        this.name = readString(stream, 64);
        this.item = readItemStack(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeByte(this.type);
        stream.writeInt(this.fixedX);
        stream.writeInt(this.fixedY);
        stream.writeInt(this.fixedZ);
        stream.writeInt(this.data);

        if (this.data > 0) {
            stream.writeShort(this.accelX);
            stream.writeShort(this.accelY);
            stream.writeShort(this.accelZ);
        }

        writeString(this.name != null ? this.name : "", stream);
        writeItemStack(this.item, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return this.data > 0 ? 27 : 21;
    }
}
