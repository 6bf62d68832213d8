// Stand-in for the host game's class NbtString: only the members this project calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtString extends NbtTag {

    public String value;

    public NbtString(String name) {
        super(name);
        this.value = "";
    }

    public NbtString(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    void write(DataOutput output) throws IOException {
        output.writeUTF(this.value);
    }

    @Override
    void read(DataInput input) throws IOException {
        this.value = input.readUTF();
    }

    @Override
    public byte getTypeId() {
        return 8;
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public NbtTag copy() {
        return new NbtString(this.getName(), this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if(!super.equals(obj)) {
            return false;
        }

        NbtString other = (NbtString)obj;
        return this.value == null ? other.value == null : this.value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (this.value == null ? 0 : this.value.hashCode());
    }
}
