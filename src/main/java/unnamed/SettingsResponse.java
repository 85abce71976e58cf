/*
 * Wraps the given SettingsStates in a nested Result, so callers reach them as data.states.
 */
package unnamed;

public final class SettingsResponse {
    public final Result data;

    public SettingsResponse(SettingsStates states) {
        this.data = new Result(states);
    }

    /** The result the response wraps. */
    public static final class Result {
        public final SettingsStates states;

        public Result(SettingsStates states) {
            this.states = states;
        }
    }
}
