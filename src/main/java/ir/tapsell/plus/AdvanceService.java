package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.AdvanceServiceOrders;
import ir.draralix.cafeeitaa.models.OrderResult;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Auto-collect: every chosen account (AdvanceAdapter.choose_account) works through the orders of
 * the given types on its own, one order every 1.5 s: fetch the queue of orders, join or view on
 * Eitaa with that account, report it done. An account that reaches its day limit or
 * fails sign-in leaves the list; when none is left, everything stops ("disableAll").
 */
public final class AdvanceService {
    /** In-app auto-collect running. */
    public static boolean inAppRunning;
    /** Background auto-collect running (AutoCollectService shows it). */
    public static boolean backgroundRunning;
    /** Coins collected since the start. */
    public static int collectedCoins;
    /** Accounts of the background run. */
    public static int backgroundAccountCount;
    /** Types of the background run. */
    public static List<String> backgroundTypes = new ArrayList<>();
    /** Each start makes the accounts of an earlier run stop at their next step. */
    private static int run;

    public interface Listener {
        void onAction(String action, String message);
    }

    private final Activity activity;
    private final List<String> types;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int myRun;

    public AdvanceService(Activity activity, List<String> types, Listener listener) {
        this.activity = activity;
        this.types = new ArrayList<>(types);
        this.listener = listener;
    }

    /** Starts: in-app mode unless the background mode was set by the caller. */
    public void start() {
        if (!backgroundRunning) inAppRunning = true;
        myRun = ++run;
        for (Account account : new ArrayList<>(AdvanceAdapter.choose_account)) {
            AdvanceServiceOrders queue = new AdvanceServiceOrders();
            queue.setUserId(account.getUserId());
            queue.setOrders(new ArrayList());
            new Worker(account, queue).next(0);
        }
    }

    private boolean running() {
        return myRun == run && (inAppRunning || backgroundRunning);
    }

    /** Takes the account out of the run; the last one out stops it. */
    private void disable(String userId) {
        for (int i = AdvanceAdapter.choose_account.size() - 1; i >= 0; i--)
            if (userId.equals(AdvanceAdapter.choose_account.get(i).getUserId())) AdvanceAdapter.choose_account.remove(i);
        if (AdvanceAdapter.choose_account.isEmpty() && running()) {
            inAppRunning = false;
            backgroundRunning = false;
            listener.onAction("disableAll", "");
        }
    }

    private final class Worker {
        final Account account;
        final AdvanceServiceOrders queue;
        final EitaApiHelper api;
        int type;
        /** The type of the orders in the queue. */
        String queueType;
        /** Types in a row that had no order. */
        int empty;

        Worker(Account account, AdvanceServiceOrders queue) {
            this.account = account;
            this.queue = queue;
            this.api = new EitaApiHelper(account.getUserId(), account.getAuth(), account.getAccess(), account.getImei());
        }

        List<Orders> orders() {
            return queue.getOrders();
        }

        String type() {
            return types.get(type % types.size());
        }

        void next(long delay) {
            handler.postDelayed(this::step, delay);
        }

        void step() {
            if (!running()) return;
            if (orders().isEmpty()) fetch();
            else doOrder(orders().get(0), queueType);
        }

        void fetch() {
            BackendRequest request = new BackendRequest(activity, ResourceKeyCodec.decode("Z2V0T3JkZXJzLnBocA=="), account.getUserId());
            String orderType = type();
            request.addParam("order_type", orderType);
            request.send(new ApiCallback() {
                @Override
                public void onSuccess(String payload) {
                    List<Orders> found = new Gson().fromJson(payload, new TypeToken<List<Orders>>() {}.getType());
                    if (found != null) orders().addAll(found);
                    if (!orders().isEmpty()) {
                        queueType = orderType;
                        empty = 0;
                        next(0);
                        return;
                    }
                    type++;
                    if (++empty == types.size()) {
                        empty = 0;
                        if (running()) listener.onAction("no_order_found", account.getUserId());
                        next(15000);
                    } else {
                        next(0);
                    }
                }

                @Override
                public void onFail(String error) {
                    failed(error);
                }
            }, account.getToken());
        }

        void failed(String error) {
            if (!running()) return;
            if (error.equals("server_connection")) {
                listener.onAction("connection", error);
                next(15000);
            } else if (error.equals("day_limit")) {
                listener.onAction("limit", account.getUserId());
                disable(account.getUserId());
            } else if (error.equals("login_required")) {
                listener.onAction("error", error);
                disable(account.getUserId());
            } else {
                listener.onAction("error", error);
                next(15000);
            }
        }

