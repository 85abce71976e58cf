/*
 * Immutable wrapper around one InfoSnapshot.
 */
package unnamed;

public final class StateInfo {
    public final InfoSnapshot info;

    public StateInfo(InfoSnapshot info) {
        this.info = info;
    }
}
