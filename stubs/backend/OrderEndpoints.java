package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the backend's orders: placing one (members of a channel or group, views of one
 * post or of a channel's latest posts), the owner's paged list and cancelling. Coins are charged
 * from the owner's balance at the settings' prices; a cancel refunds the part not yet delivered.
 */
public class OrderEndpoints {
    static final int PAGE = 10;

    /** One placed order, with the fields the app's Orders model reads. */
    public static final class Order {
        public long id;
        public String orderId, chId, acHa, postId, username, orderType, startCount, createdAt;
        public String postsId;
        public int orderCount, orderReceive, cost;
        /** Pending, InProgress, Completed, Partial or Canceled. */
        public String status = "Pending";
        public boolean special;
        public BackendServer.User owner;

        boolean cancelable() {
            return (status.equals("Pending") || status.equals("InProgress")) && orderReceive < orderCount;
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("order_id", orderId);
            o.addProperty("ch_id", chId);
            o.addProperty("ac_ha", acHa);
            o.addProperty("post_id", postId);
            o.addProperty("username", username);
            o.addProperty("order_type", orderType);
            o.addProperty("start_count", startCount);
            o.addProperty("order_count", orderCount);
            o.addProperty("order_receive", orderReceive);
            o.addProperty("status", status);
            o.addProperty("created_at", createdAt);
            o.addProperty("cancelable", cancelable());
            o.addProperty("is_special", special);
            return o;
        }
    }

    private final BackendServer server;
    public final List<Order> orders = new ArrayList<>();

    public OrderEndpoints(BackendServer server) {
        this.server = server;
        setting("channel_member_order_coin", 3);
        setting("channel_member_min_order", 10);
        setting("channel_member_max_order", 1000);
        setting("channel_member_special_order_percent", 20);
        setting("group_member_order_coin", 3);
        setting("group_member_min_order", 10);
        setting("group_member_max_order", 1000);
        setting("group_member_special_order_percent", 20);
        setting("view_order_coin", 1);
        setting("view_min_order", 50);
        setting("view_max_order", 5000);
        setting("view_special_order_percent", 10);
        if (!server.settings.has("post_view_order")) {
            // Views on the channel's latest posts: each option's coin divides the price.
            JsonArray options = new JsonArray();
            double[][] postCoin = {{1, 1}, {3, 0.5}, {5, 0.35}};
            for (double[] pc : postCoin) {
                JsonObject option = new JsonObject();
                option.addProperty("post", (int) pc[0]);
                option.addProperty("coin", pc[1]);
                options.add(option);
            }
            server.settings.add("post_view_order", options);
        }
        server.on("c2V0T3JkZXIucGhw", this::placeOrder);
        server.on("Z2V0U2VsZk9yZGVycy5waHA=", this::ownOrdersPage);
        server.on("Y2FuY2VsT3JkZXIucGhw", this::cancelWithRefund);
    }

    private void setting(String name, int value) {
        if (!server.settings.has(name)) server.settings.addProperty(name, value);
    }

    private int intSetting(String name) {
        return server.settings.get(name).getAsInt();
    }

