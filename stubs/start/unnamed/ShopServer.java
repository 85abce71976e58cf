package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the shop server, which can't be had: on 127.0.0.1 at the given port (0: any free one),
 * GET {base}?token={token} answers the unread chat count as a plain number (403 for another token).
 */
public final class ShopServer implements AutoCloseable {
    public final String token;
    public volatile int unread;
    public final HttpServer server;

    public ShopServer(String token, int unread, int port) throws IOException {
        this.token = token;
        this.unread = unread;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/chat/unread", ex -> {
            String query = ex.getRequestURI().getQuery();
            boolean ok = ("token=" + token).equals(query);
            byte[] body = (ok ? String.valueOf(this.unread) : "forbidden").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(ok ? 200 : 403, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL the app stores with keepSession. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/chat/unread";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
