package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class WindowContentsPacket extends Packet {
    public int windowId;
    private List items;

    public WindowContentsPacket() {}

    /**
     * With all set, every item of the list is sent. Otherwise only the items DataWatcher reports as
     * dirty are sent.
     */
    public WindowContentsPacket(int windowId, DataWatcher itemList, boolean all) {
        this.windowId = windowId;

        if (all) {
            items = itemList.getAllItems();
        }
        else {
            items = itemList.getDirtyItems();
        }
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        windowId = stream.readInt();
        // The list format belongs to DataWatcher.readList and writeList, which must stay paired.
        items = DataWatcher.readList(stream);
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(windowId);
        DataWatcher.writeList(items, stream);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 1 + 4;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List getItems() {
        return items;
    }
}
