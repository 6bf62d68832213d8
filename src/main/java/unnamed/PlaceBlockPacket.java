/*
 * Carries a block placement: the target block, the clicked face, the item stack in hand and the
 * hit point inside the block. The stack goes through the Packet helpers between the face and the
 * hit offsets, so both sides must keep that byte order. The getters give the receiving side the
 * fields read-only.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlaceBlockPacket extends Packet {
    private int blockX;
    private int blockY;
    private int blockZ;
    private int face;
    private ItemStack stack;
    private float hitX;
    private float hitY;
    private float hitZ;

    public PlaceBlockPacket() {
    }

    public PlaceBlockPacket(int x, int y, int z, int face, ItemStack stack, float xo, float yo, float zo) {
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.face = face;
        this.stack = stack;
        this.hitX = xo;
        this.hitY = yo;
        this.hitZ = zo;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.blockX = dis.readInt();
        // Y and face are each one unsigned byte (0..255); larger values lose their high bits on
        // write.
        this.blockY = dis.read();
        this.blockZ = dis.readInt();
        this.face = dis.read();
        this.stack = readItemStack(dis);
        // hit offsets travel as sixteenths of a block
        this.hitX = dis.read() / 16.0F;
        this.hitY = dis.read() / 16.0F;
        this.hitZ = dis.read() / 16.0F;
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.blockX);
        dos.write(this.blockY);
        dos.writeInt(this.blockZ);
        dos.write(this.face);
        this.writeItemStack(this.stack, dos);
        // Offsets are scaled by 16 and truncated. 0.5 becomes 8 and reads back as 0.5, but 0.53
        // (8.48) also becomes 8, so precision is one sixteenth of a block.
        dos.write((int) (this.hitX * 16.0F));
        dos.write((int) (this.hitY * 16.0F));
        dos.write((int) (this.hitZ * 16.0F));
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 19;
    }

    public int getBlockX() {
        return this.blockX;
    }

    public int getBlockY() {
        return this.blockY;
    }

    public int getBlockZ() {
        return this.blockZ;
    }

    public int getFace() {
        return this.face;
    }

    public ItemStack getStack() {
        return this.stack;
    }

    public float getHitX() {
        return this.hitX;
    }

    public float getHitY() {
        return this.hitY;
    }

    public float getHitZ() {
        return this.hitZ;
    }
}
