package unnamed;

import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/** Collects header values by canonical name, in the order they are added. */
public final class HeadersBuilder {
    final ImmutableListMultimap.Builder<String, String> values;

    public HeadersBuilder(int expectedNames) {
        values = ImmutableListMultimap.builderWithExpectedKeys(expectedNames);
    }

    /** The headers every message of the client carries; no Session header without a session id. */
    public HeadersBuilder(String userAgent, String sessionId, int cseq) {
        this(12);
        add("User-Agent", userAgent);
        add("CSeq", String.valueOf(cseq));
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeadersBuilder add(String name, String value) {
        values.put(MessageHeaders.canonicalName(name.trim()), value.trim());
        return this;
    }

    /** Adds "Name: value" lines; a line without a colon is skipped. */
    public HeadersBuilder addLines(List<String> lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                add(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        return this;
    }

    ImmutableListMultimap<String, String> build() {
        return values.build();
    }
}
