package com.evbenia.server;

import com.evbenia.layout.net.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the SDK's game server, on this machine's loopback at the address of the SDK
 * settings. It answers each request from the seed file beside it (seed.json) and from what it was
 * sent earlier: {"status": 1, "data": ...} or {"status": 2, "message": ...}.
 */
public class SdkServer {
    public interface Route {
        Object answer(Map<String, String> form);
    }

    private static final Map<String, Route> routes = new HashMap<String, Route>();
    private static HttpServer http;
    /** The seed as loaded at start, changed by the requests since. */
    public static JsonObject state;

    public static synchronized void start() throws IOException {
        InputStream in = SdkServer.class.getResourceAsStream("seed.json");
        state = JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        in.close();
        routes.put("auth", form -> {
            if (!state.get("gameId").getAsString().equals(form.get("gameId"))) {
                throw new IllegalStateException("unknown game");
            }
            return null;
        });
        routes.put("login", form -> {
            JsonObject user = find(state.getAsJsonArray("users"), "account", form.get("account"));
            if (user == null || !user.get("password").getAsString().equals(form.get("password"))) {
                throw new IllegalStateException("wrong account or password");
            }
            user.addProperty("token", UUID.randomUUID().toString());
            JsonObject reply = user.deepCopy();
            reply.remove("password");
            return reply;
        });
        routes.put("role", form -> {
            user(form);
            state.getAsJsonArray("roles").add(new Gson().toJsonTree(form));
            return null;
        });
        routes.put("preOrder", form -> {
            JsonObject user = user(form);
            JsonObject product = find(state.getAsJsonArray("products"), "productName", form.get("productName"));
            if (product == null) {
                throw new IllegalStateException("no such product");
            }
            JsonObject order = new Gson().toJsonTree(form).getAsJsonObject();
            order.addProperty("userName", user.get("userName").getAsString());
            order.addProperty("gearmark", product.get("gearmark").getAsString());
            order.addProperty("time", System.currentTimeMillis());
            order.addProperty("paid", false);
            state.getAsJsonArray("orders").add(order);
            JsonObject reply = order.deepCopy();
            reply.add("payList", new JsonArray());
            for (JsonElement way : state.getAsJsonArray("payList")) {
                JsonObject payInfo = way.getAsJsonObject().deepCopy();
                if ("web".equals(payInfo.get("type").getAsString())) {
                    payInfo.addProperty("payUrl", settings("server") + "webPay?order=" + encode(form.get("order")));
                }
                reply.getAsJsonArray("payList").add(payInfo);
            }
            for (String key : new String[]{"productName", "serverNum", "serverName", "playerId", "playerName"}) {
                reply.addProperty(key, encode(form.get(key)));
            }
            return reply;
        });
        ScreensRoutes.register();
        CenterRoutes.register();
        GiftRoutes.register();
        PayRoutes.register();
        if (http == null) {
            URI server = URI.create(settings("server"));
            http = HttpServer.create(new InetSocketAddress(server.getHost(), server.getPort()), 0);
            http.createContext("/", SdkServer::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
        }
    }

    public static void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The user whose session token the request carries. */
    public static JsonObject user(Map<String, String> form) {
        JsonObject user = find(state.getAsJsonArray("users"), "token", form.get("token"));
        if (user == null) {
            throw new IllegalStateException("not logged in");
        }
        return user;
    }

    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (value != null && field != null && value.equals(field.getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String settings(String key) {
        try {
            return ApiClient.getSettings().getProperty(key);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : java.net.URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply = new JsonObject();
        Route route = routes.get(exchange.getRequestURI().getPath().substring(1));
        synchronized (SdkServer.class) {
            try {
                if (route == null) {
                    throw new IllegalStateException("no such request");
                }
                reply.add("data", new Gson().toJsonTree(route.answer(form)));
                reply.addProperty("status", 1);
            } catch (RuntimeException e) {
                reply.addProperty("status", 2);
                reply.addProperty("message", e.getMessage());
            }
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
