package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Owns a list of listeners; post() hands an item to each, in order. */
public final class EventPoster {
    public final List<Consumer<DispatchItem>> listenerList = new ArrayList<>();

    public static void post(List<Consumer<DispatchItem>> listeners, DispatchItem item) {
        for (Consumer<DispatchItem> listener : listeners) {
            listener.accept(item);
        }
    }
}
