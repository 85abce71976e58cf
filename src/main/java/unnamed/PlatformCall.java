package unnamed;

import java.util.Map;

/** One method call on the channel: its name and its arguments (a Map, or null). */
public final class PlatformCall {
    public final String method;
    public final Object arguments;

    public PlatformCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    public Object argument(String key) {
        return arguments == null ? null : ((Map) arguments).get(key);
    }
}
