/*
 * Lists event kinds, and MODEL_DOWNLOAD is its one constant.
 */
package unnamed;

public enum EventKind {
    MODEL_DOWNLOAD
}
