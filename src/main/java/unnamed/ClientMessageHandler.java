package unnamed;

import android.net.Uri;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

/**
 * Kind 0 handles the messages received for a client (TaskDispatcher kind 23); kind 4 carries a
 * DESCRIBE response: its headers and the SDP's media control attributes.
 */
public final class ClientMessageHandler {
    public final int kind;
    public final Object client;
    public final MessageHeaders headers;
    public final ImmutableList<String> description;

    public ClientMessageHandler(StreamingClient client) {
        this.kind = 0;
        this.client = client;
        this.headers = null;
        this.description = null;
    }

    public ClientMessageHandler(int kind, MessageHeaders headers, ImmutableList<String> description) {
        this.kind = kind;
        this.client = null;
        this.headers = headers;
        this.description = description;
    }

    /** Takes the tracks the SDP names, resolved against the request URI, and starts their setup. */
    public void handleDescribeResponse(ClientMessageHandler response) {
        StreamingClient client = (StreamingClient) this.client;
        ImmutableList.Builder<Uri> tracks = ImmutableList.builderWithExpectedSize(response.description.size());
        for (String control : response.description) {
            tracks.add(MessageParsing.resolve(client.uri, control));
        }
        client.tracks = tracks.build();
        client.tracksSetUp = 0;
        client.state = 0;
        if (client.tracks.isEmpty()) {
            client.sessionListener.onSessionError("No playable track.", null);
            return;
        }
        client.continueSetup();
    }

    /** A playing session is ready again; a pending seek plays from its position. */
    public void handlePauseResponse() {
        StreamingClient client = (StreamingClient) this.client;
        Preconditions.checkState(client.state == 2);
        client.state = 1;
        if (client.pendingSeekPositionUs != StreamingClient.TIME_UNSET) {
            client.play(client.pendingSeekPositionUs);
        }
    }
}
