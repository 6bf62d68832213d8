/*
 * Describes one window slot: window id, slot, mode, damage, count, then an item stack. The wire
 * order differs from the constructor's parameter order, so match fields by name when changing
 * either side.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketSetItem extends Packet {

    public int windowId;
    public int slot;
    public int mode;
    public short damage;
    public ItemStack item;
    public int count;

    public PacketSetItem() {
    }

    /**
     * The parameter order is count, item, damage, but the wire order is damage, count, item.
     */
    public PacketSetItem(int windowId, int slot, int mode, int count, ItemStack item, short damage) {
        this.windowId = windowId;
        this.slot = slot;
        this.mode = mode;
        this.item = item;
        this.damage = damage;
        this.count = count;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // Byte fields are read signed: a window id of 200 comes back as -56.
        this.windowId = stream.readByte();
        this.slot = stream.readShort();
        this.mode = stream.readByte();
        this.damage = stream.readShort();
        this.count = stream.readByte();
        this.item = readItemStack(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(this.windowId);
        stream.writeShort(this.slot);
        stream.writeByte(this.mode);
        stream.writeShort(this.damage);
        stream.writeByte(this.count);
        writeItemStack(this.item, stream);
    }

    @Override
    public int getPacketSize() {
        // A fixed value that does not depend on the item stack.
        return 11;
    }
}
