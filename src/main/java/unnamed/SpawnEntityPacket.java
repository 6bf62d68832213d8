/*
 * Announces a new entity by id, whole-number position and a type code, with getters for the
 * receiving side. Positions travel as full ints and the type as one unsigned byte, so types above
 * 255 lose their high bits (256 arrives as 0). The packet is replaceable, and isSameTarget matches
 * on entity id.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SpawnEntityPacket extends Packet {
    private int entityId;
    private int posX;
    private int posY;
    private int posZ;
    private int type;

    public SpawnEntityPacket() {
    }

    public SpawnEntityPacket(int entityId, int x, int y, int z, int type) {
        this.entityId = entityId;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.type = type;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.entityId = dis.readInt();
        this.posX = dis.readInt();
        this.posY = dis.readInt();
        this.posZ = dis.readInt();
        // read() returns 0..255, or -1 at end of stream instead of throwing, so a cut-off packet
        // yields type -1.
        this.type = dis.read();
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.entityId);
        dos.writeInt(this.posX);
        dos.writeInt(this.posY);
        dos.writeInt(this.posZ);
        dos.write(this.type);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 13;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getPosX() {
        return this.posX;
    }

    public int getPosY() {
        return this.posY;
    }

    public int getPosZ() {
        return this.posZ;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Assumes the other packet is of this same class, and matches on entity id alone. BlockPos2
        // and type differences are ignored.
        return ((SpawnEntityPacket) packet).entityId == this.entityId;
    }
}
