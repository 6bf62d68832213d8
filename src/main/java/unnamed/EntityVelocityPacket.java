/*
 * Sends an entity's motion after its int id as three fixed-point shorts, each component clamped to
 * ±3.9 and then scaled by 8000.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class EntityVelocityPacket extends Packet {
    public int entityId;
    public int velocityX;
    public int velocityY;
    public int velocityZ;

    public EntityVelocityPacket() {}

    public EntityVelocityPacket(Entity entity) {
        // Takes motionX, motionY and motionZ from the entity and routes them through the clamping
        // constructor.
        this(entity.entityId, entity.motionX, entity.motionY, entity.motionZ);
    }

    public EntityVelocityPacket(int entityId, double x, double y, double z) {
        this.entityId = entityId;

        // Clamp each component so the scaled value fits in a short
        double limit = 3.9D;
        // The lower and upper bounds are checked separately on each axis. A NaN fails both
        // comparisons and passes through unclamped.
        if (x < -limit) {
            x = -limit;
        }
        if (y < -limit) {
            y = -limit;
        }
        if (z < -limit) {
            z = -limit;
        }
        if (x > limit) {
            x = limit;
        }
        if (y > limit) {
            y = limit;
        }
        if (z > limit) {
            z = limit;
        }
        // 3.9 × 8000 = 31200, which stays below the 32767 short limit. A motion of 5.0 becomes
        // 31200 and -0.25 becomes -2000. The int cast truncates toward zero, and NaN becomes 0.
        velocityX = (int)(x * 8000);
        velocityY = (int)(y * 8000);
        velocityZ = (int)(z * 8000);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        entityId = stream.readInt();
        // readShort sign-extends, so negative velocities read back with their sign.
        velocityX = stream.readShort();
        velocityY = stream.readShort();
        velocityZ = stream.readShort();
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        stream.writeInt(entityId);
        stream.writeShort(velocityX);
        stream.writeShort(velocityY);
        stream.writeShort(velocityZ);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 4 + 2 + 2 + 2;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        return ((EntityVelocityPacket) packet).entityId == entityId;
    }
}
