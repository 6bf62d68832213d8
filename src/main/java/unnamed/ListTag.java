/*
 * Holds an ordered list of tags under a single element type. It is stored as a type byte, a
 * four-byte count, then each element's own payload with no per-element type byte or name. add sets
 * elementType to the latest tag's type, and write resets it to the first element's type before
 * emitting anything.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTag extends NbtTag {
	private List tags;
	private byte elementType;

	public ListTag() {
		super("");
		tags = new ArrayList();
	}

	public ListTag(String name) {
		super(name);
		tags = new ArrayList();
	}

	@Override
	void write(DataOutput output) throws IOException {
		// the element type is taken from the first entry, an empty list is written as type 1
		if(!tags.isEmpty())
			elementType = ((NbtTag)tags.get(0)).getTypeId();
		else
			elementType = 1;
		output.writeByte(elementType);
		output.writeInt(tags.size());
		for(int i = 0; i < tags.size(); i++)
			((NbtTag)tags.get(i)).write(output);

	}

	@Override
	void read(DataInput input) throws IOException {
		elementType = input.readByte();
		// A negative or zero count skips the loop and leaves an empty list.
		int length = input.readInt();
		tags = new ArrayList();
		for(int i = 0; i < length; i++) {
			// write emits only each element's payload, so read rebuilds every element unnamed from
			// the list's single type byte.
			NbtTag tag = NbtTag.createTag(elementType, null);
			tag.read(input);
			tags.add(tag);
		}

	}

	@Override
	public byte getTypeId() {
		return 9;
	}

	@Override
	public String toString() {
		return "" + tags.size() + " entries of type " + NbtTag.getTypeName(elementType);
	}

	public void add(NbtTag tag) {
		// Every add overwrites elementType, so the reported type follows the last tag added until
		// write recomputes it from the first.
		elementType = tag.getTypeId();
		tags.add(tag);
	}

	public NbtTag remove(int index) {
		return (NbtTag)tags.remove(index);
	}

	public NbtTag get(int index) {
		return (NbtTag)tags.get(index);
	}

	public int size() {
		return tags.size();
	}

	@Override
	public NbtTag copy() {
		ListTag result = new ListTag(getName());
		result.elementType = elementType;
		NbtTag copied;
		// A deep copy: each element is copied through its own copy, so later edits to the result
		// never reach the source's elements.
		for(Iterator iterator = tags.iterator(); iterator.hasNext(); result.tags.add(copied)) {
			NbtTag tag = (NbtTag)iterator.next();
			copied = tag.copy();
		}

		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if(super.equals(obj)) {
			ListTag other = (ListTag)obj;
			// Two lists are equal only when their element types match and List.equals finds the
			// elements pairwise equal in order.
			if(elementType == other.elementType) {
				return tags.equals(other.tags);
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ tags.hashCode();
	}
}
