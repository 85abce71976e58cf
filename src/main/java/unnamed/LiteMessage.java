package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    // Each message class's default instance, registered by the class as it loads.
    public static final Map<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    // method: 1 is-initialized, 3 schema info, 4 new instance, 5 new builder, 6 default instance.
    public abstract Object dispatch(int method, LiteMessage message);
}
