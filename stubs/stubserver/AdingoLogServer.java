/*
 * Stand-in for the Lorlevik SDK's event log endpoint (https://hv.adingo.jp/rv/a), which can't be
 * had here: a handler that the stand-in server runs for that host. It keeps in memory, while it
 * runs, each JSON array of events that is posted to /rv/a and answers 200; any other request gets
 * 400, so the SDK keeps those rows.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdingoLogServer implements HttpHandler {
    public static final String HOST = "hv.adingo.jp";

    /** The posted bodies, one JSON array of events each, in the order they came. */
    public final List<String> posted = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        boolean accepted = exchange.getRequestMethod().equals("POST")
                && exchange.getRequestURI().getPath().equals("/rv/a") && body.startsWith("[") && body.endsWith("]");
        if (accepted) {
            posted.add(body);
        }
        exchange.sendResponseHeaders(accepted ? 200 : 400, -1);
        exchange.close();
    }
}
