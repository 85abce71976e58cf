/*
 * A callback that is handed the exception when an operation fails.
 */
package unnamed;

public interface FailureListener {
    void onFailure(Exception e);
}
