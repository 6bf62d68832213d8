package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WindowClickPacket extends Packet {
    public int windowId;
    public int slot;
    public int amount;
    public int mode;
    public NbtCompound item;

    public WindowClickPacket() {
        // Set in both constructors, so every instance carries the flag.
        this.isChunkDataPacket = true;
    }

    public WindowClickPacket(int windowId, int slot, int amount, int mode, NbtCompound item) {
        this.isChunkDataPacket = true;
        this.windowId = windowId;
        this.slot = slot;
        this.amount = amount;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void readPacketData(DataInputStream dis) throws IOException {
        this.windowId = dis.readInt();
        // Slot is a signed short (-32768..32767).
        this.slot = dis.readShort();
        this.amount = dis.readInt();
        // Mode travels as one signed byte, so 200 is written as its low 8 bits and reads back as
        // -56.
        this.mode = dis.readByte();
        // The compound is read last, after the fixed-width fields, matching the write order.
        this.item = this.readNBTTagCompound(dis);
    }

    @Override
    public void writePacketData(DataOutputStream dos) throws IOException {
        dos.writeInt(this.windowId);
        dos.writeShort(this.slot);
        dos.writeInt(this.amount);
        dos.writeByte((byte) this.mode);
        this.writeNBTTagCompound(this.item, dos);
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
