/*
 * Listener with one callback per kind of player change: info, attributes, state, parameters and
 * list.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {
    void onInfoChanged(InfoSnapshot info);

    void onAttributesChanged(AttributesInfo attributes);

    void onStateChanged(StateInfo state);

    void onParametersChanged(ParameterInfo parameters);

    void onListChanged(List list);
}
