/*
 * Sends a property id and a value as shorts followed by a float ratio, 2 + 2 + 4 = 8 bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class WindowPropertyPacket extends Packet {
    public int property;
    public int value;
    public float ratio;

    public WindowPropertyPacket() {}

    public WindowPropertyPacket(int property, int value, float ratio) {
        this.property = property;
        this.value = value;
        this.ratio = ratio;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        // Both shorts are sign-extended, so property and value read back unchanged only within
        // -32768 to 32767; 40000 arrives as -25536.
        property = stream.readShort();
        value = stream.readShort();
        ratio = stream.readFloat();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeShort(property);
        stream.writeShort(value);
        stream.writeFloat(ratio);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 8;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Any other packet matches, even one for a different property.
        return true;
    }
}
