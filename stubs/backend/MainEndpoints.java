package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's main-screen endpoints: the member orders an account was paid for,
 * which the app checks on Eitaa (one order type per call, taking turns), the checked-orders report
 * (a channel or group that was left costs the coins it earned and gives its order the member
 * back), and the account's push token.
 */
public class MainEndpoints {
    private static final String[] TYPES = {"channel_member", "group_member"};
    /** Per account: the member orders it was paid for and has not been found to have left. */
    public final Map<BackendServer.User, List<OrderEndpoints.Order>> joined = new HashMap<>();
    /** User id → its push token. */
    public final Map<String, String> pushTokens = new HashMap<>();
    private final Map<BackendServer.User, Integer> turns = new HashMap<>();
    private final BackendServer server;

    public MainEndpoints(BackendServer server) {
        this.server = server;
        server.on("Z2V0T3JkZXJzVG9DaGVjay5waHA=", this::membershipsToVerify);
        server.on("b3JkZXJzQ2hlY2tlZC5waHA=", this::checkedOrdersReport);
        server.on("dXBkYXRlRmNtVG9rZW4ucGhw", this::pushToken);
    }

    /** Records that the account was paid for joining the order's channel or group. */
    public synchronized void joined(BackendServer.User user, OrderEndpoints.Order order) {
        joined.computeIfAbsent(user, u -> new ArrayList<>()).add(order);
    }

    private synchronized Object membershipsToVerify(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        int turn = turns.merge(user, 1, Integer::sum);
        String type = TYPES[(turn - 1) % 2];
        JsonArray orders = new JsonArray();
        for (OrderEndpoints.Order o : joined.getOrDefault(user, new ArrayList<>())) {
            if (!o.orderType.equals(type)) continue;
            JsonObject order = new JsonObject();
            order.addProperty("order_id", o.orderId);
            order.addProperty("checked", false);
            order.addProperty("post_id", o.postId);
            order.addProperty("ch_id", o.chId);
            order.addProperty("ac_ha", o.acHa);
            order.addProperty("username", o.username);
            orders.add(order);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("order_type", type);
        answer.add("orders", orders);
        answer.addProperty("check_order", orders.size() > 0);
        return answer;
    }

    private synchronized Object checkedOrdersReport(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        JsonArray checked;
        try {
            checked = JsonParser.parseString(String.valueOf(form.get("orders"))).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("invalid_request");
        }
        List<OrderEndpoints.Order> mine = joined.getOrDefault(user, new ArrayList<>());
        int left = 0, taken = 0;
        for (JsonElement element : checked) {
            JsonObject result = element.getAsJsonObject();
            String status = result.has("status") && !result.get("status").isJsonNull() ? result.get("status").getAsString() : "";
            for (OrderEndpoints.Order o : new ArrayList<>(mine)) {
                if (!o.orderId.equals(result.get("order_id").getAsString())) continue;
                if (status.equals("left")) {
                    int coin = server.settings.get(o.orderType + "_add_coin").getAsInt();
                    user.coin -= coin;
                    taken += coin;
                    left++;
                    o.orderReceive = Math.max(0, o.orderReceive - 1);
                    if (o.status.equals("Completed")) o.status = "InProgress";
                    mine.remove(o);
                } else if (status.endsWith("_invalid")) {
                    mine.remove(o);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", left == 0 ? "" : "به دلیل خروج از " + left + " کانال یا گروه، " + taken + " سکه از حساب شما کسر شد.");
        answer.addProperty("added", -taken);
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }

    private synchronized Object pushToken(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        pushTokens.put(user.userId, form.get("fcm_token"));
        JsonObject answer = new JsonObject();
        answer.addProperty("fcm_token", form.get("fcm_token"));
        return answer;
    }
}
