/*
 * Hosts the app's main screen. A bottom navigation bar and a ViewPager show three pages: home,
 * coin and shop. Window insets pad the layout around the system bars. On creation the activity
 * reads the launching intent for offer JSON, notice JSON and a payment-return URI, starts a
 * background task, and fetches orders to verify when settings turn that on. Order checking starts
 * one asynchronous lookup per order through eitaApi. Three static handlers, reachable through
 * public entry points, turn each Result into the order's checked flag and status, then count down
 * a shared counter that runs a completion callback at zero.
 */
package ir.draralix.cafeeitaa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import ir.draralix.cafeeitaa.adapters.ViewPagerAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.fragments.GetCoinFragment;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.models.CheckOrder;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.MainActivityTask;
import ir.tapsell.plus.DialogButtonListener;
import ir.tapsell.plus.AdNetworkError;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.FcmTokenListener;
import ir.tapsell.plus.SettingsCache;
import ir.tapsell.plus.DispatchingClickListener;
import ir.tapsell.plus.OrdersToCheckCallback;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.PushTokenSetup;
import ir.tapsell.plus.CheckedOrdersSubmitter;
import ir.tapsell.plus.CheckOrderCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * eitaApi, appData, PopUpDialog and Toast are used but not declared here, so they come from
 * BaseActivity or one of its superclasses.
 */
public class MainActivity extends BaseActivity {

    /**
     * Assigned in onCreate before initViewPager installs its selection listener; openShopFromOffer
     * also checks its third menu item.
     */
    private BottomNavigationView navigationView;
    /**
     * Page indices are 0 for home, 1 for coin and 2 for shop, in the order initViewPager adds the
     * fragments; onNavItemSelected and openShopFromOffer depend on that order.
     */
    private ViewPager viewPager;

    // ─── checkOrders ───────────────────────────────────────────────────────────

    private void checkOrders(String type, List<CheckOrder.orders> orders, Runnable onComplete) {
        // Completes at once, with no lookups, when there is nothing to check, no API client, or a
        // type other than the two membership kinds. With an empty list no callback would ever
        // decrement the counter, so without this return onComplete would never run.
        if (orders.isEmpty() || eitaApi == null
                || (!"channel_member".equals(type) && !"group_member".equals(type))) {
            onComplete.run();
            return;
        }
        // Holds one count per order. Each handler decrements it once, and whichever reply brings
        // it to zero runs onComplete. With three orders, onComplete runs once, after the third
        // reply, whatever order the replies arrive in.
        AtomicInteger remaining = new AtomicInteger(orders.size());

        for (CheckOrder.orders order : orders) {
            switch (type) {
                case "group_member":
                    // Group orders are always resolved by an invite link built from the order's
                    // channel id; the trailing byte tells CheckOrderCallback which kind of lookup
                    // this reply belongs to.
                    eitaApi.resolveChannelLink(this, "https://eitaa.com/joinchat/" + order.getChId(),
                            new CheckOrderCallback(order, remaining, onComplete, (byte) 0));
                    break;
                case "channel_member":
                    // Without an access hash a channel can only be resolved through its invite
                    // link; with one, the full channel is fetched directly by id and hash.
                    if (order.getAcHa() == null) {
                        eitaApi.resolveChannelLink(this, "https://eitaa.com/joinchat/" + order.getChId(),
                                new CheckOrderCallback(order, remaining, onComplete, (byte) 1));
                    } else {
                        eitaApi.fetchFullChannel(this, order.getChId(), order.getAcHa(),
                                new CheckOrderCallback(order, remaining, onComplete, (byte) 2));
                    }
                    break;
            }
        }
    }

    /**
     * An ok status marks the order checked: a TL_chatInvite_layer84 reply is recorded as left, and
     * any other reply as joined. A fail status with code 513 marks the order unchecked with status
     * group_invalid. Any other outcome leaves it unchecked and stores the message's text as its
     * status. Every path decrements the shared counter exactly once.
     */
    private static void onGroupOrderChecked(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        if (result.getStatus().equals("ok")) {
            order.setChecked(true);
            if (result.getMessage() instanceof TLRPC.TL_chatInvite_layer84) {
                order.setStatus("left");
            } else {
                order.setStatus("joined");
            }
        } else if (result.getStatus().equals("fail") && result.getCode() == 513) {
            order.setChecked(false);
            order.setStatus("group_invalid");
        } else {
            order.setChecked(false);
            order.setStatus(String.valueOf(result.getMessage()));
        }
        if (remaining.decrementAndGet() == 0) onComplete.run();
    }

