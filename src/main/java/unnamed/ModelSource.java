/*
 * Enumerates model sources, with CLOUD as its single constant.
 */
package unnamed;

public enum ModelSource {
    CLOUD
}
