// Stand-in for the app's server (admin/API/webServices.php, task registerDevice), on the JDK's own
// HTTP server: records each device token for its package and answers {"status":true}; a missing
// token or another task answers {"status":false}.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RegistrationServer {

    /** The tokens registered so far, by package name. */
    public static final Map<String, Set<String>> devices = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/admin/API/webServices.php", RegistrationServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = query.get("deviceToken");
        boolean ok = "registerDevice".equals(query.get("task")) && token != null && !token.isEmpty();
        if (ok) {
            devices.computeIfAbsent(String.valueOf(query.get("packageName")), k -> ConcurrentHashMap.newKeySet()).add(token);
            System.out.println("registered " + query.get("packageName") + " " + token);
        }
        byte[] body = ("{\"status\":" + ok + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("listening on " + server.getAddress());
    }
}
