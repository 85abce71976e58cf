package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;
import java.util.Locale;

/**
 * Two uses: a client's message sender (number = next CSeq, first = the last request sent, second =
 * the StreamingClient), or a response (number = status code, first = MessageHeaders, second = body).
 */
public final class MessageExchange {
    public int number;
    public Object first;
    public final Object second;

    public MessageExchange(int number, Object first, Object second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }

    /** A request with the next CSeq, the client's headers and, after a challenge, Authorization. */
    public PendingRequest buildRequest(int method, String sessionId, ImmutableMap<String, String> extraHeaders, Uri uri) {
        StreamingClient client = (StreamingClient) second;
        HeadersBuilder builder = new HeadersBuilder(client.userAgent, sessionId, number++);
        Iterator<String> names = extraHeaders.keySet().iterator();
        while (names.hasNext()) {
            String name = names.next();
            builder.add(name, extraHeaders.get(name));
        }
        if (client.credentials != null && client.authInfo != null) {
            builder.add("Authorization", client.authInfo.authorization(client.credentials, method, withoutUserInfo(uri)));
        }
        return new PendingRequest(method, uri, extraHeaders, new MessageHeaders(builder));
    }

    /** Keeps the request under its CSeq until answered and writes it to the message channel. */
    public void send(PendingRequest request) {
        StreamingClient client = (StreamingClient) second;
        client.pendingRequests.append(Integer.parseInt(request.headers.get("CSeq")), request);
        first = request;
        ImmutableList.Builder<String> lines = ImmutableList.builderWithExpectedSize(8);
        lines.add(MessageParsing.methodName(request.method) + " " + withoutUserInfo(request.uri) + " RTSP/1.0");
        ImmutableListMultimap<String, String> headerMap = request.headers.headerMap;
        Iterator<String> names = headerMap.keySet().iterator();
        while (names.hasNext()) {
            String name = names.next();
            for (String value : headerMap.get(name)) {
                lines.add(String.format(Locale.US, "%s: %s", name, value));
            }
        }
        lines.add("");
        lines.add("");
        client.messageChannel.send(lines.build());
    }

    /** Sends the last request again with a new CSeq (and the Authorization now known). */
    public void retryLastRequest() {
        PendingRequest last = (PendingRequest) first;
        send(buildRequest(last.method, ((StreamingClient) second).sessionId, last.extraHeaders, last.uri));
    }

    private static Uri withoutUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        String authority = uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        return uri.buildUpon().encodedAuthority(authority).build();
    }
}
