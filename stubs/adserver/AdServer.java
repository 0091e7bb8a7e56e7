/*
 * Stand-in for the ad server (outside server, not part of this project), on 127.0.0.1 through the JDK's HTTP server.
 * POST /ad answers with the JSON of the ad file it is given (read again on each request; a file that cannot be read
 * gives HTTP 500); /hbase answers with a link text; each given file is served under /<its name> (a Range request
 * "bytes=from-[to]" gets that part, 206); every other path (tracking and report URLs) answers 200. Each request is
 * logged and kept (method, path, query, headers, body).
 * By hand: java -cp target/classes adserver.AdServer <port, 0 = any free> <ad.json> [image/video/apk files...]
 * and point the app at it with the system property xyz.ad.server=http://127.0.0.1:<port>.
 */
package adserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServer {

    /** One request as the server saw it. */
    public static class Call {
        public final String method;
        public final String path;
        public final String body;
        /** The raw query of the address and the request's headers. */
        public final String query;
        public final Headers headers;

        Call(String method, String path, String body, String query, Headers headers) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.query = query == null ? "" : query;
            this.headers = headers;
        }

        /** The form fields of the body. */
        public Map<String, String> form() {
            return fields(body);
        }

        /** The fields of the query. */
        public Map<String, String> query() {
            return fields(query);
        }

        private static Map<String, String> fields(String text) {
            Map<String, String> fields = new HashMap<>();
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return fields;
        }
    }

    private final HttpServer server;
    private final File adFile;
    private final Map<String, File> files = new HashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private int hbaseLinks;

    private AdServer(int port, File adFile, File... served) throws IOException {
        this.adFile = adFile;
        for (File file : served) {
            files.put("/" + file.getName(), file);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdServer start(int port, File adFile, File... served) throws IOException {
        return new AdServer(port, adFile, served);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Call> calls() {
        return calls;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String range = exchange.getRequestHeaders().getFirst("Range");
        calls.add(new Call(exchange.getRequestMethod(), path, body, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders()));
        System.out.println("[ad-server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + (body.isEmpty() ? "" : " " + body));
        int status = 200;
        String type = "text/plain";
        byte[] reply = new byte[0];
        try {
            if (path.equals("/ad")) {
                type = "application/json";
                reply = Files.readAllBytes(adFile.toPath());
            } else if (path.equals("/hbase")) {
                synchronized (this) {
                    reply = ("{\"link\":" + (++hbaseLinks) + "}").getBytes(StandardCharsets.UTF_8);
                }
            } else if (files.containsKey(path)) {
                File file = files.get(path);
                String guessed = URLConnection.guessContentTypeFromName(file.getName());
                type = guessed != null ? guessed : "application/octet-stream";
                reply = Files.readAllBytes(file.toPath());
                if (range != null && range.startsWith("bytes=")) {
                    String[] ends = range.substring(6).split("-");
                    int to = ends.length > 1 ? Integer.parseInt(ends[1]) + 1 : reply.length;
                    reply = Arrays.copyOfRange(reply, Integer.parseInt(ends[0]), to);
                    status = 206;
                }
            }
        } catch (IOException e) {
            status = 500;
            type = "text/plain";
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: AdServer <port, 0 = any free> <ad.json> [image/video/apk files...]");
            System.exit(2);
        }
        File[] served = new File[args.length - 2];
        for (int i = 2; i < args.length; i++) {
            served[i - 2] = new File(args[i]);
        }
        AdServer adServer = start(Integer.parseInt(args[0]), new File(args[1]), served);
        System.out.println("[ad-server] listening on " + adServer.url() + " (set xyz.ad.server to this address)");
    }
}
