// Stand-in for the host game's class RotationPacket: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RotationPacket extends BaseEntityPacket {

    public RotationPacket() {
        this.rotating = true;
    }

    public RotationPacket(float yaw, float pitch, boolean onGround) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
        this.rotating = true;
    }

    public void readPacketData(DataInputStream stream) throws IOException {
        this.yaw = stream.readFloat();
        this.pitch = stream.readFloat();
        super.readPacketData(stream);
    }

    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeFloat(this.yaw);
        stream.writeFloat(this.pitch);
        super.writePacketData(stream);
    }

    public int getPacketSize() {
        return 9;
    }
}
