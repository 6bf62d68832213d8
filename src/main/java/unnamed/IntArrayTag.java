/*
 * Holds an int array as a type 11 tag, serialized as a four-byte count followed by each element.
 * read rejects a negative count and fills the array in chunks that grow as values arrive. copy
 * duplicates the array, so the copy never shares storage with the original.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends NbtTag {
	public int data[];

	public IntArrayTag(String name) {
		super(name);
	}

	public IntArrayTag(String name, int data[]) {
		super(name);
		this.data = data;
	}

	@Override
	void write(DataOutput output) throws IOException {
		output.writeInt(data.length);

		for(int i = 0; i < data.length; i++)
			output.writeInt(data[i]);

	}

	@Override
	void read(DataInput input) throws IOException {
		int length = input.readInt();
		if(length < 0)
			throw new IOException("Negative int array length: " + length);
		// grow the array as values arrive so the declared length alone cannot reserve memory
		data = new int[Math.min(length, 4096)];

		for(int i = 0; i < length; i++) {
			if(i == data.length)
				data = Arrays.copyOf(data, (int)Math.min((long)length, data.length * 2L));
			data[i] = input.readInt();
		}

	}

	@Override
	public byte getTypeId() {
		return 11;
	}

	@Override
	public String toString() {
		// Reports only the element count, not the values.
		return (new StringBuilder("[")).append(data.length).append(" bytes]").toString();
	}

	@Override
	public NbtTag copy() {
		int copy[] = new int[data.length];
		System.arraycopy(data, 0, copy, 0, data.length);
		return new IntArrayTag(getName(), copy);
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			IntArrayTag other = (IntArrayTag)obj;
			// Two null arrays count as equal; Arrays.hashCode returns 0 for null, so such tags
			// still hash alike.
			return data == null && other.data == null || data != null && Arrays.equals(data, other.data);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(data);
	}
}
