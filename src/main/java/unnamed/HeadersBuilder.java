package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Collects header values by canonical name, in the order they are added. */
public final class HeadersBuilder {
    final LinkedHashMap<String, List<String>> values;

    public HeadersBuilder(int expectedNames) {
        values = new LinkedHashMap<>(expectedNames);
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
        values.computeIfAbsent(MessageHeaders.canonicalName(name.trim()), key -> new ArrayList<>()).add(value.trim());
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

    HeaderMultimap build() {
        Object[] entries = new Object[2 * values.size()];
        int i = 0;
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            entries[i++] = entry.getKey();
            entries[i++] = FrozenList.copyOf(entry.getValue());
        }
        return new HeaderMultimap(FrozenMap.create(values.size(), entries, null));
    }
}
