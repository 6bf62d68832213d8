// Stand-in for the host game's class NbtShort: only the members this project calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtShort extends NbtTag {

    public short data;

    public NbtShort(String name) {
        super(name);
    }

    public NbtShort(String name, short data) {
        super(name);
        this.data = data;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeShort(this.data);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.data = input.readShort();
    }

    @Override
    public byte getTypeId() {
        return 2;
    }

    @Override
    public String toString() {
        return "" + this.data;
    }

    @Override
    public NbtTag copy() {
        return new NbtShort(this.getName(), this.data);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && this.data == ((NbtShort)obj).data;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.data;
    }
}