    /**
     * Follows the same decision as onGroupOrderChecked, except that it matches TLRPC.ChatInvite
     * instead of the layer-specific invite class and uses channel_invalid for code 513.
     */
    private static void onChannelOrderChecked(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        order.setChecked(true);
        if (result.getStatus().equals("ok")) {
            order.setChecked(true);
            if (result.getMessage() instanceof TLRPC.ChatInvite) {
                order.setStatus("left");
            } else {
                order.setStatus("joined");
            }
        } else if (result.getStatus().equals("fail") && result.getCode() == 513) {
            order.setChecked(false);
            order.setStatus("channel_invalid");
        } else {
            order.setChecked(false);
            order.setStatus(String.valueOf(result.getMessage()));
        }
        if (remaining.decrementAndGet() == 0) onComplete.run();
    }

    /**
     * Serialises the reply message with Gson, reparses it as a JSONObject and reads its boolean
     * left field. A missing or non-boolean field throws JSONException, which marks the order
     * unchecked with status channel_invalid. Failed lookups get no special 513 case here; any
     * status other than ok stores the message text.
     */
    private static void onJsonOrderChecked(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        if (result.getStatus().equals("ok")) {
            order.setChecked(true);
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(result.getMessage()));
                if (jsonObject.getBoolean("left")) {
                    order.setStatus("left");
                } else {
                    order.setStatus("joined");
                }
            } catch (JSONException e) {
                order.setChecked(false);
                order.setStatus("channel_invalid");
            }
        } else {
            order.setChecked(false);
            order.setStatus(String.valueOf(result.getMessage()));
        }
        if (remaining.decrementAndGet() == 0) onComplete.run();
    }

    // ─── Data fetching ─────────────────────────────────────────────────────────

    private void getOrdersForCheck() {
        // The endpoint path is kept encoded and decoded through ResourceKeyCodec at call time. The
        // request carries the stored auth token, and the reply is handed to OrdersToCheckCallback.
        new BackendRequest(this, ResourceKeyCodec.decode("Z2V0T3JkZXJzVG9DaGVjay5waHA="))
                .send(new OrdersToCheckCallback(this, (byte) 11), appData.getAuthToken());
    }

    // ─── UI setup ──────────────────────────────────────────────────────────────

    private void initViewPager() {
        navigationView.setOnItemSelectedListener(new FcmTokenListener(this));

        viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order in which fragments are added fixes the page indices 0, 1 and 2 that the
        // navigation handlers use.
        adapter.addFrag(new HomeFragment(), "خانه");
        adapter.addFrag(new GetCoinFragment(), "سکه بگیر");
        adapter.addFrag(new ShopFragment(), "فروشگاه");
        viewPager.setAdapter(adapter);

        // Keeps every page except the current one alive offscreen. With three fragments the limit
        // is 2; with one or none it falls back to 1.
        int limit = (adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        viewPager.setOffscreenPageLimit(limit);
    }

    /**
     * Maps each bottom-navigation item id to its pager index and returns true so the item shows as
     * selected; an unknown id returns false, and the bar leaves its selection unchanged.
     */
    private boolean onNavItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.home) {
            viewPager.setCurrentItem(0);
            return true;
        } else if (itemId == R.id.getCoin) {
            viewPager.setCurrentItem(1);
            return true;
        } else if (itemId == R.id.shop) {
            viewPager.setCurrentItem(2);
            return true;
        }
        return false;
    }

    // ─── Back press ────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        // The back press is not forwarded to super, so the activity does not close here; it only
        // ends if the dialog's listener reaches exitAfterBackPress.
        PopUpDialog(
                "خروج!",
                "آیا قصد خروج از برنامه را دارید ؟",
                null,
                "  بله  ",
                "  خیر  ",
                new DispatchingClickListener(this, (byte) 12),
                null,
                true
        );
    }

    /**
     * The View parameter only matches the click-handler shape and is ignored.
     */
    private void exitAfterBackPress(View unused) {
        finish();
    }

    // ─── Utility callbacks ─────────────────────────────────────────────────────

    private void showPurchaseSuccessToast() {
        Toast("پرداخت موفق!");
    }

    private void showPurchaseFailToast() {
        Toast("پرداخت ناموفق!");
    }

    /**
     * Only notices whose click type is link do anything. Their value is opened with ACTION_VIEW,
     * and any failure to start an activity, such as no app able to handle the URI, is swallowed.
     */
    private void openNoticeLink(Splash.Notices notice, View unused) {
        if (notice.getClickType().equals("link")) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notice.getClickValue())));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Dismisses the offer, moves the pager to the shop page and checks the third menu item, so the
     * bottom bar shows shop as selected too.
     */
    private void openShopFromOffer(Dialog dialog, View unused) {
        dialog.dismiss();
        viewPager.setCurrentItem(2);
        navigationView.getMenu().getItem(2).setChecked(true);
    }

    /**
     * Dismisses a dialog.
     */
    private static void dismissDialog(Dialog dialog, View unused) {
        dialog.dismiss();
    }

    // ─── onCreate & lifecycle ──────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the superclass restores no saved state.
        super.onCreate(null);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);

        PushTokenSetup.requestToken(this);


        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // False requests light status-bar icons, suited to a dark background behind the bar.
        windowInsetsController.setAppearanceLightStatusBars(false);

        navigationView = findViewById(R.id.bottomNav);

        View statusBgView = findViewById(R.id.status_bg);

        // The padding is read once, before the listener is set, so each inset pass adds the bottom
        // inset to the original padding instead of stacking it onto padding from earlier passes.
        int paddingStartBottomNav = navigationView.getPaddingLeft();
        int paddingTopBottomNav = navigationView.getPaddingTop();
        int paddingEndBottomNav = navigationView.getPaddingRight();
        int paddingBottomBottomNav = navigationView.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Only the side insets go on the root view; the top inset sizes the status background
            // view and the bottom inset pads the navigation bar.
            v.setPadding(systemBars.left, 0, systemBars.right, 0);

            ViewGroup.LayoutParams statusBgLayoutParams = statusBgView.getLayoutParams();
            // Sizes status_bg to the status bar height so it fills the area behind the bar under
            // edge-to-edge.
            statusBgLayoutParams.height = systemBars.top;
            statusBgView.setLayoutParams(statusBgLayoutParams);

            navigationView.setPadding(paddingStartBottomNav, paddingTopBottomNav, paddingEndBottomNav, paddingBottomBottomNav + systemBars.bottom);

            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });

        initViewPager();

        Intent receivedIntent = getIntent();
        if (receivedIntent.hasExtra("offer")) {
            showOffers(receivedIntent.getStringExtra("offer"));
        }
        if (receivedIntent.hasExtra("notices")) {
            showNotice(receivedIntent.getStringExtra("notices"));
        }

        try {
            Uri uri = receivedIntent.getData();
            if (uri != null) {
                if (!TextUtils.isEmpty(uri.getQuery())) {
                    // Takes everything after the first status= in the query. A query without that
                    // marker makes the index throw; the catch below absorbs it, so neither task is
                    // posted.
                    String status = uri.getQuery().split("status=")[1];
                    if (status.equals("ok")) {
                        runOnUiThread(new MainActivityTask(this, (byte) 0));
                    } else {
                        runOnUiThread(new MainActivityTask(this, (byte) 1));
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Started on its own thread rather than the UI thread, so its work does not hold up
        // onCreate.
        new Thread(new MainActivityTask(this, (byte) 2)).start();

        // Remote order check
        if (appData.getSettings().isOrderChecker()) {
            // Skipped entirely unless the stored settings enable the order checker.
            getOrdersForCheck();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the coin displays every time the activity comes back to the foreground.
        updateCoin();
    }

    // ─── Coin update ───────────────────────────────────────────────────────────

    public void updateCoin() {
        // Calls onResume on every attached fragment, and also calls updateCoins on the coin page.
        // The class is matched by exact name, so a subclass of GetCoinFragment would not get
        // updateCoins.
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            getSupportFragmentManager().getFragments().get(i).onResume();
            if (getSupportFragmentManager().getFragments().get(i).getClass().getName().equals(GetCoinFragment.class.getName())) {
                ((GetCoinFragment) getSupportFragmentManager().getFragments().get(i)).updateCoins();
            }
        }
    }

    // ─── Notices & offers ──────────────────────────────────────────────────────

    private void showOffers(String offersJson) {
        // A JSON string of ten characters or fewer counts as no offer, and nothing is shown.
        if (offersJson != null && offersJson.length() > 10) {
            Splash.Offers offers = new Gson().fromJson(offersJson, Splash.Offers.class);
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.offer_dialog);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setLayout(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A transparent window background leaves only the layout's own background visible around
            // the dialog content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            AppCompatTextView titleTextView = dialog.findViewById(R.id.title_tv);
            titleTextView.setText(offers.getTitle());

            ((TextView) dialog.findViewById(R.id.coin_discount_des_tv)).setText(offers.getBody());
            dialog.findViewById(R.id.pay_bt).setOnClickListener(new ClickDispatcher(this, dialog, (byte) 2));
            dialog.findViewById(R.id.close_bt).setOnClickListener(new DialogButtonListener(dialog, (byte) 6));
            dialog.show();
        }
    }

    /**
     * Parses a JSON array and shows one popup for each notice whose showPlace is main. An empty
     * image URL becomes null, and non-closeable notices get no dismiss label. Any parse error ends
     * the loop at that entry, so notices after a bad entry are not shown.
     */
    private void showNotice(String noticesJson) {
        if (noticesJson != null) {
            String iconUrl;
            try {
                JSONArray noticesArray = new JSONArray(noticesJson);
                for (int i = 0; i < noticesArray.length(); i++) {
                    Splash.Notices splashNotice = new Gson().fromJson(noticesArray.get(i).toString(), Splash.Notices.class);
                    if (splashNotice.getShowPlace().equals("main")) {
                        if (splashNotice.getImageUrl() != null && !splashNotice.getImageUrl().isEmpty()) {
                            iconUrl = splashNotice.getImageUrl();
                        } else {
                            iconUrl = null;
                        }
                        String dismissLabel = null;
                        if (splashNotice.isCloseable()) {
                            dismissLabel = getString(R.string.close);
                        }
                        ClickDispatcher clickHandler = new ClickDispatcher(this, splashNotice, (byte) 3);
                        PopUpDialog(
                                splashNotice.getTitle(),
                                splashNotice.getDescription(),
                                iconUrl,
                                splashNotice.getBtnText(),
                                dismissLabel,
                                clickHandler,
                                null,
                                splashNotice.isCloseable()
                        );
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // ─── TapSell init ──────────────────────────────────────────────────────────

    private void setTapSell() {
        // Initialises the ad SDK with the key from settings. On success GDPR consent is set to
        // true; a failed initialisation is ignored.
        TapsellPlus.initialize(this, appData.getSettings().getTapsellKey(), new TapsellPlusInitListener() {
            @Override
            public void onInitializeSuccess(AdNetworks adNetworks) {
                TapsellPlus.setGDPRConsent(MainActivity.this, true);
            }

            @Override
            public void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError) {
            }
        });
    }

    // ─── Checked orders → server ───────────────────────────────────────────────

    private void sendCheckedOrders(String orderType, List<CheckOrder.orders> orders) {
        BackendRequest apiOrders = new BackendRequest(this, ResourceKeyCodec.decode("b3JkZXJzQ2hlY2tlZC5waHA="));
        apiOrders.addParam("order_type", orderType);
        // All orders are sent together as one JSON array string, alongside their type; the reply
        // is handled by SettingsCache.
        apiOrders.addParam("orders", new Gson().toJson(orders));
        apiOrders.send(new SettingsCache(this, (byte) 11), appData.getAuthToken());
    }

    // ─── Entry points for callback classes ─────────────────────────────────────

    public static void handleChannelOrderResult(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        onChannelOrderChecked(order, remaining, onComplete, result);
    }

    public static void handleOfferClose(Dialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    public static void handlePaymentSuccess(MainActivity activity) {
        activity.showPurchaseSuccessToast();
    }

    public static void handlePaymentFailure(MainActivity activity) {
        activity.showPurchaseFailToast();
    }

    public static void handleNoticeClick(MainActivity activity, Splash.Notices notice, View view) {
        activity.openNoticeLink(notice, view);
    }

    public static void handleOfferPay(MainActivity activity, Dialog dialog, View view) {
        activity.openShopFromOffer(dialog, view);
    }

    public static void initTapSell(MainActivity activity) {
        activity.setTapSell();
    }

    public static void runOrderCheck(MainActivity activity, String type, List<CheckOrder.orders> orders, CheckedOrdersSubmitter onComplete) {
        // The CheckedOrdersSubmitter serves as checkOrders' Runnable, so it runs once, after the
        // last order's lookup, or immediately when there is nothing to check.
        activity.checkOrders(type, orders, onComplete);
    }

    public static void submitCheckedOrders(MainActivity activity, String orderType, List<CheckOrder.orders> orders) {
        activity.sendCheckedOrders(orderType, orders);
    }

    public static boolean handleNavItemSelected(MainActivity activity, MenuItem item) {
        return activity.onNavItemSelected(item);
    }

    public static void handleGroupOrderResult(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        onGroupOrderChecked(order, remaining, onComplete, result);
    }

    public static void handleJsonOrderResult(CheckOrder.orders order, AtomicInteger remaining, Runnable onComplete, Result result) {
        onJsonOrderChecked(order, remaining, onComplete, result);
    }

    public static void handleExitConfirmed(MainActivity activity, View view) {
        activity.exitAfterBackPress(view);
    }
}
