/*
 * Builds a map from one type to its property, then wraps such a map so that callers can read it
 * but not change it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Field descriptors: a field's properties keyed by their type.
public final class DescriptorUtil {
    public static Map<Class<?>, Object> withProperty(Class<?> type, Object property) {
        Map<Class<?>, Object> properties = new HashMap<>();
        properties.put(type, property);
        return properties;
    }

    public static Map<Class<?>, Object> build(Map<Class<?>, Object> properties) {
        // This is a read-only view over the given map, not a copy, so later puts to that map still
        // show through.
        return Collections.unmodifiableMap(properties);
    }
}
