/*
 * Minimal key-to-value storage contract with one lookup and one store operation.
 */
package unnamed;

public interface KeyValueStore {

    Object get(Object key);

    void put(Object key, Object value);
}
