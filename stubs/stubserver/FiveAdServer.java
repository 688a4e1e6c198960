/*
 * Stand-in for the Five video-ad server (https://five-ad.example, the address AdManagerSingleton
 * gives the Five SDK), which can't be had here. It answers from the files under
 * stubs/data/five-ad.example: "ad" (the ad list), "check" (the ad check) and the ads' media,
 * a "Range: bytes=start-end" request with 206 and its Content-Range; with fill off, the ad list
 * and the ad check answer empty (no fill), and with failWith set, with that status; while
 * mediaFailures is above 0, a movie request answers 503 and counts it down. It keeps, while it runs, each request it got (method,
 * path and query, the Range asked for, and the body of a POST such as an error report to /ander) and answers 200 to
 * reports and beacons.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FiveAdServer implements HttpHandler {
    public static final String HOST = "five-ad.example";
    public static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    // The folder it answers from; a test may point it at a changed copy.
    public volatile File dataDir;
    public final List<String> received = new CopyOnWriteArrayList<>();
    public volatile boolean fill = true;
    public volatile int failWith = 0;
    public final AtomicInteger mediaFailures = new AtomicInteger();

    public FiveAdServer(File dataDir) {
        this.dataDir = new File(dataDir, HOST);
    }

    /** The requests received whose path starts with the given one. */
    public long count(String path) {
        return received.stream().filter(r -> r.split(" ")[1].startsWith(path)).count();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String range = exchange.getRequestHeaders().getFirst("Range");
        received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (range == null ? "" : " " + range)
                + (body.isEmpty() ? "" : " " + body));
        File file = new File(dataDir, path);
        byte[] reply;
        int status = 200;
        if (path.equals("/ander") || path.equals("/beacon")) {
            reply = new byte[0];
        } else if ((!fill || failWith != 0) && (path.equals("/ad") || path.equals("/check"))) {
            reply = new byte[0];
            status = failWith != 0 ? failWith : 200;
        } else if (path.endsWith(".mp4") && mediaFailures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            reply = new byte[0];
            status = 503;
        } else if (file.isFile()) {
            reply = Files.readAllBytes(file.toPath());
            Matcher bytes = RANGE.matcher(String.valueOf(range));
            if (bytes.matches()) {
                int start = Integer.parseInt(bytes.group(1));
                int end = bytes.group(2).isEmpty() ? reply.length - 1 : Math.min(Integer.parseInt(bytes.group(2)), reply.length - 1);
                exchange.getResponseHeaders().set("Content-Range",
                        (start < reply.length ? "bytes " + start + "-" + end : "bytes */") + "/" + reply.length);
                status = start < reply.length ? 206 : 416;
                reply = start < reply.length ? Arrays.copyOfRange(reply, start, end + 1) : new byte[0];
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/media/") ? "video/mp4" : "application/json");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
