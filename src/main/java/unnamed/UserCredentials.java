/*
 * Immutable username and password pair; StreamingClient obtains one from its session URI.
 */
package unnamed;

public final class UserCredentials {
    public final String username;
    public final String password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
