package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An unmodifiable map in insertion order, kept as alternating keys and values. */
public final class FrozenMap<K, V> {
    private final Object[] keysAndValues;
    private final int size;

    private FrozenMap(int size, Object[] keysAndValues) {
        this.size = size;
        this.keysAndValues = keysAndValues;
    }

    /** The first {@code size} pairs of the array; the third argument is unused (callers pass null). */
    public static <K, V> FrozenMap<K, V> create(int size, Object[] keysAndValues, Object unused) {
        return new FrozenMap<>(size, keysAndValues);
    }

    public V get(Object key) {
        for (int i = 0; i < size; i++) {
            if (keysAndValues[2 * i].equals(key)) {
                return (V) keysAndValues[2 * i + 1];
            }
        }
        return null;
    }

    public Keys keySet() {
        return new Keys();
    }

    public final class Keys {
        public Iterator<K> keyIterator() {
            List<K> keys = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                keys.add((K) keysAndValues[2 * i]);
            }
            return keys.iterator();
        }
    }
}
