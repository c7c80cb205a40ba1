package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (the endpoints behind BackendRequest), on 127.0.0.1. Each request is a
 * form POST to /TOKEN, where TOKEN is the endpoint as the app writes it; the account is found by
 * the X-Token header, where the app's transport (MultiTypeHelper.performRequest) puts its token. Answers are {"status":"ok","message":...} or
 * {"status":"fail","message":...}, computed from the state kept here.
 */
public class BackendServer {
    /** One registered account of the app. */
    public static class User {
        public String userId, phone, fullName, token;
        public int coin;
    }

    /** A refused request: the text goes back as the failure message. */
    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    public interface Endpoint {
        Object answer(User user, Map<String, String> form) throws Fail;
    }

    public final Map<String, User> usersByToken = new HashMap<>();
    /** The server's settings, sent to the app at start-up (Splash.Setting). */
    public final JsonObject settings = new JsonObject();
    public final JsonObject strings = new JsonObject();
    public JsonObject offer;
    /** The start-up data's rsa_key: none unless a test sets one. */
    public String rsaKey;
    public final JsonArray notices = new JsonArray();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The earn-coins side (its order store is OrderEndpoints'). */
    public final GetCoinEndpoints getCoin;
    /** The coin shop, the lucky wheels and invitations. */
    public final ShopEndpoints shop;
    /** The home screen's questions and gift codes. */
    public final HomeEndpoints home;
    /** The main screen's order checks and push tokens. */
    public final MainEndpoints main;
    private HttpServer server;

    public BackendServer() {
        settings.addProperty("support", "https://eitaa.com/cafe_support");
        settings.addProperty("join_channel", "https://eitaa.com/cafe_channel");
        settings.addProperty("order_checker", false);
        settings.addProperty("advertise_enable", true);
        settings.addProperty("min_transfer", 10);
        settings.addProperty("max_transfer", 1000);
        settings.addProperty("transfer_tax_percent", 10);
        JsonObject privacy = new JsonObject();
        privacy.addProperty("title", "حریم خصوصی");
        privacy.addProperty("body", "اطلاعات حساب شما تنها برای انجام سفارش‌ها به کار می‌رود.");
        strings.add("privacy", privacy);

        // An Eitaa account signed in on the app: the same Eitaa user keeps its app account.
        on("login", (user, form) -> {
            User account = null;
            for (User u : usersByToken.values()) if (u.userId.equals(form.get("user_id"))) account = u;
            if (account == null) account = addUser(form.get("user_id"), form.get("phone"), 0);
            account.fullName = form.get("full_name");
            JsonObject answer = new JsonObject();
            answer.addProperty("user_id", account.userId);
            answer.addProperty("phone", account.phone);
            answer.addProperty("full_name", account.fullName);
            answer.addProperty("coin", account.coin);
            answer.addProperty("token", account.token);
            return answer;
        });
        on("getSplash", (user, form) -> {
            JsonObject splash = new JsonObject();
            splash.add("strings", strings);
            splash.add("settings", settings);
            if (user != null) {
                JsonObject account = new JsonObject();
                account.addProperty("coin", user.coin);
                splash.add("user", account);
            }
            if (offer != null) splash.add("offers", offer);
            if (rsaKey != null) splash.addProperty("rsa_key", rsaKey);
            splash.add("notices", notices);
            return splash;
        });
        new TransferEndpoints(this);
        shop = new ShopEndpoints(this);
        getCoin = new GetCoinEndpoints(this, new OrderEndpoints(this));
        home = new HomeEndpoints(this);
        main = new MainEndpoints(this);
    }

    /** Routes the endpoint token to its handler; each area's endpoints are registered in its own file. */
    public void on(String token, Endpoint endpoint) {
        endpoints.put(token, endpoint);
    }

    /** The account that sent the request; without one the app is asked to sign in again. */
    public static User signedIn(User user) throws Fail {
        if (user == null) throw new Fail("login_required");
        return user;
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an account as if it had signed in, and returns it. */
    public synchronized User addUser(String userId, String phone, int coin) {
        User user = new User();
        user.userId = userId;
        user.phone = phone;
        user.coin = coin;
        user.token = "t" + userId + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        usersByToken.put(user.token, user);
        return user;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String name = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = endpoints.get(name);
        try {
            if (endpoint == null) throw new Fail("unknown endpoint " + name);
            String token = exchange.getRequestHeaders().getFirst("X-Token");
            User user = token == null ? null : usersByToken.get(token);
            if (token != null && user == null) throw new Fail("login_required");
            answer.add("message", new Gson().toJsonTree(endpoint.answer(user, form(exchange))));
            answer.addProperty("status", "ok");
        } catch (Fail fail) {
            answer.addProperty("status", "fail");
            answer.addProperty("message", fail.getMessage());
        }
        System.out.println("backend: " + name + " -> " + answer.get("status").getAsString());
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }
}
