/*
 * A mutable pair of an event type and options of any type.
 */
package unnamed;

public final class EventPayload {
    public EventType eventType;
    public Object options;
}
