// Stand-in for the host game's class EntityEquipmentPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * What the entity holds or wears in one equipment slot.
 */
public class EntityEquipmentPacket extends Packet {

    public int entityId;
    public int slot;
    public ItemStack stack;

    public EntityEquipmentPacket() {
    }

    public EntityEquipmentPacket(int entityId, int slot, ItemStack stack) {
        this.entityId = entityId;
        this.slot = slot;
        this.stack = stack;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.slot = stream.readShort();
        this.stack = readItemStack(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeShort(this.slot);
        writeItemStack(this.stack, stream);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 8;
    }
}
