/*
 * Lists integer encodings, and DEFAULT is its one constant.
 */
package unnamed;

public enum IntEncoding {
    DEFAULT
}
