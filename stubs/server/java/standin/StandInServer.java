// Stand-in for the vendor's servers (sign-in, billing, content, update, stim upload), used by the start command and the tests.
// Not the vendor's code: a small local server written from what the app sends and reads.
// HTTPS on 127.0.0.1:443 for the hosts the app fixes (resolved here through -Djdk.net.hosts.file, certificate made at
// build time and trusted through -Djavax.net.ssl.trustStore), and plain HTTP on a free port for the bases the app reads
// from its settings. Each part registers its paths in a class of its own beside this one (see PARTS).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer implements AutoCloseable {
    /** One part of the stand-in: registers its routes. */
    public interface Part { void register(StandInServer server); }

    /** A request as a route sees it. */
    public static final class Call {
        public final HttpExchange exchange;
        public final String method, path, query, body;
        Call(HttpExchange e, String body) {
            this.exchange = e; this.method = e.getRequestMethod(); this.path = e.getRequestURI().getPath();
            this.query = e.getRequestURI().getRawQuery(); this.body = body;
        }
        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        public String host() { String h = header("Host"); return h == null ? "" : h.replaceAll(":\\d+$", ""); }
    }

    /** An answer: status, content type and bytes. */
    public static final class Reply {
        public final int status; public final String type; public final byte[] bytes;
        public final Map<String, String> headers = new TreeMap<>();
        public Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
        public static Reply json(int status, String json) { return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }
        public static Reply json(String json) { return json(200, json); }
    }

    public interface Route { Reply handle(Call call) throws IOException; }

    /** The parts started by {@link #start()}, each a class of its own in this package. */
    static final List<String> PARTS = List.of(
            "standin.AuthPart", "standin.BillingPart", "standin.ContentPart", "standin.UpdatePart", "standin.StimPart");

    private final Map<String, Route> routes = new TreeMap<>();
    /** Each request answered so far, oldest first, as "GET /api/audio/manifest 200" (the start command prints them). */
    public final List<String> answered = java.util.Collections.synchronizedList(new ArrayList<>());
    private final List<Part> parts = new ArrayList<>();
    private HttpsServer https;
    private HttpServer http;

    /** Adds a route for a path (exact, or a prefix when it ends with '/'). */
    public StandInServer route(String path, Route route) { routes.put(path, route); return this; }

    @SuppressWarnings("unchecked")
    public <T extends Part> T part(Class<T> type) {
        for (Part p : parts) if (type.isInstance(p)) return (T) p;
        throw new IllegalArgumentException(type.getName());
    }

    /** Starts every part that is on the class path, HTTPS on 443 and HTTP on a free port. */
    public static StandInServer start() throws Exception {
        StandInServer s = new StandInServer();
        for (String name : PARTS) {
            try {
                Part p = (Part) Class.forName(name).getDeclaredConstructor().newInstance();
                s.parts.add(p);
                p.register(s);
            } catch (ClassNotFoundException absent) {
                // that part is not written yet
            }
        }
        s.listen();
        return s;
    }

    private void listen() throws Exception {
        InetAddress lo = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        http.createContext("/", this::serve);
        http.start();
        String ks = System.getProperty("standin.keystore");
        if (ks != null) {
            char[] pass = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) { store.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, pass);
            // Conscrypt, not SunJSSE: under Robolectric Conscrypt is the first provider and SunJSSE's EC setup fails.
            SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            ctx.init(kmf.getKeyManagers(), null, null);
            // the previous stand-in's port can take a moment to come free
            for (int attempt = 0; https == null; attempt++) {
                try {
                    https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
                } catch (java.net.BindException busy) {
                    if (attempt >= 50) throw busy;
                    Thread.sleep(100);
                }
            }
            https.setHttpsConfigurator(new HttpsConfigurator(ctx));
            https.createContext("/", this::serve);
            https.start();
        }
    }

    /** The plain HTTP base for the settings that hold a server address, such as http://127.0.0.1:PORT */
    public String httpBase() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    private void serve(HttpExchange e) throws IOException {
        try (e) {
            byte[] in = e.getRequestBody().readAllBytes();
            Call call = new Call(e, new String(in, StandardCharsets.UTF_8));
            Route r = find(call.path);
            Reply reply = r == null ? Reply.json(404, "{\"error\":\"not found\"}") : r.handle(call);
            reply.headers.forEach((k, v) -> e.getResponseHeaders().add(k, v));
            e.getResponseHeaders().add("Content-Type", reply.type);
            boolean head = "HEAD".equals(call.method);
            e.sendResponseHeaders(reply.status, head || reply.bytes.length == 0 ? -1 : reply.bytes.length);
            if (!head && reply.bytes.length > 0) e.getResponseBody().write(reply.bytes);
            answered.add(call.method + " " + call.path + " " + reply.status);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    private Route find(String path) {
        Route exact = routes.get(path);
        if (exact != null) return exact;
        String best = null;
        for (String k : routes.keySet()) if (k.endsWith("/") && path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        return best == null ? null : routes.get(best);
    }

    @Override public void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }
}
