// Stand-in for the host game's packet that shows a player collecting an item.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CollectPacket extends Packet {

    public int itemId;
    public int collectorId;

    public CollectPacket() {
    }

    public CollectPacket(int itemId, int collectorId) {
        this.itemId = itemId;
        this.collectorId = collectorId;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.itemId = stream.readInt();
        this.collectorId = stream.readInt();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.itemId);
        stream.writeInt(this.collectorId);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 8;
    }
}
