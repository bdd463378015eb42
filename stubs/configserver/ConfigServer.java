/*
 * Stand-in for the app's config server, which can't be had here. GET /config?from=NAME answers the
 * JSON of NAME.json in its data folder, or of default.json for any other name, with each "{host}"
 * in it made the address that the request came to; GET /FILE serves the other files of that folder,
 * such as the background images that the data names.
 * Run: java stubs/configserver/ConfigServer.java [port, 8765] [data folder, stubs/configserver/data]
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ConfigServer {

    private ConfigServer() {
    }

    /**
     * Starts serving on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, folder);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(1);
        if (path.equals("/config")) {
            name = from(exchange.getRequestURI().getRawQuery()) + ".json";
            if (!name.matches("[\\w-]+\\.json") || !Files.isRegularFile(folder.resolve(name))) {
                name = "default.json";
            }
        }
        Path file = folder.resolve(name);
        if (!name.matches("[\\w-]+\\.\\w+") || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file);
        if (name.endsWith(".json")) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            body = new String(body, StandardCharsets.UTF_8).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
    }

    private static String from(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("from=")) {
                return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/configserver/data");
        start(port, folder);
        System.out.println("Config server stand-in on http://127.0.0.1:" + port + ", data from " + folder);
    }
}
