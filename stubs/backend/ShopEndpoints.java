package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.Purchase;

/**
 * Stand-in for the backend's coin shop and free coins: the catalogue, Myket payments (credited
 * once, only for a purchase the Myket stand-in issued as paid), the free-coin screen, the wheel
 * spins (the free one once a day, the premium one for a paid, unused Myket purchase) and
 * invitations (each account may name one inviter, by the inviter's code, once; both get the
 * settings' gifts).
 */
public class ShopEndpoints {
    /** The catalogue's groups: {title, items[]}; items as the app's Shop.Products.Items. */
    public final JsonArray products = new JsonArray();
    public final JsonArray special = new JsonArray();
    /** The premium wheel's product. */
    public final JsonObject lucky = item("lucky-1", "", "lucky", "premium_lucky", 0, 0, 20000);
    public final JsonArray freeWheel = wheel(1, "free", 5, 10, 20, 50, 0);
    public final JsonArray premiumWheel = wheel(101, "premium", 100, 200, 300, 500, 1000);
    private final BackendServer server;
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<BackendServer.User, LocalDate> freeSpins = new HashMap<>();
    private final Map<String, BackendServer.User> usedPurchases = new HashMap<>();
    private final Map<BackendServer.User, BackendServer.User> inviters = new HashMap<>();

    public ShopEndpoints(BackendServer server) {
        this.server = server;
        if (!server.settings.has("invited_coin")) server.settings.addProperty("invited_coin", 20);
        if (!server.settings.has("inviter_coin")) server.settings.addProperty("inviter_coin", 30);
        JsonObject members = new JsonObject();
        members.addProperty("title", "سکه");
        JsonArray items = new JsonArray();
        items.add(item("p1", "", "channel_member", "coin_1000", 1000, 1000, 50000));
        items.add(item("p2", "", "view", "coin_5000", 5000, 5000, 200000));
        members.add("items", items);
        products.add(members);
        special.add(item("s1", "", "channel_member", "coin_special", 1200, 1000, 50000));
        server.on("Z2V0UHJvZHVjdEl0ZW1zLnBocA==", this::catalogue);
        server.on("c2V0UGF5bWVudC5waHA=", this::creditPayment);
        server.on("Z2V0RnJlZUNvaW5JbmZvLnBocA==", this::freeCoinScreen);
        server.on("c2V0THVja3lXaGVlbC5waHA=", this::wheelSpin);
        server.on("c2V0SW52aXRhdGlvbi5waHA=", this::nameInviter);
    }

    /** An account's own invite code. */
    public static String inviteCode(BackendServer.User user) {
        return "CE" + user.userId;
    }

