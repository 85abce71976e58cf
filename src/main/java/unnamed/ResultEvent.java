/*
 * Immutable event carrying the ResultSource it came from.
 */
package unnamed;

public final class ResultEvent {
    public final ResultSource source;

    public ResultEvent(ResultSource source) {
        this.source = source;
    }
}
