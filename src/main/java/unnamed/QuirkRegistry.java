package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The quirks this device has, by class. */
public final class QuirkRegistry {
    public static final Map<Class<?>, CompatQuirk> quirks = new HashMap<>();

    private QuirkRegistry() {
    }
}
