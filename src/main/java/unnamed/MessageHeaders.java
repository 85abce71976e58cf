package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

/** The headers of one RTSP message; names are matched without regard to case. */
public final class MessageHeaders {
    private static final String[] NAMES = {
        "Accept", "Authorization", "Content-Base", "Content-Length", "Content-Type", "CSeq", "Location",
        "Public", "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"
    };

    public final ImmutableListMultimap<String, String> headerMap;

    public MessageHeaders(HeadersBuilder builder) {
        headerMap = builder.build();
    }

    /** The spelling used for a known header name; other names are kept as given. */
    public static String canonicalName(String name) {
        for (String known : NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The first value of a header, or null. */
    public String get(String name) {
        ImmutableList<String> values = headerMap.get(canonicalName(name));
        return values.isEmpty() ? null : values.get(0);
    }
}
