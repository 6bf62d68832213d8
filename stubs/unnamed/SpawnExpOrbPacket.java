// Stand-in for the host game's class SpawnExpOrbPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Spawns an experience orb worth value points at its position (1/32 block fixed point).
 */
public class SpawnExpOrbPacket extends Packet {

    public int entityId;
    public int x;
    public int y;
    public int z;
    public int value;

    public SpawnExpOrbPacket() {
    }

    public SpawnExpOrbPacket(ExperienceOrb orb) {
        this.entityId = orb.entityId;
        this.x = MathHelper.floorDouble(orb.posX * 32.0D);
        this.y = MathHelper.floorDouble(orb.posY * 32.0D);
        this.z = MathHelper.floorDouble(orb.posZ * 32.0D);
        this.value = orb.getXpValue();
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.entityId = stream.readInt();
        this.x = stream.readInt();
        this.y = stream.readInt();
        this.z = stream.readInt();
        this.value = stream.readShort();
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(this.entityId);
        stream.writeInt(this.x);
        stream.writeInt(this.y);
        stream.writeInt(this.z);
        stream.writeShort(this.value);
    }

    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    public int getPacketSize() {
        return 18;
    }
}
