// Replacement for the app's REST backend (the real one can't be had here): a small HTTP server on
// 127.0.0.1 that answers from its own data (Store), loaded from the seed files in stubs/server/seed.
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes "METHOD path" (with {name} path variables) to handlers. Every route but the public ones
 * needs the token the login issued, sent under TOKEN_HEADER; a missing or unknown token is 401.
 * Handlers return the body (serialized as JSON) or throw ApiError.
 */
public class Server {
    public static final String TOKEN_HEADER = "X-Auth-Token";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public final Store store;
    /** The IM websocket URL the app's cosmetology.imUrl is pointed at, once the IM part runs. */
    public String imUrl;
    private final List<Runnable> _onStop = new ArrayList<>();
    private final List<Route> _routes = new ArrayList<>();
    private final HttpServer _http;

    public Server(int port, File seedDir) throws IOException {
        store = new Store(seedDir);
        _http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        _http.createContext("/", this::serve);
        new LoginApi(this);
        new AgendaApi(this);
        new CustomerApi(this);
        new FollowUpApi(this);
        new OrderApi(this);
        new ApprovalApi(this);
        new ReportApi(this);
        new ImApi(this, seedDir);
        _http.start();
    }

    public int port() {
        return _http.getAddress().getPort();
    }

    /** The base URL the app's Creator.getProxyBase() is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        _http.stop(0);
        for (Runnable r : _onStop) {
            r.run();
        }
    }

    /** Work to do when the server stops (another listener to close). */
    public void onStop(Runnable r) {
        _onStop.add(r);
    }

    /** A route that needs a signed-in session. */
    public void route(String method, String path, Handler handler) {
        _routes.add(new Route(method, path, false, handler));
    }

    public void openRoute(String method, String path, Handler handler) {
        _routes.add(new Route(method, path, true, handler));
    }

    /** One page of a list, in the shape the app's PageInfo reads (0-based page). */
    public static JsonObject page(List<JsonObject> items, Call call, int defaultSize) {
        int size = call.queryInt("size", defaultSize);
        int number = call.queryInt("page", 0);
        int from = Math.min(items.size(), number * size);
        int to = Math.min(items.size(), from + size);
        JsonArray content = new JsonArray();
        for (JsonObject item : items.subList(from, to)) {
            content.add(item);
        }
        int totalPages = size == 0 ? 0 : (items.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("number", number);
        page.addProperty("size", size);
        page.addProperty("numberOfElements", to - from);
        page.addProperty("totalElements", items.size());
        page.addProperty("totalPages", totalPages);
        page.addProperty("first", number == 0);
        page.addProperty("last", number >= totalPages - 1);
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        try {
            result = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", e.errorCode);
            error.addProperty("description", e.getMessage());
            result = error;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", 1500);
            error.addProperty("description", "服务器错误");
            result = error;
        }
        byte[] bytes = result instanceof byte[] ? (byte[]) result
                : GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                result instanceof byte[] ? "application/octet-stream" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(HttpExchange exchange) throws Exception {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Store.Session session = store.session(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
        // Fixed paths win over ones with variables ("customer/search" before "customer/{id}").
        List<Route> routes = new ArrayList<>(_routes);
        routes.sort((a, b) -> a.names.size() - b.names.size());
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(method) || !m.matches()) {
                continue;
            }
            if (!route.open && session == null) {
                throw new ApiError(401, 401, "登录已过期");
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) {
                vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            Call call = new Call(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    readBody(exchange.getRequestBody()), vars, session);
            Object result = route.handler.handle(call);
            return result == null ? new JsonObject() : result;
        }
        // As behind an auth filter, an unknown path without a valid token is 401 too.
        if (session == null) {
            throw new ApiError(401, 401, "登录已过期");
        }
        throw ApiError.notFound(method + " " + path);
    }

    private static Map<String, List<String>> parseQuery(String raw) throws IOException {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts the server: arguments are the port (0 for a free one) and the seed folder. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed");
        Server server = new Server(port, seed);
        System.out.println("replacement backend at " + server.baseUrl());
        System.out.println("IM websocket at " + server.imUrl);
    }
}
