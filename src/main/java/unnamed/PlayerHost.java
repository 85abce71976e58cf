/*
 * Callback receiving a PlayerUpdate through its single onUpdate method.
 */
package unnamed;

public interface PlayerHost {
    void onUpdate(PlayerUpdate update);
}
