package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the backend's coin transfers and history lists (the payment history and the paged
 * transfer history).
 */
public class TransferEndpoints {
    static final int PAGE = 20;
    /** Each account's payments, newest last; the payment endpoint appends here (see addPayment). */
    private static final Map<BackendServer.User, List<JsonObject>> payments = Collections.synchronizedMap(new WeakHashMap<>());

    private static final class Transfer {
        long id;
        BackendServer.User from, to;
        int gross, received;
        String createdAt;
    }

    private final BackendServer server;
    private final List<Transfer> transfers = new ArrayList<>();

    public TransferEndpoints(BackendServer server) {
        this.server = server;
        server.on("dHJhbnNmZXJDb2luLnBocA==", this::sendCoins);
        server.on("Z2V0SGlzdG9yeS5waHA=", this::historyLists);
    }

    /** Records a payment of the account for its payment history (fields as the app's Payment reads them). */
    public static void addPayment(BackendServer.User user, String orderId, int coin, int price, String marketType, boolean special) {
        JsonObject payment = new JsonObject();
        payment.addProperty("order_id", orderId);
        payment.addProperty("get_coin", coin);
        payment.addProperty("price", price);
        payment.addProperty("created_at", now());
        payment.addProperty("market_type", marketType);
        payment.addProperty("is_special", special);
        payments.computeIfAbsent(user, u -> new ArrayList<>()).add(payment);
    }

    /** The app account as the "user" of an answer. */
    static JsonObject account(BackendServer.User user) {
        JsonObject account = new JsonObject();
        account.addProperty("user_id", user.userId);
        account.addProperty("phone", user.phone);
        account.addProperty("full_name", user.fullName);
        account.addProperty("token", user.token);
        account.addProperty("coin", user.coin);
        return account;
    }

    private Object sendCoins(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String target = digits(FormCipher.open(form.get("target_phone"), 4));
        int coin;
        try {
            coin = Integer.parseInt(form.get("coin"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("invalid_request");
        }
        int min = server.settings.get("min_transfer").getAsInt();
        int max = server.settings.get("max_transfer").getAsInt();
        int tax = server.settings.get("transfer_tax_percent").getAsInt();
        if ("1".equals(form.get("clamp"))) coin = Math.min(coin, Math.min(max, user.coin));
        if (coin < min || coin <= 0) throw new BackendServer.Fail("حداقل سکه قابل انتقال " + min + " می باشد!");
        if (coin > max) throw new BackendServer.Fail("حداکثر سکه قابل انتقال " + max + " می باشد!");
        if (coin > user.coin) throw new BackendServer.Fail("تعداد سکه های شما جهت انتقال کافی نمی باشد!");
        BackendServer.User to = null;
        for (BackendServer.User u : server.usersByToken.values()) {
            if (u.phone != null && digits(u.phone).equals(target)) to = u;
        }
        if (to == null) throw new BackendServer.Fail("کاربری با این شماره یافت نشد");
        if (to == user) throw new BackendServer.Fail("انتقال سکه به حساب خودتان ممکن نیست");

        Transfer t = new Transfer();
        t.id = transfers.size() + 1;
        t.from = user;
        t.to = to;
        t.gross = coin;
        t.received = coin - coin * tax / 100;
        t.createdAt = now();
        transfers.add(t);
        user.coin -= t.gross;
        to.coin += t.received;
        JsonObject answer = new JsonObject();
        answer.add("user", account(user));
        return answer;
    }

    private Object historyLists(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String type = String.valueOf(form.get("type"));
        if (type.equals("payment_history")) {
            JsonArray list = new JsonArray();
            List<JsonObject> mine = payments.getOrDefault(user, Collections.emptyList());
            for (int i = mine.size() - 1; i >= 0; i--) list.add(mine.get(i));
            return list;
        }
        if (!type.equals("transfer_history")) throw new BackendServer.Fail("invalid_request");
        String dir = form.getOrDefault("dir", "all");
        long before = form.containsKey("before_id") ? Long.parseLong(form.get("before_id")) : 0;
        JsonArray items = new JsonArray();
        int inCount = 0, outCount = 0;
        long inTotal = 0, outTotal = 0;
        boolean more = false;
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer t = transfers.get(i);
            boolean in = t.to == user;
            if (!in && t.from != user) continue;
            if (in) {
                inCount++;
                inTotal += t.received;
            } else {
                outCount++;
                outTotal += t.gross;
            }
            if (!dir.equals("all") && !dir.equals(in ? "in" : "out")) continue;
            if (before > 0 && t.id >= before) continue;
            if (items.size() == PAGE) {
                more = true;
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", t.id);
            row.addProperty("direction", in ? "in" : "out");
            row.addProperty("coin", in ? t.received : t.gross);
            row.addProperty("phone", in ? t.from.phone : t.to.phone);
            row.addProperty("gross", t.gross);
            row.addProperty("created_at", t.createdAt);
            items.add(row);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("in_count", inCount);
        summary.addProperty("in_total", inTotal);
        summary.addProperty("out_count", outCount);
        summary.addProperty("out_total", outTotal);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.add("summary", summary);
        page.addProperty("has_more", more);
        return page;
    }

    /** A phone number as 98XXXXXXXXXX, whichever way it was written. */
    private static String digits(String phone) {
        String d = phone.replaceAll("\\D", "").replaceFirst("^0+", "");
        return d.length() == 10 ? "98" + d : d;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
