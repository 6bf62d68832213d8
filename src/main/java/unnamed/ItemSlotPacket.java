/*
 * Sends a slot number as a short followed by an item stack, using the shared readItemStack and
 * writeItemStack helpers.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ItemSlotPacket extends Packet {
    public int slot;
    public ItemStack item; 

    public ItemSlotPacket() {}

    public ItemSlotPacket(int slot, ItemStack item) {
        this.slot = slot;
        // The caller's stack is kept by reference, so changes made to it before writing are what
        // gets sent.
        this.item = item;
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        slot = stream.readShort();
        item = readItemStack(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeShort(slot);
        writeItemStack(item, stream);
    }

    @Override
    public int getPacketSize() {
        return 2 + 6;
    }
}
