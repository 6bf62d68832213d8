// Stand-in for the host game's class SpawnPaintingPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Spawns a painting with its motive on the block it hangs from.
 */
public class SpawnPaintingPacket extends Packet {

    public int entityId;
    public int x;
    public int y;
    public int z;
    public int direction;
    public String title;

    public SpawnPaintingPacket() {
    }

    public SpawnPaintingPacket(Painting painting) {
        this.entityId = painting.entityId;
        this.x = painting.tileX;
        this.y = painting.tileY;
        this.z = painting.tileZ;
        this.direction = painting.direction;
        this.title = painting.motive.name;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.title = readString(stream, 32);
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.direction = stream.readInt();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        writeString(this.title, stream);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeInt(this.direction);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 24 + this.title.length() * 2;
    }
}
