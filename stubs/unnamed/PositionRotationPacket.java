// Stand-in for the host game's class PositionRotationPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PositionRotationPacket extends BaseEntityPacket {

    public PositionRotationPacket() {
        this.moving = true;
        this.rotating = true;
    }

    /**
     * yOff is kept in posW, as in DoublePositionPacket.
     */
    public PositionRotationPacket(double x, double y, double yOff, double z, float yaw, float pitch, boolean onGround) {
        this.posX = x;
        this.posY = y;
        this.posW = yOff;
        this.posZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.moving = true;
        this.rotating = true;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.posX = stream.readDouble();
        this.posY = stream.readDouble();
        this.posW = stream.readDouble();
        this.posZ = stream.readDouble();
        this.yaw = stream.readFloat();
        this.pitch = stream.readFloat();
        super.readPacketData(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeDouble(this.posX);
        stream.writeDouble(this.posY);
        stream.writeDouble(this.posW);
        stream.writeDouble(this.posZ);
        stream.writeFloat(this.yaw);
        stream.writeFloat(this.pitch);
        super.writePacketData(stream);
    }

    public int getPacketSize() {
        return 41;
    }
}
