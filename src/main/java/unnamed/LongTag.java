/*
 * Holds one long as a type 4 tag, written and read as eight big-endian bytes; copy keeps the name
 * and the value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NbtTag {
	public long data;

	public LongTag(String name) {
		super(name);
	}

	public LongTag(String name, long data) {
		super(name);
		this.data = data;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeLong(data);
	}

	@Override
	void read(DataInput input) throws IOException {
		data = input.readLong();
	}

	@Override
	public byte getTypeId() {
		return 4;
	}

	@Override
	public String toString() {
		return "" + data;
	}

	@Override
	public NbtTag copy() {
		return new LongTag(getName(), data);
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			LongTag other = (LongTag)obj;
			return data == other.data;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits onto the low 32 with XOR, as Long.hashCode does; for example,
		// data 1L << 32 contributes 1.
		return super.hashCode() ^ (int)(data ^ data >>> 32);
	}
}
