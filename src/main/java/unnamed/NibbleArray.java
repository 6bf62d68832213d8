/*
 * Packs 4-bit values two per byte, addressed by (x, y, z) merged into one index: z shifted by the
 * given amount and y by four more.
 */
package unnamed;

public class NibbleArray {

    public final byte[] data;
    private final int zShift;
    private final int yShift;

    public NibbleArray(int size, int shift) {
        // size counts nibbles, so the byte array is half as long.
        this.data = new byte[size >> 1];
        this.zShift = shift;
        this.yShift = shift + 4;
    }

    public NibbleArray(byte[] data, int shift) {
        this.data = data;
        this.zShift = shift;
        this.yShift = shift + 4;
    }

    public int get(int x, int y, int z) {
        // Coordinates are ORed, so x must fit below 1 << shift and z in 4 bits. Example with shift
        // 4: (3, 1, 2) gives 256 | 32 | 3 = 291, which is odd, so it uses the high nibble of byte
        // 145.
        int index = y << this.yShift | z << this.zShift | x;
        int byteIndex = index >> 1;
        // The & 15 after the shift drops the sign bits of a negative byte.
        return (index & 1) == 0 ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }

    public void set(int x, int y, int z, int value) {
        int index = y << this.yShift | z << this.zShift | x;
        int byteIndex = index >> 1;
        if ((index & 1) == 0) {
            // Keeps the other nibble and stores only the low 4 bits of value; higher bits are
            // discarded.
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 240 | value & 15);
        } else {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (value & 15) << 4);
        }
    }
}
