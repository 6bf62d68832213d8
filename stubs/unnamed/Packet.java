// Stand-in for the host game's class Packet: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class Packet {

    /**
     * Set by packets that carry chunk or block contents.
     */
    public boolean isChunkDataPacket = false;
    /**
     * Set by packets that count as urgent.
     */
    public boolean urgent = false;

    public abstract void readPacketData(DataInputStream stream) throws IOException;

    public abstract void writePacketData(DataOutputStream stream) throws IOException;

    /**
     * Hands the packet to the handler method for its type.
     */
    public abstract void processPacket(PacketHandler handler);

    public abstract int getPacketSize();

    /**
     * A queued packet of this kind may be replaced by a newer one for the same target.
     */
    public boolean isReplaceable() {
        return false;
    }

    public boolean isSameTarget(Packet packet) {
        return false;
    }

    /**
     * Handled as soon as it arrives instead of waiting in the receive queue.
     */
    public boolean canProcessAsync() {
        return false;
    }

    public boolean isUrgent() {
        return this.urgent;
    }

    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * A string is sent as its length in chars (a short) followed by the chars.
     */
    public static String readString(DataInputStream stream, int maxLength) throws IOException {
        short length = stream.readShort();

        if (length > maxLength) {
            throw new IOException("String of " + length + " chars is over the limit of " + maxLength);
        } else if (length < 0) {
            throw new IOException("Negative string length " + length);
        }

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; ++i) {
            builder.append(stream.readChar());
        }

        return builder.toString();
    }

    public static void writeString(String string, DataOutputStream stream) throws IOException {
        if (string.length() > 32767) {
            throw new IOException("String of " + string.length() + " chars is too long");
        }

        stream.writeShort(string.length());
        stream.writeChars(string);
    }

    /**
     * A byte array is sent as its length (a short) followed by the bytes.
     */
    public static byte[] readByteArray(DataInputStream stream) throws IOException {
        short length = stream.readShort();

        if (length < 0) {
            throw new IOException("Negative array length " + length);
        }

        byte[] bytes = new byte[length];
        stream.readFully(bytes);
        return bytes;
    }

    public static void writeByteArray(DataOutputStream stream, byte[] bytes) throws IOException {
        stream.writeShort(bytes.length);
        stream.write(bytes);
    }

    /**
     * Id -1 stands for no stack; otherwise id, count, damage and the tag follow.
     */
    public static ItemStack readItemStack(DataInputStream stream) throws IOException {
        short id = stream.readShort();

        if (id < 0) {
            return null;
        }

        byte count = stream.readByte();
        short damage = stream.readShort();
        ItemStack stack = new ItemStack(id, count, damage);
        stack.setTagCompound(readNBTTagCompound(stream));
        return stack;
    }

    public static void writeItemStack(ItemStack stack, DataOutputStream stream) throws IOException {
        if (stack == null) {
            stream.writeShort(-1);
        } else {
            stream.writeShort(stack.itemId);
            stream.writeByte(stack.stackSize);
            stream.writeShort(stack.getItemDamage());
            writeNBTTagCompound(stack.getTagCompound(), stream);
        }
    }

    /**
     * A compound is sent gzip-compressed behind its byte length (a short); length -1 stands for
     * no compound.
     */
    public static NbtCompound readNBTTagCompound(DataInputStream stream) throws IOException {
        short length = stream.readShort();

        if (length < 0) {
            return null;
        }

        byte[] bytes = new byte[length];
        stream.readFully(bytes);
        return NbtIo.readCompressedBytes(bytes);
    }

    public static void writeNBTTagCompound(NbtCompound compound, DataOutputStream stream) throws IOException {
        if (compound == null) {
            stream.writeShort(-1);
        } else {
            byte[] bytes = NbtIo.toCompressedBytes(compound);
            stream.writeShort((short) bytes.length);
            stream.write(bytes);
        }
    }
}
