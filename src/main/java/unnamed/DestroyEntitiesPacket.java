/*
 * Sends a list of entity ids as a one-byte count followed by one int per id.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DestroyEntitiesPacket extends Packet {
    public int[] entityIds;

    public DestroyEntitiesPacket() {}

    public DestroyEntitiesPacket(int ...entityIds) {
        this.entityIds = entityIds;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // The count is a signed byte, so the array must hold at most 127 ids to read back. A
        // negative count makes the array allocation throw.
        entityIds = new int[stream.readByte()];
        for (int i =0; i < entityIds.length; i++) {
            entityIds[i] = stream.readInt();
        }
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeByte(entityIds.length);
        for (int i = 0; i < entityIds.length; i++) {
            stream.writeInt(entityIds[i]);
        }
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        // Three ids give 1 + 3 × 4 = 13 bytes.
        return 1 + entityIds.length * 4;
    }
}
