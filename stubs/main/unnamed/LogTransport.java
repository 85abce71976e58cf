package unnamed;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Google's logging transport (ML Kit's event sink), which can't be had:
// it keeps the events it is given so a test can read them.
public final class LogTransport {
    public final List<LogEvent> events = new ArrayList<>();

    public void log(LogEvent event) {
        events.add(event);
    }
}
