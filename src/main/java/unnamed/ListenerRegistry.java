/*
 * Accepts UpdateCallback listeners to register.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(UpdateCallback callback);
}
