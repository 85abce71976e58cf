/*
 * A checked exception with no fields or message of its own.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
}
