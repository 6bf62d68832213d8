// Stand-in for the host game's class LongHashMap: only the members this project calls.
package unnamed;

import java.util.HashMap;

public class LongHashMap {

    private final HashMap entries = new HashMap();

    public Object get(long key) {
        return this.entries.get(Long.valueOf(key));
    }

    public boolean containsKey(long key) {
        return this.entries.containsKey(Long.valueOf(key));
    }

    public void put(long key, Object value) {
        this.entries.put(Long.valueOf(key), value);
    }

    public Object remove(long key) {
        return this.entries.remove(Long.valueOf(key));
    }

    public int size() {
        return this.entries.size();
    }
}
