package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads an SDP body (RFC 4566) for the a=control attribute of each media description. */
public final class SessionDescriptionReader {
    private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");

    /** The control attributes of the media that have one, in order. */
    public static ImmutableList<String> parse(String sdp) throws MalformedMessageException {
        ImmutableList.Builder<String> controls = ImmutableList.builderWithExpectedSize(2);
        boolean inMedia = false;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            Matcher matcher = LINE.matcher(line);
            if (!matcher.matches()) {
                throw MalformedMessageException.create("Malformed SDP line: " + line, null);
            }
            String value = matcher.group(2);
            if (matcher.group(1).equals("m")) {
                inMedia = true;
            } else if (inMedia && matcher.group(1).equals("a") && value.startsWith("control:")) {
                controls.add(value.substring("control:".length()));
            }
        }
        return controls.build();
    }
}
