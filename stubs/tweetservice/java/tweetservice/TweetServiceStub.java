package tweetservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

/**
 * Stand-in for the tweet service's HTTP API, for the tests: an HTTP server on loopback, on a port
 * chosen when it starts. It answers GET /1.1/statuses/user_timeline.json?screen_name=NAME with the
 * file NAME.json of its folder (a v1.1 timeline), 404 when there is no such file, and 401 without
 * a bearer token.
 */
public class TweetServiceStub {

    private final HttpServer server;

    public TweetServiceStub(final File timelines) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/1.1/statuses/user_timeline.json", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any token after "Bearer " is accepted here, whereas the real service answers 401 to
            // tokens it did not issue.
            if (auth == null || !auth.startsWith("Bearer ")) {
                reply(exchange, 401, new byte[0]);
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            String name = null;
            // Only screen_name is read here. Other parameters such as count, which the real
            // service honours, are ignored.
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("screen_name=")) {
                    name = URLDecoder.decode(pair.substring("screen_name=".length()), "UTF-8");
                }
            }
            File timeline = new File(timelines, name + ".json");
            if (name == null || !timeline.isFile()) {
                reply(exchange, 404, new byte[0]);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                reply(exchange, 200, Files.readAllBytes(timeline.toPath()));
            }
        });
        server.start();
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The address to hand the app as its API base, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
