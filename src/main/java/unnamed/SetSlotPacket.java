/*
 * Sends one window slot update: the window id as an int, the slot as a short and then an item
 * stack. Two such packets match when both the window and the slot agree.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SetSlotPacket extends Packet {
    public int windowId;
    public int slot;
    private ItemStack item;

    public SetSlotPacket() {}

    public SetSlotPacket(int windowId, int slot, ItemStack itemStack) {
        this.windowId = windowId;
        this.slot = slot;
        // Stores the result of copy() rather than the caller's object; a null stack stays null.
        item = itemStack == null ? null : itemStack.copy();
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        windowId = stream.readInt();
        slot = stream.readShort();
        item = readItemStack(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(windowId);
        stream.writeShort(slot);
        writeItemStack(item, stream);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // The size is a constant 8 whatever the item holds: 4 for the window id, 2 for the slot
        // and 2 beyond.
        return 8;
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        SetSlotPacket other = (SetSlotPacket) packet;
        return other.windowId == windowId && other.slot == slot;
    }
}
