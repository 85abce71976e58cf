package unnamed;

import com.google.common.base.Joiner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The message channel: writes each message's lines to the output (TaskDispatcher kind 24). */
public final class StreamWriter {
    public final OutputStream output;

    public StreamWriter(OutputStream output) {
        this.output = output;
    }

    public void send(List<String> lines) {
        byte[] data = Joiner.on(MessageParsing.LINE_SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8);
        new TaskDispatcher(this, data, lines).run();
    }
}
