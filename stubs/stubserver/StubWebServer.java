/*
 * Stand-in for the app's own web servers (diagnosis.example: app info and ad settings;
 * ads.example: house-ad list; shindan-app.example: the Mini Dalterel cards), which can't be had
 * here. A small HTTPS server on this machine that answers GET and POST for https://<host>/<path>
 * with the file stubs/data/<host>/<path> (index.json for a folder, or the unit's or zone's file
 * there), and 404 where there is none (plain http://<host>/<path> addresses, such as Geniee's ad
 * list, on port 80 likewise);
 * a host that keeps what is posted has its own handler (puzzle-api.example: PuzzleRankingServer;
 * mbaas.api.nifcloud.com: MbaasBackend; five-ad.example: FiveAdServer; hv.adingo.jp, the Lorlevik
 * SDK's event log: AdingoLogServer).
 * The app keeps its given addresses: a run points those hosts at 127.0.0.1 through the JVM's
 * hosts-file property (jdk.net.hosts.file) and trusts this server's certificate
 * (javax.net.ssl.trustStore); build/resources.sh makes both files under target/.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubWebServer {
    public static final String KEY_STORE = "target/stub-server.p12";
    public static final String PASSWORD = "stubpass";

    public final File dataDir;
    public final HttpsServer server;
    public final Map<String, HttpHandler> hostHandlers;
    public HttpServer plainServer;

    public StubWebServer(File dataDir, int port) throws Exception {
        this.dataDir = dataDir;
        this.hostHandlers = Map.of("puzzle-api.example", new PuzzleRankingServer(), MbaasBackend.HOST, MbaasBackend::serves,
                FiveAdServer.HOST, new FiveAdServer(dataDir), AdingoLogServer.HOST, new AdingoLogServer());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::answer);
    }

    /** Starts the server for stubs/data on port 443, the port of the app's https addresses, and on 80 for its http ones. */
    public static StubWebServer start() throws Exception {
        StubWebServer stub = new StubWebServer(new File("stubs/data"), 443);
        stub.server.start();
        stub.plainServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        stub.plainServer.setExecutor(Executors.newCachedThreadPool());
        stub.plainServer.createContext("/", stub::answer);
        stub.plainServer.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        if (plainServer != null) {
            plainServer.stop(0);
        }
    }

    public void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null && host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        if (hostHandlers.containsKey(host)) {
            hostHandlers.get(host).handle(exchange);
            return;
        }
        String posted;
        try (InputStream body = exchange.getRequestBody()) {
            posted = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
        File file = new File(new File(dataDir, String.valueOf(host)), exchange.getRequestURI().getPath());
        if (file.isDirectory()) {
            // An address ending in "/" (a list such as shindan-app.example/mt/list/) is its index.json,
            // or <name>.json where its query names a unit u= (sh.adingo.jp's settings) or the posted
            // JSON a zone_id (adreq-v1.example's ads) that has one.
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String name = query.replaceAll("^(.*&)?u=([^&]*).*$|.*", "$2")
                    + posted.replaceAll("(?s)^.*\"zone_id\"\\s*:\\s*\"([^\"]*)\".*$|.*", "$1");
            File named = new File(file, name + ".json");
            file = named.isFile() ? named : new File(file, "index.json");
        }
        boolean found = file.isFile();
        byte[] reply = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, found ? reply.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
