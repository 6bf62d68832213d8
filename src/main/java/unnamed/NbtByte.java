/*
 * Tag holding one signed byte, written and read as a single byte under type id 1; copy, equals and
 * hashCode each combine the superclass handling with the byte value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtByte extends NbtTag {

    public byte value;

    public NbtByte(String name) {
        super(name);
    }

    public NbtByte(String name, byte value) {
        super(name);
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeByte(this.value);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.value = input.readByte();
    }

    @Override
    public byte getTypeId() {
        return (byte)1;
    }

    @Override
    public String toString() {
        return "" + this.value;
    }

    @Override
    public NbtTag copy() {
        return new NbtByte(this.getName(), this.value);
    }

    @Override
    public boolean equals(Object other) {
        if(super.equals(other)) {
            // The cast is reached only after super.equals has accepted other.
            NbtByte tag = (NbtByte)other;
            return this.value == tag.value;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The byte is sign-extended before the XOR, so a value of -1 flips every bit of the
        // superclass hash.
        return super.hashCode() ^ this.value;
    }


}
