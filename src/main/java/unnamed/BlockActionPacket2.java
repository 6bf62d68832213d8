/*
 * Sends an action code, a block position and a data value. The action, Y and data are squeezed
 * into single bytes and X and Z go as full ints, 11 bytes in all.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BlockActionPacket2 extends Packet {
    public int posX;
    public int posY;
    public int posZ;
    public int data;
    public int action;

    public BlockActionPacket2() {}

    public BlockActionPacket2(int action, int posX, int posY, int posZ, int data) {
        this.action = action;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.data = data;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // read returns 0 to 255, so a value written from outside that range comes back as its low
        // 8 bits; a data value of 300 arrives as 44.
        action = stream.read();
        posX = stream.readInt();
        posY = stream.read();
        posZ = stream.readInt();
        data = stream.read();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.write(action);
        stream.writeInt(posX);
        stream.write(posY);
        stream.writeInt(posZ);
        stream.write(data);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 1 + 4 + 1 + 4 + 1;
    }
}
