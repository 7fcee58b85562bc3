package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map that drops its eldest entry once it holds more than four entries. */
public final class LruMap extends LinkedHashMap {
  @Override
  public final boolean removeEldestEntry(Map.Entry entry) {
    // Checked after each insert, so a fifth entry evicts the eldest and four remain.
    return size() > 4;
  }

  public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
    super(initialCapacity, loadFactor, accessOrder);
  }
}
