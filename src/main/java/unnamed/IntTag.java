/*
 * Holds one int as a type 3 tag, written and read as four big-endian bytes. Equality checks the
 * inherited part and then the value, and the hash XORs the value into the inherited hash.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NbtTag {
	public int data;

	public IntTag(String name) {
		super(name);
	}

	public IntTag(String name, int data) {
		super(name);
		this.data = data;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeInt(data);
	}

	@Override
	void read(DataInput input) throws IOException {
		data = input.readInt();
	}

	@Override
	public byte getTypeId() {
		return 3;
	}

	@Override
	public String toString() {
		return "" + data;
	}

	@Override
	public NbtTag copy() {
		return new IntTag(getName(), data);
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			IntTag other = (IntTag)obj;
			return data == other.data;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ data;
	}
}
