/*
 * Holds one float as a tag with type id 5, stored as four bytes by writeFloat and read back with
 * readFloat; copy keeps the name and the value.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NbtTag {
	public float data;

	public FloatTag(String name) {
		super(name);
	}

	public FloatTag(String name, float data) {
		super(name);
		this.data = data;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeFloat(data);
	}

	@Override
	void read(DataInput input) throws IOException {
		data = input.readFloat();
	}

	@Override
	public byte getTypeId() {
		return 5;
	}

	@Override
	public String toString() {
		return "" + data;
	}

	@Override
	public NbtTag copy() {
		return new FloatTag(getName(), data);
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			FloatTag other = (FloatTag)obj;
			// Under ==, a NaN value never equals another NaN.
			return data == other.data;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// floatToIntBits gives the raw 32-bit pattern, which is XORed directly into the inherited
		// hash.
		return super.hashCode() ^ Float.floatToIntBits(data);
	}
}
