package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableMap;

/** A request sent to the server, kept by CSeq until its response arrives. */
public final class PendingRequest {
    public final int method;
    public final Uri uri;
    public final ImmutableMap extraHeaders;
    public final MessageHeaders headers;

    public PendingRequest(int method, Uri uri, ImmutableMap extraHeaders, MessageHeaders headers) {
        this.method = method;
        this.uri = uri;
        this.extraHeaders = extraHeaders;
        this.headers = headers;
    }
}