        void doOrder(Orders order, String orderType) {
            ResultCallback done = result -> onEitaaResult(order, orderType, result);
            OrderProcessor processor = new OrderProcessor(api, activity, done) {
                @Override
                public void submitError(String getCoin, String error) {
                    report(order, orderType, getCoin, error);
                }

                // The report itself waits 1.5 s for the next order once the backend answers.
                @Override
                public void submitResult(long delay, String getCoin, String error) {
                    report(order, orderType, getCoin, error);
                }

                @Override
                public void releaseAndReschedule(long delay) {
                    next(delay);
                }
            };
            String link = "https://eitaa.com/joinchat/" + order.getChId();
            if (orderType.equals("view")) {
                ArrayList<Integer> ids = new ArrayList<>();
                for (String s : (order.getPostId() == null ? "" : order.getPostId()).split(",")) {
                    try {
                        ids.add(Integer.parseInt(s.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
                if (ids.isEmpty()) {
                    report(order, orderType, "false", "Post not exist");
                    return;
                }
                // Ten posts a request; the first failure wins, else the last answer (mode 1)
                AtomicInteger left = new AtomicInteger((ids.size() + 9) / 10);
                AtomicReference<Result> failure = new AtomicReference<>();
                for (int i = 0; i < ids.size(); i += 10) {
                    api.fetchMessageViews(activity, order.getChId(), order.getAcHa(), new ArrayList<>(ids.subList(i, Math.min(i + 10, ids.size()))),
                            new TransportTaskRunner(processor, failure, left, (byte) 1));
                }
            } else if (orderType.equals("channel_member") && order.getAcHa() != null && order.getAcHa().length() >= 3) {
                // Joins only a channel the account has left (mode 0)
                api.fetchFullChannel(activity, order.getChId(), order.getAcHa(), new TransportTaskRunner(processor, order, orders(), (byte) 0));
            } else {
                api.resolveChannelLink(activity, link, result -> {
                    if (result.getStatus().equals("ok") && result.getMessage() instanceof TLRPC.ChatInvite)
                        api.importChatInvite(activity, order.getChId(), done);
                    else if (result.getStatus().equals("ok"))
                        report(order, orderType, "false", "joined_before");
                    else if (result.getCode() == 103)
                        report(order, orderType, "false", orderType.equals("group_member") ? "group_invalid" : "channel_invalid");
                    else
                        report(order, orderType, "false", String.valueOf(result.getMessage()));
                });
            }
        }

        void onEitaaResult(Orders order, String orderType, Result result) {
            if (!running()) return;
            if (result.getStatus().equals("ok")) {
                if (orderType.equals("view") && result.getMessage() instanceof TLRPC.TL_messages_messageViews) {
                    TLRPC.TL_messages_messageViews views = (TLRPC.TL_messages_messageViews) result.getMessage();
                    if (views.views == null || views.views.isEmpty() || views.views.get(0).views == 0) {
                        report(order, orderType, "false", "Post not exist");
                        return;
                    }
                }
                report(order, orderType, "true", "");
            } else if (result.getCode() == 517 || result.getCode() == 518) {
                // Eitaa's limit for this account
                listener.onAction("limit", account.getUserId());
                disable(account.getUserId());
            } else {
                report(order, orderType, "false", String.valueOf(result.getMessage()));
            }
        }

        void report(Orders order, String orderType, String getCoin, String error) {
            BackendRequest request = new BackendRequest(activity, ResourceKeyCodec.decode("dXBkYXRlT3JkZXIucGhw"), account.getUserId());
            String sealed = FieldCipher.encrypt(order.getOrderId(), ResourceKeyCodec.decode(activity.getResources().getStringArray(R.array.keys)[0]));
            request.addParam("order_id", new String(Base64.encode(sealed.getBytes(), Base64.NO_WRAP)));
            request.addParam("order_type", orderType);
            request.addParam("get_coin", getCoin);
            request.addParam("error", error);
            StringBuilder pending = new StringBuilder();
            for (int i = 1; i < orders().size() && i <= 150; i++)
                pending.append(pending.length() > 0 ? "," : "").append(orders().get(i).getOrderId());
            request.addParam("pending_ids", pending.toString());
            request.send(new ApiCallback() {
                @Override
                public void onSuccess(String payload) {
                    orders().remove(order);
                    try {
                        org.json.JSONArray closed = new JSONObject(payload).optJSONArray("closed_ids");
                        for (int i = 0; closed != null && i < closed.length(); i++)
                            for (int j = orders().size() - 1; j >= 0; j--)
                                if (closed.optString(i).equals(String.valueOf(orders().get(j).getId()))) orders().remove(j);
                    } catch (Exception ignored) {
                    }
                    OrderResult result = new Gson().fromJson(payload, OrderResult.class);
                    if (getCoin.equals("true") && result.getUser() != null) {
                        if (result.getAdded() != null) collectedCoins += result.getAdded();
                        AccountStore.getInstance().setAccount(result.getUser());
                        for (int i = 0; i < AdvanceAdapter.choose_account.size(); i++)
                            if (account.getUserId().equals(AdvanceAdapter.choose_account.get(i).getUserId()))
                                AdvanceAdapter.choose_account.get(i).setCoin(result.getUser().getCoin());
                        EventLog.logEvent("collect", "type=" + orderType + ";auto=1");
                        if (running()) listener.onAction("update_coin", account.getUserId());
                    }
                    if (orders().isEmpty()) type++;
                    next(1500);
                }

                @Override
                public void onFail(String error) {
                    orders().remove(order);
                    failed(error);
                }
            }, account.getToken());
        }
    }
}
