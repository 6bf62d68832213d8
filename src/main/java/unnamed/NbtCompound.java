/*
 * Named tag container that maps each key to a tag whose name matches that key. write emits every
 * entry through writeNamedTag followed by a closing 0 byte, and read clears the map and collects
 * tags until a type-0 tag comes back. The typed put methods wrap values in new tags and the typed
 * getters unwrap them; a getter returns a default for an absent key and turns a wrong tag type
 * into a ReportedException carrying a crash report from createTypeError. copy rebuilds the tree
 * through each child's copy.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NbtCompound extends NbtTag {

    /**
     * Raw HashMap keyed by tag name; its iteration order, and so the order in which entries are
     * written, is not fixed.
     */
    Map entries = new HashMap();

    public NbtCompound() {
        super("");
    }

    public NbtCompound(String name) {
        super(name);
    }

    @Override
    void write(DataOutput output) throws IOException {
        Iterator iterator = this.entries.values().iterator();

        while(iterator.hasNext()) {
            NbtTag tag = (NbtTag)iterator.next();
            NbtTag.writeNamedTag(tag, output);
        }

        // End tag closes the compound
        output.writeByte(0);
    }

    @Override
    void read(DataInput input) throws IOException {
        // Clearing first means that reading into a reused compound drops any entries not present
        // in the stream.
        this.entries.clear();

        NbtTag tag;
        // Read tags until an end tag (type 0) is reached
        while((tag = NbtTag.readNamedTag(input)).getTypeId() != 0) {
            // A later tag with the same name replaces an earlier one.
            this.entries.put(tag.getName(), tag);
        }

    }

    public Collection getTags() {
        // Returns the map's live values view, so removals made through it change this compound.
        return this.entries.values();
    }

    @Override
    public byte getTypeId() {
        return 10;
    }

    public void putTag(String key, NbtTag tag) {
        // Stores what setName returns, renaming the tag to key so that its stored name and its map
        // key agree.
        this.entries.put(key, tag.setName(key));
    }

    public void putByte(String key, byte value) {
        this.entries.put(key, new NbtByte(key, value));
    }

    public void putShort(String key, short value) {
        this.entries.put(key, new NbtShort(key, value));
    }

    public void putInt(String key, int value) {
        this.entries.put(key, new IntTag(key, value));
    }

    public void putLong(String key, long value) {
        this.entries.put(key, new LongTag(key, value));
    }

    public void putFloat(String key, float value) {
        this.entries.put(key, new FloatTag(key, value));
    }

    public void putDouble(String key, double value) {
        this.entries.put(key, new DoubleTag(key, value));
    }

    public void putString(String key, String value) {
        this.entries.put(key, new NbtString(key, value));
    }

    public void putByteArray(String key, byte[] value) {
        this.entries.put(key, new NbtByteArray(key, value));
    }

    public void putIntArray(String key, int[] value) {
        this.entries.put(key, new IntArrayTag(key, value));
    }

    public void putCompound(String key, NbtCompound compound) {
        this.entries.put(key, compound.setName(key));
    }

    public void putBoolean(String key, boolean value) {
        // Booleans are stored as an NbtByte of 1 or 0.
        this.putByte(key, (byte)(value?1:0));
    }

    public NbtTag getTag(String key) {
        return (NbtTag)this.entries.get(key);
    }

    public boolean hasKey(String key) {
        return this.entries.containsKey(key);
    }

    public byte getByte(String key) {
        try {
            // An absent key yields 0 without creating an entry; a present key holding another tag
            // type fails the cast and is reported.
            return !this.entries.containsKey(key)?0:((NbtByte)this.entries.get(key)).value;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 1, e));
        }
    }

    public short getShort(String key) {
        try {
            return !this.entries.containsKey(key)?0:((NbtShort)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 2, e));
        }
    }

    public int getInt(String key) {
        try {
            return !this.entries.containsKey(key)?0:((IntTag)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 3, e));
        }
    }

    public long getLong(String key) {
        try {
            return !this.entries.containsKey(key)?0L:((LongTag)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 4, e));
        }
    }

    public float getFloat(String key) {
        try {
            return !this.entries.containsKey(key)?0.0F:((FloatTag)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 5, e));
        }
    }

    public double getDouble(String key) {
        try {
            return !this.entries.containsKey(key)?0.0D:((DoubleTag)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 6, e));
        }
    }

    public String getString(String key) {
        try {
            // An absent key yields "" rather than null.
            return !this.entries.containsKey(key)?"":((NbtString)this.entries.get(key)).value;
        } catch (ClassCastException e) {
            // The expected-type numbers given here follow the tags' getTypeId values, e.g. 1 for
            // NbtByte, 7 for NbtByteArray, 10 for NbtCompound.
            throw new ReportedException(this.createTypeError(key, 8, e));
        }
    }

    public byte[] getByteArray(String key) {
        try {
            // Returns the stored array itself, so writes to it change this tag; an absent key
            // yields a fresh empty array.
            return !this.entries.containsKey(key)?new byte[0]:((NbtByteArray)this.entries.get(key)).value;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 7, e));
        }
    }

    public int[] getIntArray(String key) {
        try {
            return !this.entries.containsKey(key)?new int[0]:((IntArrayTag)this.entries.get(key)).data;
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 11, e));
        }
    }

    public NbtCompound getCompound(String key) {
        try {
            // An absent key returns a new compound named after the key that is not added to the
            // map, so changes to it are lost unless it is put back with putCompound.
            return !this.entries.containsKey(key)?new NbtCompound(key):(NbtCompound)this.entries.get(key);
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 10, e));
        }
    }

    public ListTag getList(String key) {
        try {
            // Likewise, the new ListTag for an absent key is not stored.
            return !this.entries.containsKey(key)?new ListTag(key):(ListTag)this.entries.get(key);
        } catch (ClassCastException e) {
            throw new ReportedException(this.createTypeError(key, 9, e));
        }
    }

    public boolean getBoolean(String key) {
        // Any nonzero byte reads as true, so a stored 2 gives true.
        return this.getByte(key) != 0;
    }

    public void remove(String key) {
        this.entries.remove(key);
    }

    @Override
    public String toString() {
        return "" + this.entries.size() + " entries";
    }

    public boolean isEmpty() {
        return this.entries.isEmpty();
    }

    /**
     * The found and expected types are added as callable sections rather than fixed strings, and
     * the parent name is added only when this compound has a non-empty name.
     */
    private CrashReport createTypeError(String key, int expectedType, ClassCastException e) {
        CrashReport report = CrashReport.makeCrashReport(e, "Reading NBT data");
        CrashReportCategory category = report.makeCategory("Corrupt NBT tag", 1);
        category.addCrashSectionCallable("Tag type found", new TagNameByKeyCallable(this, key));
        category.addCrashSectionCallable("Tag type expected", new TagNameByIdCallable(this, expectedType));
        category.addCrashSection("Tag name", key);
        if(this.getName() != null && this.getName().length() > 0) {
            category.addCrashSection("Tag parent", this.getName());
        }

        return report;
    }

    @Override
    public NbtTag copy() {
        NbtCompound result = new NbtCompound(this.getName());
        Iterator iterator = this.entries.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // Each child goes through its own copy, giving a deep copy, and putTag renames that
            // copy to the key.
            result.putTag(key, ((NbtTag)this.entries.get(key)).copy());
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        if(super.equals(other)) {
            NbtCompound compound = (NbtCompound)other;
            // Compares entry sets, so two compounds with the same keys and equal tags match
            // regardless of insertion order.
            return this.entries.entrySet().equals(compound.entries.entrySet());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.entries.hashCode();
    }


}
