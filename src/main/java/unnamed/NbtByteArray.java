/*
 * Tag holding a byte array, serialized as an int length followed by the raw bytes under type id 7;
 * copy duplicates the array so the copy and the original don't share storage, and equality
 * compares contents.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NbtByteArray extends NbtTag {

    public byte[] value;

    public NbtByteArray(String name) {
        super(name);
    }

    public NbtByteArray(String name, byte[] value) {
        super(name);
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeInt(this.value.length);
        output.write(this.value);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.value = readBytes(input, input.readInt());
    }

    /**
     * Allocates at most 65536 bytes up front and doubles the buffer while data keeps arriving, so
     * a huge length read from corrupt input only costs memory as bytes are really read; readFully
     * throws once the stream runs out. For a length of 200000 the buffer grows 65536, 131072, then
     * 200000.
     */
    private static byte[] readBytes(DataInput input, int length) throws IOException {
        if(length < 0) {
            throw new IOException("Invalid byte array length: " + length);
        }

        byte[] result = new byte[Math.min(length, 65536)];
        input.readFully(result);

        while(result.length < length) {
            int filled = result.length;
            result = Arrays.copyOf(result, (int)Math.min((long)length, filled * 2L));
            input.readFully(result, filled, result.length - filled);
        }

        return result;
    }

    @Override
    public byte getTypeId() {
        return (byte)7;
    }

    @Override
    public String toString() {
        return "[" + this.value.length + " bytes]";
    }

    @Override
    public NbtTag copy() {
        byte[] copied = new byte[this.value.length];
        System.arraycopy(this.value, 0, copied, 0, this.value.length);
        return new NbtByteArray(this.getName(), copied);
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other)?Arrays.equals(this.value, ((NbtByteArray)other).value):false;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ Arrays.hashCode(this.value);
    }


}
