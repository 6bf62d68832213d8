/*
 * Key-value store whose lookups return a fixed fallback object whenever the stored value is null,
 * whether the key is absent or was mapped to null.
 */
package unnamed;

public class FallbackFunction extends HashKeyValueStore {

  private final Object fallback;

  public FallbackFunction(Object value) {
    fallback = value;
  }

  @Override
  public Object get(Object key) {
    Object value = super.get(key);

    if (value == null) {
      value = fallback;
    }

    return value;
  }

}
