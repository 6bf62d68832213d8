// Stand-in for the host game's class NbtTag: only the members this project calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NbtTag {

    public static final String[] typeNames = new String[] {"END", "BYTE", "SHORT", "INT", "LONG", "FLOAT", "DOUBLE", "BYTE[]", "STRING", "LIST", "COMPOUND", "INT[]"};

    private String name;

    protected NbtTag(String name) {
        this.name = name;
    }

    /**
     * Writes the payload only; the id and the name are written by writeNamedTag.
     */
    abstract void write(DataOutput output) throws IOException;

    abstract void read(DataInput input) throws IOException;

    public abstract byte getTypeId();

    public abstract NbtTag copy();

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    public NbtTag setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Reads an id byte, then (for any tag but the end tag) a UTF name and the payload.
     */
    public static NbtTag readNamedTag(DataInput input) throws IOException {
        byte type = input.readByte();

        if(type == 0) {
            return new EndTag();
        }

        String name = input.readUTF();
        NbtTag tag = createTag(type, name);

        if(tag == null) {
            throw new IOException("Unknown tag type " + type);
        }

        tag.read(input);
        return tag;
    }

    public static void writeNamedTag(NbtTag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getTypeId());

        if(tag.getTypeId() != 0) {
            output.writeUTF(tag.getName());
            tag.write(output);
        }
    }

    /**
     * An empty tag of the given id, or null for an unknown id.
     */
    public static NbtTag createTag(byte type, String name) {
        switch(type) {
            case 0: return new EndTag();
            case 1: return new NbtByte(name);
            case 2: return new NbtShort(name);
            case 3: return new IntTag(name);
            case 4: return new LongTag(name);
            case 5: return new FloatTag(name);
            case 6: return new DoubleTag(name);
            case 7: return new NbtByteArray(name);
            case 8: return new NbtString(name);
            case 9: return new ListTag(name);
            case 10: return new NbtCompound(name);
            case 11: return new IntArrayTag(name);
            default: return null;
        }
    }

    public static String getTypeName(byte type) {
        return type >= 0 && type < typeNames.length ? typeNames[type] : "UNKNOWN";
    }

    /**
     * Equal when the ids and the names match; subclasses add their payloads.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof NbtTag)) {
            return false;
        }

        NbtTag other = (NbtTag)obj;
        return this.getTypeId() == other.getTypeId() && this.getName().equals(other.getName());
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode() ^ this.getTypeId();
    }
}
