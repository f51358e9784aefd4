package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (no server of the product can be had): answers every API path the
 * app calls from the state of a seeded school (School), and serves the object store (BOS and VOD,
 * under /bos/). Every answer is the envelope {"code":200,"msg":..,"data":..}; a business error has
 * another code and its message; a sign this server never issued gets 401. Listens on 127.0.0.1 at
 * the given port; run it alone with: java standin.server.StandInServer [port] (default 8787).
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8787;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final School school;

    private final HttpServer http;

    private final Map<String, Route> routes = new HashMap<>();

    private final ObjectStore objectStore;

    public StandInServer(int port) throws IOException {
        school = new School("http://127.0.0.1:" + port + "/");
        objectStore = new ObjectStore(school);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        new AccountRoutes(this);
        new MineRoutes(this);
        new NoticeRoutes(this);
        new AppRoutes(this);
        new ClockRoutes(this);
        new HomeworkRoutes(this);
        new HomeRoutes(this);
        new MessageRoutes(this);
        new ZoneRoutes(this);
        new ResourceRoutes(this);
        new SocialRoutes(this);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Answers the path (with or without a leading "/").
     */
    public void route(String path, Route route) {
        if (routes.put(normalize(path), route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    private static String normalize(String path) {
        return path.trim().replaceAll("^/+", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestURI().getPath().startsWith("/bos/")) {
                objectStore.serve(exchange);
                return;
            }
            Request request = new Request(exchange.getRequestMethod(), normalize(exchange.getRequestURI().getPath()),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestBody());
            JsonObject envelope = new JsonObject();
            try {
                Route route = routes.get(request.path);
                if (route == null) {
                    throw new ApiError(404, "接口不存在");
                }
                String sign = request.str("sign");
                if (!sign.isEmpty() && school.userOf(sign) == null) {
                    throw new ApiError(401, "登录已过期");
                }
                Object data = route.handle(request);
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "成功");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", null);
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.start();
        System.out.println("stand-in server on " + server.school.baseUrl);
    }
}
