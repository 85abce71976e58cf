/*
 * Callback receiving a location as an untyped Object.
 */
package unnamed;

public interface SuccessListener {
    void onLocationChanged(Object location);
}
