/*
 * A type 0 tag with a null name and no payload: read and write touch no bytes, and copy returns a
 * new instance.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class EndTag extends NbtTag {
	public EndTag() {
		super(null);
	}

	@Override
	void read(DataInput input) {
	}

	@Override
	void write(DataOutput output) {
	}

	@Override
	public byte getTypeId() {
		return 0;
	}

	@Override
	public String toString() {
		return "END";
	}

	@Override
	public NbtTag copy() {
		return new EndTag();
	}
}
