/*
 * A map that drops its eldest entry once size exceeds the capacity given at construction. It uses
 * insertion order, so eviction follows insertion rather than access.
 */
package syvivel.labs.crave.videotrimmer;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {

    private int capacity;

    public LruCache(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > capacity;
    }
}
