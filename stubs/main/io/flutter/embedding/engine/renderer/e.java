// Stand-in for Flutter's renderer (io.flutter.embedding.engine.renderer.e), which can't be had:
// it only keeps the display listeners; g(listener) removes one.
package io.flutter.embedding.engine.renderer;

import java.util.ArrayList;
import java.util.List;

public class e {
    public final List<Object> listeners = new ArrayList<>();

    public void g(Object listener) {
        listeners.remove(listener);
    }
}
