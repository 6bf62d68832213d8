// Stand-in for the host game's class DataWatcher: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataWatcher {
    /** The type codes of the values an entry can hold, in code order. */
    private static final Class[] TYPES = {Byte.class, Short.class, Integer.class, Float.class, String.class, ItemStack.class};
    private final Map values = new TreeMap();
    private boolean changed;
    private boolean pumpkinEquipped;

    public void addObject(int id, Object value) {
        // Nothing is checked here: an unknown value class gets type -1 and a repeated id replaces
        // its entry, while the game's DataWatcher throws IllegalArgumentException for either, or
        // for an id above 31.
        values.put(Integer.valueOf(id), new ValueHolder(id, Arrays.asList(TYPES).indexOf(value.getClass()), value));
    }

    /** Registers an id that starts out empty, with the type of the value later set. */
    public void addObjectByDataType(int id, int type) {
        values.put(Integer.valueOf(id), new ValueHolder(id, type, null));
    }

    /** Sets the value; a new value marks the entry as changed. */
    public void updateObject(int id, Object value) {
        ValueHolder entry = (ValueHolder)values.get(Integer.valueOf(id));
        Object old = entry.getValue();
        if (old == null ? value != null : !old.equals(value)) {
            entry.setValue(value);
            markDirty(id);
        }
    }

    public void markDirty(int id) {
        ((ValueHolder)values.get(Integer.valueOf(id))).setEnabled(true);
        changed = true;
    }

    private Object getValue(int id) {
        return ((ValueHolder)values.get(Integer.valueOf(id))).getValue();
    }

    public byte getWatchableObjectByte(int id) {
        return ((Number)getValue(id)).byteValue();
    }

    public int getWatchableObjectInt(int id) {
        return ((Number)getValue(id)).intValue();
    }

    public String getWatchableObjectString(int id) {
        return (String)getValue(id);
    }

    public ItemStack getWatchedItemStack(int id) {
        return (ItemStack)getValue(id);
    }

    public void setPumpkinEquipped(boolean pumpkinEquipped) {
        this.pumpkinEquipped = pumpkinEquipped;
    }

    public boolean isDirty() {
        return changed;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** Every entry. */
    public List getAllItems() {
        return new ArrayList(values.values());
    }

    /** The entries marked as changed; they count as sent afterwards. */
    public List getDirtyItems() {
        // When nothing has changed, this gives an empty list here, where the game gives null.
        List list = new ArrayList();
        for (Iterator it = values.values().iterator(); it.hasNext();) {
            ValueHolder entry = (ValueHolder)it.next();
            if (entry.isEnabled()) {
                entry.setEnabled(false);
                list.add(entry);
            }
        }
        changed = false;
        return list;
    }

    /** Writes each entry as id, type code and value (an empty entry as type 6), ending with 127. */
    public static void writeList(List items, DataOutputStream out) throws IOException {
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                ValueHolder entry = (ValueHolder)it.next();
                Object value = entry.getValue();
                // Id and type take two bytes here; the game packs them into one, type in the top
                // three bits and id in the low five, so the formats differ.
                out.writeByte(entry.getSlot());
                out.writeByte(value == null ? 6 : entry.getType());
                if (value instanceof Byte) {
                    out.writeByte(((Byte)value).byteValue());
                } else if (value instanceof Short) {
                    out.writeShort(((Short)value).shortValue());
                } else if (value instanceof Integer) {
                    out.writeInt(((Integer)value).intValue());
                } else if (value instanceof Float) {
                    out.writeFloat(((Float)value).floatValue());
                } else if (value instanceof String) {
                    out.writeUTF((String)value);
                } else if (value instanceof ItemStack) {
                    ItemStack stack = (ItemStack)value;
                    out.writeShort(stack.itemId);
                    out.writeByte(stack.stackSize);
                    out.writeShort(stack.getItemDamage());
                }
            }
        }
        out.writeByte(127);
    }

    public static List readList(DataInputStream in) throws IOException {
        List list = new ArrayList();
        for (int id = in.readByte(); id != 127; id = in.readByte()) {
            int type = in.readByte();
            Object value = null;
            switch (type) {
                case 0: value = Byte.valueOf(in.readByte()); break;
                case 1: value = Short.valueOf(in.readShort()); break;
                case 2: value = Integer.valueOf(in.readInt()); break;
                case 3: value = Float.valueOf(in.readFloat()); break;
                case 4: value = in.readUTF(); break;
                case 5:
                    int itemId = in.readShort();
                    int size = in.readByte();
                    value = new ItemStack(itemId, size, in.readShort());
                    break;
                default: break;
            }
            list.add(new ValueHolder(id, type, value));
        }
        return list;
    }
}
