package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** RTSP 1.0 message lines and header values. */
public final class MessageParsing {
    public static final String LINE_SEPARATOR = "\r\n";
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");

    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    /** Method numbers are the index in this list plus one. */
    private static final String[] METHODS = {
        "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD",
        "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };

    public static String methodName(int method) {
        return METHODS[method - 1];
    }

    public static int parseMethod(String name) {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The methods a Public header lists; none for a missing header. */
    public static List<Integer> parsePublicHeader(String header) {
        List<Integer> methods = new ArrayList<>();
        if (header != null) {
            for (String name : header.split(",\\s?")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods;
    }

    /** "id;timeout=seconds"; the timeout is 60 s when not given. */
    public static SessionHeader parseSession(String header) throws MalformedMessageException {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) {
            throw MalformedMessageException.create(header, null);
        }
        String timeout = matcher.group(2);
        return new SessionHeader(matcher.group(1), timeout == null ? 60_000 : Long.parseLong(timeout) * 1000);
    }

    /** The user and password of a URI's user info, or null without one. */
    public static UserCredentials parseCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        if (userInfo == null) {
            return null;
        }
        String[] parts = userInfo.split(":", 2);
        return new UserCredentials(parts[0], parts.length > 1 ? parts[1] : "");
    }

    /** One WWW-Authenticate challenge, Basic (scheme 1) or Digest (scheme 2). */
    public static AuthInfo parseAuthenticateHeader(String header) throws MalformedMessageException {
        int authScheme = header.startsWith("Basic") ? 1 : header.startsWith("Digest") ? 2 : 0;
        if (authScheme == 0) {
            throw MalformedMessageException.create("Invalid WWW-Authenticate header " + header, null);
        }
        AuthInfo info = new AuthInfo(authScheme);
        Matcher matcher = AUTH_PARAM.matcher(header);
        while (matcher.find()) {
            info.params.put(matcher.group(1), matcher.group(2));
        }
        return info;
    }

    /** A control URL: an absolute one as it is, a relative one appended to the base path. */
    static Uri resolve(Uri base, String control) {
        Uri uri = Uri.parse(control);
        return uri.isAbsolute() ? uri : base.buildUpon().appendEncodedPath(control).build();
    }
}
