/*
 * Non-final empty class, open for subclassing.
 */
package unnamed;

public class ResultSource {
}
