package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's earn-coins side: the queue of other users' open orders, the coins of
 * a done order reported with its coin flag (the backend cannot see Eitaa, so a "get_coin=true"
 * report earns the type's coins once per order and counts towards the order), a day limit on
 * earned orders, the bad-content report and the rewarded-video coins. Orders live in
 * OrderEndpoints' store, where placing an order puts them; addOrder places one directly.
 */
public class GetCoinEndpoints {
    static final int QUEUE = 20;
    /** Orders one account may earn from a day. */
    public int dayLimit = 100;
    /** Rewarded videos one account may be paid for a day, and the coins of each. */
    public int adDayLimit = 10, adCoin = 5;
    public final OrderEndpoints store;
    /** Per account: the orders it finished with (done, joined before, invalid, reported). */
    private final Map<BackendServer.User, Set<Long>> finished = new HashMap<>();
    /** Per account and day: orders earned from, and videos paid. */
    private final Map<String, Integer> daily = new HashMap<>();
    /** Order id → accounts that reported it. */
    public final Map<Long, Set<BackendServer.User>> reports = new HashMap<>();
    private final BackendServer server;

    public GetCoinEndpoints(BackendServer server, OrderEndpoints store) {
        this.server = server;
        this.store = store;
        setting("channel_member_add_coin", 2);
        setting("group_member_add_coin", 2);
        setting("view_add_coin", 1);
        if (!server.settings.has("tapsell_ad")) server.settings.addProperty("tapsell_ad", "rewarded-zone");
        server.on("Z2V0T3JkZXJzLnBocA==", this::earnQueue);
        server.on("dXBkYXRlT3JkZXIucGhw", this::doneOrderCoins);
        server.on("cmVwb3J0T3JkZXIucGhw", this::badContentReport);
        server.on("dXBkYXRlQWR2ZXJ0aXNlLnBocA==", this::rewardedVideoCoins);
    }

    private void setting(String name, int value) {
        if (!server.settings.has(name)) server.settings.addProperty(name, value);
    }

    /** Places an order of the owner in the store, as placing an order does once paid. */
    public synchronized OrderEndpoints.Order addOrder(BackendServer.User owner, String type, String chId, String acHa, String postId, String username, int count) {
        OrderEndpoints.Order order = new OrderEndpoints.Order();
        order.id = store.orders.size() + 1;
        order.orderId = String.valueOf(100000 + order.id);
        order.owner = owner;
        order.orderType = type;
        order.chId = chId;
        order.acHa = acHa;
        order.postId = postId;
        order.username = username;
        order.orderCount = count;
        order.createdAt = LocalDate.now() + " 00:00:00";
        store.orders.add(order);
        return order;
    }

    private static boolean open(OrderEndpoints.Order o) {
        return (o.status.equals("Pending") || o.status.equals("InProgress")) && o.orderReceive < o.orderCount;
    }

    /** The queue's type of an order: a channel's latest posts are viewed as views. */
    private static String queueType(OrderEndpoints.Order o) {
        return o.orderType.equals("group_view") ? "view" : o.orderType;
    }

    private Set<Long> finished(BackendServer.User user) {
        return finished.computeIfAbsent(user, u -> new HashSet<>());
    }

    private String today(BackendServer.User user, String what) {
        return user.userId + "/" + what + "/" + LocalDate.now();
    }

    private Object earnQueue(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String type = String.valueOf(form.get("order_type"));
        if (daily.getOrDefault(today(user, "orders"), 0) >= dayLimit) throw new BackendServer.Fail("day_limit");
        JsonArray queue = new JsonArray();
        for (OrderEndpoints.Order o : store.orders) {
            if (queue.size() == QUEUE) break;
            if (!open(o) || o.owner == user || !queueType(o).equals(type) || finished(user).contains(o.id)) continue;
            JsonObject json = o.json();
            if (o.orderType.equals("group_view")) json.addProperty("post_id", o.postsId);
            queue.add(json);
        }
        return queue;
    }

    private Object doneOrderCoins(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String sealed;
        try {
            sealed = new String(Base64.getDecoder().decode(String.valueOf(form.get("order_id"))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BackendServer.Fail("invalid_request");
        }
        OrderEndpoints.Order order = find(FormCipher.open(sealed, 0));
        String key = today(user, "orders");
        if (daily.getOrDefault(key, 0) >= dayLimit) throw new BackendServer.Fail("day_limit");
        int added = 0;
        String message;
        if (!"true".equals(form.get("get_coin"))) {
            message = "ثبت شد";
        } else if (finished(user).contains(order.id) || order.owner == user) {
            message = "این سفارش قبلا انجام شده است";
        } else if (!open(order)) {
            message = "این سفارش تکمیل شده است";
        } else {
            added = server.settings.get(queueType(order) + "_add_coin").getAsInt();
            user.coin += added;
            order.orderReceive++;
            order.status = order.orderReceive >= order.orderCount ? "Completed" : "InProgress";
            daily.merge(key, 1, Integer::sum);
            if (order.orderType.endsWith("_member")) server.main.joined(user, order);
            message = added + " سکه به حساب شما افزوده شد";
        }
        finished(user).add(order.id);
        // Of the orders still queued on the phone, those that closed meanwhile
        JsonArray closed = new JsonArray();
        String pending = form.get("pending_ids");
        for (String id : pending == null || pending.isEmpty() ? new String[0] : pending.split(",")) {
            for (OrderEndpoints.Order o : store.orders)
                if (o.orderId.equals(id.trim()) && !open(o)) closed.add(String.valueOf(o.id));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("added", added);
        answer.add("user", TransferEndpoints.account(user));
        answer.add("closed_ids", closed);
        return answer;
    }

    private OrderEndpoints.Order find(String orderId) throws BackendServer.Fail {
        for (OrderEndpoints.Order o : store.orders) if (o.orderId.equals(orderId)) return o;
        throw new BackendServer.Fail("سفارش یافت نشد.");
    }

    private Object badContentReport(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        OrderEndpoints.Order order = find(String.valueOf(form.get("order_id")));
        reports.computeIfAbsent(order.id, id -> new HashSet<>()).add(user);
        finished(user).add(order.id);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "گزارش ثبت شد");
        return answer;
    }

    private Object rewardedVideoCoins(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String key = today(user, "ads");
        if (daily.getOrDefault(key, 0) >= adDayLimit)
            throw new BackendServer.Fail("شما حداکثر تعداد ویدیو تبلیغاتی روزانه را مشاهده کرده اید");
        daily.merge(key, 1, Integer::sum);
        user.coin += adCoin;
        JsonObject answer = new JsonObject();
        answer.addProperty("message", adCoin + " سکه به حساب شما افزوده شد");
        answer.addProperty("added", adCoin);
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }
}
