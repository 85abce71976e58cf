/*
 * Lists event types, and UNKNOWN_EVENT is its one constant.
 */
package unnamed;

public enum EventType {
    UNKNOWN_EVENT
}