    private static JsonObject item(String id, String title, String type, String sku, int coin, int realCoin, int price) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("sku", sku);
        item.addProperty("get_coin", coin);
        item.addProperty("real_coin", realCoin);
        item.addProperty("price", price);
        return item;
    }

    private static JsonArray wheel(int firstId, String type, int... coins) {
        JsonArray wheel = new JsonArray();
        for (int i = 0; i < coins.length; i++) {
            JsonObject slice = new JsonObject();
            slice.addProperty("id", firstId + i);
            slice.addProperty("type", type);
            slice.addProperty("coin", coins[i]);
            wheel.add(slice);
        }
        return wheel;
    }

    private Object catalogue(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        JsonObject shop = new JsonObject();
        shop.add("products", products);
        shop.add("special", special);
        shop.add("lucky", lucky);
        return shop;
    }

    /** The Myket purchase of this order, product and token, if the store issued it as paid. */
    private static Purchase paid(Map<String, String> form) throws BackendServer.Fail {
        Purchase purchase = IAB.verify(form.get("product_id"), form.get("token"));
        if (purchase == null || !purchase.b.equals(form.get("order_id"))) throw new BackendServer.Fail("پرداخت تایید نشد");
        return purchase;
    }

    private Object creditPayment(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        Purchase purchase = paid(form);
        JsonObject payment = payments.get(purchase.e);
        if (payment == null) {
            JsonArray catalogue = new JsonArray();
            catalogue.addAll(special);
            for (int i = 0; i < products.size(); i++) catalogue.addAll(products.get(i).getAsJsonObject().getAsJsonArray("items"));
            JsonObject item = null;
            for (int i = 0; i < catalogue.size(); i++)
                if (catalogue.get(i).getAsJsonObject().get("sku").getAsString().equals(purchase.c)) item = catalogue.get(i).getAsJsonObject();
            if (item == null) throw new BackendServer.Fail("محصول یافت نشد");
            int coin = item.get("get_coin").getAsInt(), price = item.get("price").getAsInt();
            payment = new JsonObject();
            payment.addProperty("order_id", purchase.b);
            payment.addProperty("coin", coin);
            payment.addProperty("price", price);
            payment.addProperty("create_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            payment.addProperty("market_type", 1);
            payment.addProperty("type", item.get("type").getAsString());
            payment.addProperty("sku", purchase.c);
            payments.put(purchase.e, payment);
            user.coin += coin;
            TransferEndpoints.addPayment(user, purchase.b, coin, price, "myket", special.contains(item));
        }
        JsonObject answer = new JsonObject();
        answer.add("payment", payment);
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }

    private JsonObject freeLuckyMessage(BackendServer.User user) {
        JsonObject message = new JsonObject();
        boolean spun = LocalDate.now().equals(freeSpins.get(user));
        message.addProperty("title", "گردونه رایگان");
        message.addProperty("body", spun ? "گردونه رایگان امروز را چرخانده اید؛ فردا دوباره امتحان کنید."
                : "هر روز یک بار گردونه رایگان را بچرخانید.");
        return message;
    }

    private Object freeCoinScreen(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        JsonObject info = new JsonObject();
        info.add("free_lucky_wheel", freeWheel);
        info.add("premium_lucky_wheel", premiumWheel);
        info.add("free_lucky_message", freeLuckyMessage(user));
        info.addProperty("free_lucky_enable", !LocalDate.now().equals(freeSpins.get(user)));
        JsonObject invitations = new JsonObject();
        invitations.addProperty("invite_code", inviteCode(user));
        invitations.addProperty("invitation_share_message", "با کد معرف " + inviteCode(user) + " در کافه ایتا سکه هدیه بگیرید.");
        int count = 0;
        for (BackendServer.User inviter : inviters.values()) if (inviter == user) count++;
        invitations.addProperty("invite_count", count);
        invitations.addProperty("subdivided", inviters.containsKey(user));
        info.add("invitations", invitations);
        return info;
    }

    private static JsonObject slice(JsonArray wheel, String luckyId) {
        for (int i = 0; i < wheel.size(); i++)
            if (wheel.get(i).getAsJsonObject().get("id").getAsString().equals(luckyId)) return wheel.get(i).getAsJsonObject();
        return null;
    }

    private Object wheelSpin(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        JsonObject answer = new JsonObject();
        JsonObject slice;
        if (form.get("order_id") == null) {
            slice = slice(freeWheel, form.get("lucky_id"));
            if (slice == null) throw new BackendServer.Fail("invalid_request");
            if (LocalDate.now().equals(freeSpins.get(user))) throw new BackendServer.Fail("امروز گردونه رایگان را چرخانده اید");
            freeSpins.put(user, LocalDate.now());
            answer.add("free_lucky_message", freeLuckyMessage(user));
        } else {
            slice = slice(premiumWheel, form.get("lucky_id"));
            if (slice == null) throw new BackendServer.Fail("invalid_request");
            if (!lucky.get("sku").getAsString().equals(form.get("product_id"))) throw new BackendServer.Fail("پرداخت تایید نشد");
            Purchase purchase = paid(form);
            if (usedPurchases.containsKey(purchase.e)) throw new BackendServer.Fail("این پرداخت قبلا استفاده شده است");
            usedPurchases.put(purchase.e, user);
        }
        user.coin += slice.get("coin").getAsInt();
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }

    private Object nameInviter(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String code;
        try {
            code = FormCipher.open(new String(Base64.getDecoder().decode(String.valueOf(form.get("referral_code"))), StandardCharsets.UTF_8), 0);
        } catch (IllegalArgumentException e) {
            throw new BackendServer.Fail("invalid_request");
        }
        if (inviters.containsKey(user)) throw new BackendServer.Fail("شما قبلا معرف خود را ثبت کرده اید");
        BackendServer.User inviter = null;
        for (BackendServer.User u : server.usersByToken.values()) if (inviteCode(u).equalsIgnoreCase(code.trim())) inviter = u;
        if (inviter == null) throw new BackendServer.Fail("کد معرف نامعتبر است");
        if (inviter == user) throw new BackendServer.Fail("شما نمی توانید خود را به عنوان معرف ثبت نمایید");
        inviters.put(user, inviter);
        user.coin += server.settings.get("invited_coin").getAsInt();
        inviter.coin += server.settings.get("inviter_coin").getAsInt();
        JsonObject answer = new JsonObject();
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }
}
