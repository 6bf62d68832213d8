// Stand-in for the host game's class DataWatcher: only the members this project calls.
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class DataWatcher {
    private final Map values = new TreeMap();
    private final Set dirty = new TreeSet();
    private boolean pumpkinEquipped;

    public void addObject(int id, Object value) {
        values.put(Integer.valueOf(id), value);
    }

    /** Registers an id that starts out empty; the type is kept by the value later set. */
    public void addObjectByDataType(int id, int type) {
        values.put(Integer.valueOf(id), null);
    }

    public void updateObject(int id, Object value) {
        Integer key = Integer.valueOf(id);
        Object old = values.get(key);
        if (old == null ? value != null : !old.equals(value)) {
            values.put(key, value);
            dirty.add(key);
        }
    }

    public void markDirty(int id) {
        dirty.add(Integer.valueOf(id));
    }

    public byte getWatchableObjectByte(int id) {
        return ((Number)values.get(Integer.valueOf(id))).byteValue();
    }

    public int getWatchableObjectInt(int id) {
        return ((Number)values.get(Integer.valueOf(id))).intValue();
    }

    public String getWatchableObjectString(int id) {
        return (String)values.get(Integer.valueOf(id));
    }

    public ItemStack getWatchedItemStack(int id) {
        return (ItemStack)values.get(Integer.valueOf(id));
    }

    public void setPumpkinEquipped(boolean pumpkinEquipped) {
        this.pumpkinEquipped = pumpkinEquipped;
    }

    public boolean isDirty() {
        return !dirty.isEmpty();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** Every entry as an {id, value} pair. */
    public List getAllItems() {
        List list = new ArrayList();
        for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry)it.next();
            list.add(new Object[] {e.getKey(), e.getValue()});
        }
        return list;
    }

    /** The changed entries as {id, value} pairs; they count as sent afterwards. */
    public List getDirtyItems() {
        List list = new ArrayList();
        for (Iterator it = dirty.iterator(); it.hasNext();) {
            Object key = it.next();
            list.add(new Object[] {key, values.get(key)});
        }
        dirty.clear();
        return list;
    }

    /** Writes each pair as id, type code and value, ending with 127. */
    public static void writeList(List items, DataOutputStream out) throws IOException {
        if (items != null) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                Object[] pair = (Object[])it.next();
                Object value = pair[1];
                out.writeByte(((Integer)pair[0]).intValue());
                if (value instanceof Byte) {
                    out.writeByte(0);
                    out.writeByte(((Byte)value).byteValue());
                } else if (value instanceof Short) {
                    out.writeByte(1);
                    out.writeShort(((Short)value).shortValue());
                } else if (value instanceof Integer) {
                    out.writeByte(2);
                    out.writeInt(((Integer)value).intValue());
                } else if (value instanceof Float) {
                    out.writeByte(3);
                    out.writeFloat(((Float)value).floatValue());
                } else if (value instanceof String) {
                    out.writeByte(4);
                    out.writeUTF((String)value);
                } else if (value instanceof ItemStack) {
                    ItemStack stack = (ItemStack)value;
                    out.writeByte(5);
                    out.writeShort(stack.itemId);
                    out.writeByte(stack.stackSize);
                    out.writeShort(stack.getItemDamage());
                } else {
                    out.writeByte(6);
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
            list.add(new Object[] {Integer.valueOf(id), value});
        }
        return list;
    }
}
