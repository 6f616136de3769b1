// Stand-in for the ad network's server (outside the project): a small HTTP server on loopback that a run or
// test starts and points the SDK's address setting (com.vivo.mobilead.model.RequestUrls) at. It answers every
// request with the JSON ad list it was given, except the paths given a material (image, video, package),
// which it serves as bytes; it notes each request (method, path, query, body) it receives.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, byte[]> materials = new ConcurrentHashMap<>();
    private final HttpServer server;
    private volatile String adList;

    private AdServer(String adList) throws IOException {
        this.adList = adList;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free loopback port that answers with this JSON ad list. */
    public static AdServer start(String adListJson) throws IOException {
        return new AdServer(adListJson);
    }

    public void setAdList(String adListJson) {
        adList = adListJson;
    }

    /** Serves these bytes at the path (a material the ad list links to). */
    public void putMaterial(String path, byte[] bytes) {
        materials.put(path, bytes);
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + " " + new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        byte[] material = materials.get(path);
        byte[] body = material != null ? material : adList.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", material != null ? "application/octet-stream"
                : "application/json; charset=utf-8");
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
