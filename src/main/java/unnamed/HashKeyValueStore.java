/*
 * KeyValueStore backed by a HashMap: put on an existing key replaces its value, and get on an
 * absent key returns null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HashKeyValueStore implements KeyValueStore {

    protected final Map map = new HashMap();


    public Object get(Object key) {
        return this.map.get(key);
    }

    public void put(Object key, Object value) {
        this.map.put(key, value);
    }
}
