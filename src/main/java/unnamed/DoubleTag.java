/*
 * Holds one double value as a tag with type id 6, written and read as eight big-endian bytes
 * through DataOutput and DataInput. copy keeps the name and value, and equals and hashCode build
 * on the inherited checks before looking at the value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NbtTag {
	public double data;

	public DoubleTag(String name) {
		super(name);
	}

	public DoubleTag(String name, double data) {
		super(name);
		this.data = data;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeDouble(data);
	}

	@Override
	void read(DataInput input) throws IOException {
		data = input.readDouble();
	}

	@Override
	public byte getTypeId() {
		return 6;
	}

	@Override
	public String toString() {
		return "" + data;
	}

	@Override
	public NbtTag copy() {
		return new DoubleTag(getName(), data);
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			DoubleTag other = (DoubleTag)obj;
			// The comparison uses ==, so a NaN value never equals another NaN.
			return data == other.data;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		long varLong = Double.doubleToLongBits(data);
		// Folds the 64-bit pattern into 32 bits by XORing the high half onto the low half, the
		// same folding Double.hashCode uses.
		return super.hashCode() ^ (int)(varLong ^ varLong >>> 32);
	}
}
