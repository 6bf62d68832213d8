// Stand-in for the host game's class BlockProgressPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * How far the breaker entity has got in breaking the block at x, y, z.
 */
public class BlockProgressPacket extends Packet {

    public int entityId;
    public int x;
    public int y;
    public int z;
    public int progress;

    public BlockProgressPacket() {
    }

    public BlockProgressPacket(int entityId, int x, int y, int z, int progress) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.progress = progress;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.progress = stream.readByte();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeByte(this.progress);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 17;
    }
}