    private Object placeOrder(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String type = String.valueOf(form.get("order_type"));
        // The settings' prefix of the type: group_view orders are priced and bounded as views.
        String prefix;
        switch (type) {
            case "channel_member":
            case "group_member":
                prefix = type;
                break;
            case "view":
            case "group_view":
                prefix = "view";
                break;
            default:
                throw new BackendServer.Fail("invalid_request");
        }
        int count;
        try {
            count = Integer.parseInt(String.valueOf(form.get("order_count")).trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("تعداد سفارش نامعتبر است.");
        }
        int min = intSetting(prefix + "_min_order"), max = intSetting(prefix + "_max_order");
        if (count < min || count > max)
            throw new BackendServer.Fail("تعداد سفارش باید بین " + min + " و " + max + " باشد.");
        String chId = form.get("ch_id");
        if (chId == null || chId.isEmpty()) throw new BackendServer.Fail("invalid_request");
        boolean special = "true".equals(form.get("is_special"));
        // The app's price: the count plus the special percent (whole units), times the unit price.
        int counted = count + (special ? count * intSetting(prefix + "_special_order_percent") / 100 : 0);
        int unit = intSetting(prefix + "_order_coin");
        int cost = counted * unit;
        String postsId = null, postsView = null;
        if (type.equals("group_view")) {
            int posts;
            try {
                posts = Integer.parseInt(form.get("post_count"));
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("invalid_request");
            }
            Double divide = null;
            for (JsonElement option : server.settings.getAsJsonArray("post_view_order"))
                if (option.getAsJsonObject().get("post").getAsInt() == posts)
                    divide = option.getAsJsonObject().get("coin").getAsDouble();
            postsId = form.get("posts_id");
            postsView = form.get("posts_view");
            if (divide == null || postsId == null || postsView == null || postsId.split(",").length != posts
                    || postsView.split(",").length != posts)
                throw new BackendServer.Fail("invalid_request");
            cost = (int) Math.round(counted * unit / divide);
        }
        if (user.coin < cost) throw new BackendServer.Fail("مقدار سکه های شما برای سفارش کافی نمی باشد.");
        user.coin -= cost;
        Order order = new Order();
        order.id = orders.size() + 1;
        order.orderId = String.valueOf(100000 + order.id);
        order.owner = user;
        order.chId = chId;
        // A private link is sent as both ch_id and ac_ha: such an order has no access hash.
        order.acHa = chId.equals(form.get("ac_ha")) ? null : form.get("ac_ha");
        order.postId = form.get("post_id");
        order.username = form.get("username");
        order.orderType = type;
        order.startCount = form.get("start_count");
        order.orderCount = count;
        order.cost = cost;
        order.special = special;
        order.postsId = postsId;
        order.createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        orders.add(order);
        return answer("سفارش شما با کد پیگیری " + order.orderId + " ثبت شد.", user);
    }

    private Object ownOrdersPage(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String type = String.valueOf(form.get("order_type"));
        String status = form.getOrDefault("status", "all");
        boolean oldest = "oldest".equals(form.get("sort"));
        long cursor;
        try {
            cursor = form.get("cursor") == null ? -1 : Long.parseLong(form.get("cursor"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("invalid_request");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String s : new String[] {"all", "pending", "inprogress", "completed", "partial", "canceled"}) counts.put(s, 0);
        List<Order> matching = new ArrayList<>();
        for (Order o : orders) {
            // The channel's latest posts are tracked in the views tab with single posts.
            if (o.owner != user || !(o.orderType.equals(type) || type.equals("view") && o.orderType.equals("group_view")))
                continue;
            String key = o.status.toLowerCase(Locale.ROOT);
            counts.merge("all", 1, Integer::sum);
            counts.merge(key, 1, Integer::sum);
            if (status.equals("all") || status.equals(key)) matching.add(o);
        }
        if (!oldest) java.util.Collections.reverse(matching);
        JsonArray items = new JsonArray();
        boolean more = false;
        for (Order o : matching) {
            if (cursor >= 0 && (oldest ? o.id <= cursor : o.id >= cursor)) continue;
            if (items.size() == PAGE) {
                more = true;
                break;
            }
            items.add(o.json());
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        JsonObject countsJson = new JsonObject();
        counts.forEach(countsJson::addProperty);
        page.add("counts", countsJson);
        page.addProperty("has_more", more);
        return page;
    }

    private Object cancelWithRefund(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String orderId = FormCipher.open(form.get("order_id"), 4);
        for (Order o : orders) {
            if (o.owner != user || !o.orderId.equals(orderId)) continue;
            if (!o.cancelable()) throw new BackendServer.Fail("این سفارش قابل لغو نیست.");
            int refund = (int) Math.round((double) o.cost * (o.orderCount - o.orderReceive) / o.orderCount);
            user.coin += refund;
            o.status = "Canceled";
            return answer("سفارش لغو شد و " + refund + " سکه به حساب شما بازگشت.", user);
        }
        throw new BackendServer.Fail("سفارش یافت نشد.");
    }

    private static JsonObject answer(String message, BackendServer.User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }
}
