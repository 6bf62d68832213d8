// Stand-in for the host game's class PacketEntityTeleport: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Moves an entity to an absolute position (1/32 block fixed point) and angles (1/256 turns).
 */
public class PacketEntityTeleport extends Packet {

    public int entityId;
    public int x;
    public int y;
    public int z;
    public byte yaw;
    public byte pitch;

    public PacketEntityTeleport() {
    }

    public PacketEntityTeleport(int entityId, int x, int y, int z, byte yaw, byte pitch) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.yaw = stream.readByte();
        this.pitch = stream.readByte();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeByte(this.yaw);
        stream.writeByte(this.pitch);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 18;
    }

    public boolean isReplaceable() {
        return true;
    }

    public boolean isSameTarget(Packet packet) {
        return ((PacketEntityTeleport) packet).entityId == this.entityId;
    }
}
