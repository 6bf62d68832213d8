/*
 * Sends experience progress as a float and the total and level as shorts. The total is written
 * before the level, the opposite of the constructor's argument order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ExperiencePacket extends Packet {
    public float progress;
    public int level;
    public int totalExperience;

    public ExperiencePacket() {}

    public ExperiencePacket(float progress, int level, int totalExperience) {
        this.progress = progress;
        this.level = level;
        this.totalExperience = totalExperience;
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        progress = stream.readFloat();
        // Both ints are narrowed to 16 bits on write and sign-extended on read, so only values
        // from -32768 to 32767 survive; a level of 40000 arrives as -25536.
        totalExperience = stream.readShort();
        level = stream.readShort();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeFloat(progress);
        stream.writeShort(totalExperience);
        stream.writeShort(level);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 1 + 1 + 2;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Any other packet counts as the same target, whatever its values.
        return true;
    }
}
