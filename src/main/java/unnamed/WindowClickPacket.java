/*
 * Carries a block position, an action code and a compound tag of data for that block. Both
 * constructors flag it as chunk data. The order is int x, short y, int z, byte action, then the
 * tag through Packet's NBT helpers, so the fixed fields must be read before the tag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WindowClickPacket extends Packet {
    public int xPosition;
    public int yPosition;
    public int zPosition;
    public int actionType;
    public NbtCompound data;

    public WindowClickPacket() {
        this.isChunkDataPacket = true;
    }

    public WindowClickPacket(int xPosition, int yPosition, int zPosition, int actionType, NbtCompound data) {
        this.isChunkDataPacket = true;
        this.xPosition = xPosition;
        this.yPosition = yPosition;
        this.zPosition = zPosition;
        this.actionType = actionType;
        this.data = data;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.xPosition = dis.readInt();
        // yPosition is a signed short (-32768..32767).
        this.yPosition = dis.readShort();
        this.zPosition = dis.readInt();
        // actionType travels as one signed byte, so 200 is written as its low 8 bits and reads back
        // as -56.
        this.actionType = dis.readByte();
        this.data = this.readNBTTagCompound(dis);
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.xPosition);
        // writeShort keeps only the low 16 bits, so a y of 40000 is sent and read back as -25536.
        dos.writeShort(this.yPosition);
        dos.writeInt(this.zPosition);
        dos.writeByte((byte) this.actionType);
        this.writeNBTTagCompound(this.data, dos);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 25;
    }
}
