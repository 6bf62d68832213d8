/*
 * Carries four boolean flags and two float speeds, filled from either player abilities or movement
 * input. Reading and writing use the same four bit masks, so one byte plus two floats round-trips
 * the whole state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Four flags are packed into the low bits of one byte, followed by the two speeds as floats.
 */
public class InputPacket extends Packet {
    /**
     * All four flags start false, so a packet built with the no-argument constructor writes a zero
     * flag byte until the setters run.
     */
    private boolean forward = false;
    private boolean backward = false;
    private boolean left = false;
    private boolean right = false;
    private float forwardSpeed;
    private float strafeSpeed;

    public InputPacket() {}

    public InputPacket(PlayerAbilities abilities) {
        // Maps invulnerable to the forward bit, flying to backward, mayFly to left and instabuild
        // to right. The fly speed goes into forwardSpeed and the walk speed into strafeSpeed.
        setForward(abilities.invulnerable);
        setBackward(abilities.flying);
        setLeft(abilities.mayFly);
        setRight(abilities.instabuild);
        setForwardSpeed(abilities.getFlySpeed());
        setStrafeSpeed(abilities.getWalkSpeed());
    }

    /**
     * The flags give the signs of the movement input and the speeds its values.
     */
    public InputPacket(MovementInput input) {
        // A zero moveForward leaves both forward and backward false, and the same holds for
        // strafing. Forward and backward are never both true from this constructor.
        setForward(input.moveForward > 0.0F);
        setBackward(input.moveForward < 0.0F);
        setLeft(input.moveStrafe > 0.0F);
        setRight(input.moveStrafe < 0.0F);
        setForwardSpeed(input.moveForward);
        setStrafeSpeed(input.moveStrafe);
    }

    @Override
    public void readPacketData(DataInputStream stream) throws IOException {
        byte readByte = stream.readByte();
        // Each flag tests its own bit and the upper four bits of the byte are ignored. The flags
        // are not checked against the signs of the speeds read after them.
        setForward((readByte & 0x01) > 0);
        setBackward((readByte & 0x02) > 0);
        setLeft((readByte & 0x04) > 0);
        setRight((readByte & 0x08) > 0);
        setForwardSpeed(stream.readFloat());
        setStrafeSpeed(stream.readFloat());
    }

    @Override
    public void writePacketData(DataOutputStream stream) throws IOException {
        byte b = 0;
        // With forward and left set, the byte is 0x01 | 0x04 = 0x05.
        if (isForward()) b |= 0x01;
        if (isBackward()) b |= 0x02;
        if (isLeft()) b |= 0x04;
        if (isRight()) b |= 0x08;
        stream.writeByte(b);
        stream.writeFloat(forwardSpeed);
        stream.writeFloat(strafeSpeed);
    }

    @Override
    public void processPacket(PacketHandler handler) {
        handler.handle(this);
    }

    @Override
    public int getPacketSize() {
        return 1 + 1;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }

    public boolean isBackward() {
        return backward;
    }

    public void setBackward(boolean backward) {
        this.backward = backward;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public float getForwardSpeed() {
        return forwardSpeed;
    }

    public void setForwardSpeed(float forwardSpeed) {
        this.forwardSpeed = forwardSpeed;
    }

    public float getStrafeSpeed() {
        return strafeSpeed;
    }

    public void setStrafeSpeed(float strafeSpeed) {
        this.strafeSpeed = strafeSpeed;
    }

    @Override
    public boolean isReplaceable() {
        return true;
    }

    @Override
    public boolean isSameTarget(Packet packet) {
        // Any other packet counts as the same target, whatever its flags or speeds.
        return true;
    }
}
