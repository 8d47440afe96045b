// Stand-in for the app's API server (the real one can't be had): a small JDK HTTP server that serves
// /api/layer-list, /api/sublayer/{id} and /api/version/{id} from its own JSON files in data/, and the
// book PDFs under /files/. Every "{base}" in the JSON becomes this server's own address.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    private static final Pattern API = Pattern.compile("/api/(layer-list|sublayer/(\\d+)|version/(\\d+))");
    private static final Pattern FILE = Pattern.compile("/files/([\\w-]+\\.pdf)");

    /** Serves data from dataDir on the loopback port (0 = any free port). */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange, dataDir);
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher api = API.matcher(path);
        Matcher file = FILE.matcher(path);
        if (!Files.isDirectory(dataDir)) {
            message(exchange, 503, "data unavailable");
        } else if (api.matches()) {
            String key = exchange.getRequestHeaders().getFirst("x-api-key");
            Path json = api.group(2) != null ? dataDir.resolve("sublayer/" + api.group(2) + ".json")
                    : api.group(3) != null ? dataDir.resolve("version/" + api.group(3) + ".json")
                    : dataDir.resolve("layer-list.json");
            if (key == null || key.isEmpty()) {
                message(exchange, 401, "missing x-api-key");
            } else if (!Files.isRegularFile(json)) {
                message(exchange, 404, "not found");
            } else {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                String body = Files.readString(json).replace("{base}", base);
                send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
            }
        } else if (file.matches() && Files.isRegularFile(dataDir.resolve("files/" + file.group(1)))) {
            send(exchange, 200, "application/pdf", Files.readAllBytes(dataDir.resolve("files/" + file.group(1))));
        } else {
            message(exchange, 404, "not found");
        }
    }

    private static void message(HttpExchange exchange, int status, String message) throws IOException {
        send(exchange, status, "application/json", ("{\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java stubs/apiserver/ApiServer.java [port] [data dir] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/apiserver/data");
        HttpServer server = start(port, data);
        System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }
}
