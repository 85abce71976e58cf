/*
 * Posts a ScheduledTask token to run at a given time.
 */
package unnamed;

public interface TimedPoster {
    void postAt(long time, ScheduledTask token);
}
