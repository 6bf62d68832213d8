// Stand-in for the host game's class IntHashMap: only the members this project calls.
package unnamed;

import java.util.HashMap;

public class IntHashMap {

    private final HashMap entries = new HashMap();

    public Object get(int key) {
        return this.entries.get(Integer.valueOf(key));
    }

    public boolean containsKey(int key) {
        return this.entries.containsKey(Integer.valueOf(key));
    }

    public void put(int key, Object value) {
        this.entries.put(Integer.valueOf(key), value);
    }

    public Object remove(int key) {
        return this.entries.remove(Integer.valueOf(key));
    }

    public void clear() {
        this.entries.clear();
    }
}
