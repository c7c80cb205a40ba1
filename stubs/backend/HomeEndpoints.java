package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's home-screen endpoints: the support questions and the redeeming of
 * gift codes (each code gives its coins once per account), and the start-up strings the home
 * screen shows.
 */
public class HomeEndpoints {
    /** The support questions, in order: each {title, description}. */
    public final JsonArray questions = new JsonArray();
    /** Gift codes and the coins each gives. */
    public final Map<String, Integer> giftCodes = new HashMap<>();
    private final Map<String, Set<String>> redeemedBy = new HashMap<>();

    public HomeEndpoints(BackendServer server) {
        string(server, "join_channel_bt", "عضویت در کانال کافه ایتا");
        string(server, "join_channel_error", "برای عضویت، ایتا را نصب کنید.");
        string(server, "set_order_info", "لینک کانال، گروه یا پست خود را وارد کنید تا سفارش عضو یا بازدید ثبت کنید.");
        addQuestion("چطور سکه بگیرم؟", "از صفحه سکه بگیر در کانال‌ها و گروه‌ها عضو شوید یا پست‌ها را ببینید.");
        addQuestion("سکه‌ها به چه کاری می‌آیند؟", "با سکه برای کانال، گروه یا پست خود عضو و بازدید سفارش دهید.");
        server.on("Z2V0UXVlc3Rpb25zLnBocA==", (user, form) -> questions);
        server.on("c2V0R2lmdENvZGUucGhw", this::redeemGiftCode);
    }

    /** A text of the app's start-up strings that the home screen shows. */
    private static void string(BackendServer server, String name, String body) {
        if (server.strings.has(name)) return;
        JsonObject text = new JsonObject();
        text.addProperty("title", name);
        text.addProperty("body", body);
        server.strings.add(name, text);
    }

    public void addQuestion(String title, String description) {
        JsonObject question = new JsonObject();
        question.addProperty("title", title);
        question.addProperty("description", description);
        questions.add(question);
    }

    private Object redeemGiftCode(BackendServer.User user, Map<String, String> form) throws BackendServer.Fail {
        BackendServer.signedIn(user);
        String code = FormCipher.open(form.get("gift_code"), 4).trim();
        Integer coins = giftCodes.get(code);
        if (coins == null) throw new BackendServer.Fail("کد هدیه وارد شده معتبر نمی باشد!");
        if (!redeemedBy.computeIfAbsent(code, c -> new HashSet<>()).add(user.userId))
            throw new BackendServer.Fail("شما قبلا از این کد هدیه استفاده کرده اید!");
        user.coin += coins;
        JsonObject answer = new JsonObject();
        answer.addProperty("message", coins + " سکه هدیه به حساب شما اضافه شد.");
        answer.addProperty("added", coins);
        answer.add("user", TransferEndpoints.account(user));
        return answer;
    }
}
