/*
 * Callback that accepts one ResultEvent.
 */
package unnamed;

public interface ResultConsumer {
    void accept(ResultEvent event);
}
