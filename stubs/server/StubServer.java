package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small working replacement of the endpoints the app
 * calls (apiservices.ApiService), and of the Google Places autocomplete/details endpoints. Plain JDK HttpServer
 * and Gson; the state lives in memory, seeded from data.json beside this file. JSON comes in as the request
 * body (POST) or query (GET); each answer is computed from the request and the state.
 * Start in-process with {@link #start(int)} (0 takes a free port on 127.0.0.1), or from a shell:
 * {@code java -cp target/classes server.StubServer 8080}.
 */
public class StubServer {

    /** One endpoint: the request (body fields and query parameters merged) in, the JSON answer out. */
    public interface Handler {
        JsonElement handle(JsonObject request);
    }

    static final Gson GSON = new Gson();

    /** The seed data, read once from data.json. */
    public final JsonObject data;
    /** The state the requests build, one table of rows per name (users, orders, subscriptions...). */
    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private int lastId = 1000;
    private HttpServer http;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        StoreApi.register(this);
        AuthApi.register(this);
        CatalogApi.register(this);
        CartApi.register(this);
        SubscriptionApi.register(this);
        OrderApi.register(this);
        AccountApi.register(this);
        InfoApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + server.url());
    }

    /** The address the app's base URL and Places addresses are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a handler under a path, matched against the request path or any of its tails. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The rows of one table of the state, made on first use. */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    /** A plain HTML page with a title and the given body, sent as text/html. */
    static JsonElement page(String title, String body) {
        return new JsonPrimitive("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                request.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                request.add(e.getKey(), e.getValue());
            }
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Handler handler = null;
        for (String tail = path; handler == null && !tail.isEmpty(); ) {
            handler = routes.get(tail);
            int slash = tail.indexOf('/');
            // An address that carries its values as path parts (orderInvoice/<user>/<month>) is found by its first part.
            if (handler == null && slash > 0 && routes.containsKey(tail.substring(0, slash))) {
                handler = routes.get(tail.substring(0, slash));
                request.addProperty("path", tail.substring(slash + 1));
            }
            tail = slash < 0 ? "" : tail.substring(slash + 1);
        }
        int status = 200;
        String answer;
        String type = "application/json";
        if (handler == null) {
            status = 404;
            answer = "{\"messageText\":\"No such endpoint: " + path + "\",\"messageCode\":404,\"successCode\":0}";
        } else {
            JsonElement result;
            synchronized (this) {
                result = handler.handle(request);
            }
            // A page (the payment-gateway stand-in, the invoices) goes out as HTML, everything else as JSON.
            boolean page = result.isJsonPrimitive() && result.getAsString().startsWith("<");
            answer = page ? result.getAsString() : GSON.toJson(result);
            type = page ? "text/html" : type;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
