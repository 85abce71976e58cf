/*
 * Callback pair notified when something is shown and when it is hidden.
 */
package unnamed;

public interface UiDisplayListener {
    void onShown();

    void onHidden();
}
