// Stand-in for the servers the code names (app login/join, Naver profile, player API, Firebase database): one local HTTPS server.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on port 443 of a loopback address (127.0.0.1, or the next free one), for the hosts in
 * {@link #HOSTS}. Setting (JVM options):
 * <pre>
 * -Djdk.net.hosts.file=target/stubserver/hosts     written here: every host -> this server
 * -Djavax.net.ssl.trustStore=target/stubserver/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 *                                                  made here with keytool when missing
 * -Djava.security.properties=stubs/stubserver/net.properties   (no DNS cache, so {@link #setNetwork} takes effect)
 * -Drobolectric.conscryptMode=OFF                  (the JDK's TLS, which this server uses, fails under Conscrypt)
 * java.vm.name=Dalvik set at start-up (surefire systemPropertyVariables): Retrofit and OkHttp then take
 *                                                  their Android platform, so callbacks reach the main looper
 * </pre>
 * Endpoints come from classes of this package with a static {@code register(StubServer)}, each
 * called once from {@link #start()}. Routes are host + path; a path segment "*" matches any one
 * segment, a final "**" any rest.
 */
public final class StubServer {

    public static final String[] HOSTS = {"service.example", "broadcast.example", "www.broadcast.example",
            "www.media.example", "openapi.naver.com", "twice-api.example", "firebase-db.example"};
    private static final String PASSWORD = "changeit";
    private static StubServer running;

    /** One request: host, path, decoded query/form parameters, headers, raw body. */
    public static final class Request {
        public final String method, host, path, body;
        public final Map<String, String> params;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, Charset charset) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            path = exchange.getRequestURI().getRawPath();
            body = new String(readAll(exchange.getRequestBody()), charset);
            params = parse(exchange.getRequestURI().getRawQuery(), charset);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) params.putAll(parse(body, charset));
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The n-th segment of the path (0 = first after "/"). */
        public String segment(int n) {
            return path.substring(1).split("/")[n];
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }

        private static Map<String, String> parse(String query, Charset charset) {
            Map<String, String> map = new LinkedHashMap<>();
            if (query == null || query.isEmpty()) return map;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), charset),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), charset));
            }
            return map;
        }
    }

    /** An answer: status, content type and body. */
    public static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        public Reply(int code, String type, String body) {
            this(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text);
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html);
        }

        public static Reply xml(String xml) {
            return new Reply(200, "text/xml; charset=utf-8", xml);
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int code, Object value) {
            return new Reply(code, "application/json; charset=utf-8", value instanceof String ? (String) value : GSON.toJson(value));
        }

        public static Reply status(int code) {
            return new Reply(code, "text/plain", new byte[0]);
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Charset> charsets = new HashMap<>();
    private final Map<String, Integer> faults = new ConcurrentHashMap<>(), nextFaults = new ConcurrentHashMap<>();
    private String address;
    private volatile boolean online;

    /** Starts the one server of this JVM (again: network up, no faults) and returns it. */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer();
            AppService.register(server);
            TwiceApi.register(server);
            FirebaseDbApi.register(server);
            server.listen();
            running = server;
        }
        running.faults.clear();
        running.nextFaults.clear();
        running.setNetwork(true);
        return running;
    }

    /** Answers requests for host + path pattern with the handler. */
    public void route(String host, String path, Handler handler) {
        routes.put(host + path, handler);
    }

    /** Query and form parameters of this host are decoded with the given charset (default UTF-8). */
    public void charset(String host, Charset charset) {
        charsets.put(host, charset);
    }

    /** A server fault: the next request to host + path gets this status and an empty body. */
    public void failNext(String host, String path, int code) {
        nextFaults.put(host + path, code);
    }

    /** A lasting server fault: every request to host + path gets this status until start(). */
    public void fail(String host, String path, int code) {
        faults.put(host + path, code);
    }

    /** Network up: the hosts resolve to this server; down: no host resolves (as with no network). */
    public void setNetwork(boolean up) {
        String file = System.getProperty("jdk.net.hosts.file");
        online = up;
        if (file == null) return;
        StringBuilder lines = new StringBuilder();
        for (String host : HOSTS) if (up) lines.append(address).append(' ').append(host).append('\n');
        try {
            new File(file).getParentFile().mkdirs();
            Files.write(new File(file).toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JSON data shipped beside this class, read with Gson. */
    public static <T> T data(String name, Type type) {
        try (InputStreamReader reader = new InputStreamReader(StubServer.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void listen() {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(), PASSWORD.toCharArray());
            ssl.init(keys.getKeyManagers(), null, null);
            for (int last = 1; ; last++) {
                try {
                    address = "127.0.0." + last;
                    HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), 443), 0);
                    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    server.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "stubserver");
                        t.setDaemon(true);
                        return t;
                    }));
                    server.createContext("/", this::dispatch);
                    // started from a daemon thread so that its dispatcher thread is one too
                    Thread starter = new Thread(server::start);
                    starter.setDaemon(true);
                    starter.start();
                    starter.join();
                    return;
                } catch (BindException inUse) {
                    if (last == 20) throw inUse;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        if (!online) { // a connection kept from before the network went down breaks
            exchange.close();
            return;
        }
        Reply reply;
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Request request = new Request(exchange, charsets.getOrDefault(host, StandardCharsets.UTF_8));
            String key = find(request.host + request.path);
            Integer fault = key == null ? null : nextFaults.remove(key);
            if (fault == null && key != null) fault = faults.get(key);
            reply = key == null ? Reply.status(404) : fault != null ? Reply.status(fault) : routes.get(key).handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean empty = reply.body.length == 0;
        exchange.sendResponseHeaders(reply.code, empty ? -1 : reply.body.length);
        if (!empty) try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }

    private String find(String url) {
        if (routes.containsKey(url)) return url;
        for (String pattern : routes.keySet()) {
            String regex = pattern.replace(".", "\\.").replace("**", "\u0000").replace("*", "[^/]+").replace("\u0000", ".*");
            if (url.matches(regex)) return pattern;
        }
        return null;
    }

    /** The server key pair, made with the JDK's keytool beside the trust store when missing. */
    private static KeyStore keyStore() throws Exception {
        File trust = new File(System.getProperty("javax.net.ssl.trustStore", "target/stubserver/truststore.p12"));
        File key = new File(trust.getParentFile(), "server.p12");
        if (!key.exists() || !trust.exists()) {
            trust.getParentFile().mkdirs();
            key.delete();
            trust.delete();
            File cert = new File(trust.getParentFile(), "server.cer");
            StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
            for (String host : HOSTS) san.append(",dns:").append(host);
            keytool("-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubserver", "-ext", san.toString(), "-keystore", key.getPath());
            keytool("-exportcert", "-alias", "stubserver", "-file", cert.getPath(), "-keystore", key.getPath());
            keytool("-importcert", "-noprompt", "-alias", "stubserver", "-file", cert.getPath(), "-keystore", trust.getPath());
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(key)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    private static void keytool(String... args) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of(System.getProperty("java.home") + "/bin/keytool"));
        command.addAll(List.of(args));
        command.addAll(List.of("-storetype", "PKCS12", "-storepass", PASSWORD));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(readAll(process.getInputStream()), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone until killed (same JVM options as above). */
    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("stub server on " + server.address + ":443 for " + String.join(", ", HOSTS));
        Thread.currentThread().join();
    }
}
