/*
 * Runs the free-coin and premium lucky-wheel screen. onCreate wires the views, starts the billing
 * helper and requests the user's free-coin info from the backend. A deep-link query can also open
 * the premium wheel straight away. A wheel result goes through onWheelResultSelected to one of two
 * sendFreeLucky overloads, which report the won item to the backend. The listener and callback
 * classes reach this activity's private members only through the static dispatch methods at the
 * end of the file; the static freeCoinInfo and lucky hold the state those paths share.
 */
package ir.draralix.cafeeitaa.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.components.luckywheel.LuckyWheelView;
import ir.draralix.cafeeitaa.models.FreeCoinInfo;
import ir.draralix.cafeeitaa.models.Shop;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IAB;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;
import ir.tapsell.plus.EitaReplyCallback;
import ir.tapsell.plus.DialogButtonHandler;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.FreeCoinClickListener;
import ir.tapsell.plus.SpinResultCallback;
import ir.tapsell.plus.DispatchingClickListener;
import ir.tapsell.plus.SystemBarInsetsListener;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.FreeCoinInfoCallback;
import ir.tapsell.plus.PremiumConsumeListener;
import ir.tapsell.plus.PremiumPurchaseListener;
import ir.tapsell.plus.LuckyItem;
import ir.tapsell.plus.FreeCoinRequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FreeCoinActivity extends BaseActivity {

    /**
     * Wheel items for the free and premium spins. This class only reads them when opening a
     * dialog; other classes reach the same list objects through getFreeLucky/getPremiumLucky.
     */
    private final List<LuckyItem> freeLucky = new ArrayList<>();
    private final List<LuckyItem> premiumLucky = new ArrayList<>();
    /**
     * Premium wheel product. onPremiumTestClick requires it to be non-null, and onBuyClick and the
     * order-id sendFreeLucky read its SKU.
     */
    public static Shop.Products.Items lucky;
    /**
     * Becomes true only when billing setup reports code 0; while false, onBuyClick shows a toast
     * instead of starting a purchase.
     */
    private boolean connect = false;
    private IabHelper iabHelper;
    /**
     * Filled asynchronously after init's request; every click handler returns or warns while it is
     * still null.
     */
    public static FreeCoinInfo freeCoinInfo;
    /**
     * Start at 1000 and 0 and change only through setMinPremium/setMaxPremium; they appear as the
     * coin range in the premium prompt.
     */
    private int min_premium = 1000;
    private int max_premium = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_free_coin);
        applyOrangeStatusBar();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new SystemBarInsetsListener((byte) 9));

        // The views must be looked up before init() runs, because init attaches click listeners to
        // them.
        free_lucky = findViewById(R.id.free_lucky);
        premium_lucky = findViewById(R.id.premium_lucky);
        invite_bt = findViewById(R.id.invite_bt);
        iabHelper = new IabHelper(FreeCoinActivity.this, Application.sessionKey);
        iabHelper.n(new EitaReplyCallback(this, (byte) 19));
        // The progress indicator is shown before the free-coin info request in init() goes out.
        ShowProgress();
        init();

        try {
            Uri data = getIntent().getData();
            if (data != null && !TextUtils.isEmpty(data.getQuery())) {
                // Reads the text between "status=" and the next "&". For a query of
                // "status=ok&order_id=42", this gives "ok", and orderId becomes "42". orderId is
                // everything after "order_id=", so any parameter after it stays attached. A
                // missing key makes split()[1] throw, and the catch below swallows that.
                if (data.getQuery().split("status=")[1].split("&")[0].equals("ok")){
                    String orderId = data.getQuery().split("order_id=")[1];
                    // The premium wheel opens with no purchase object, so the result is sent
                    // through the order-id overload and the dialog stays cancelable.
                    showLuckyDialog(premiumLucky, true, null, orderId);
                }else {
                    Toast("پرداخت ناموفق!");
                }
            }
        } catch (Exception ignored) {}
        findViewById(R.id.back_iv).setOnClickListener(new FreeCoinClickListener(this, (byte) 1));
    }

    private static void ignoreClick(View onClickListener) {

    }

    private ImageView free_lucky;
    private ImageView premium_lucky;
    private LinearLayout invite_bt;

    private void init() {
        // The backend reply is handled by FreeCoinInfoCallback; the auth token comes from appData.
        new BackendRequest(this, ResourceKeyCodec.decode("Z2V0RnJlZUNvaW5JbmZvLnBocA=="))
                .send(new FreeCoinInfoCallback(this), appData.getAuthToken());
        free_lucky.setOnClickListener(new FreeCoinClickListener(FreeCoinActivity.this, (byte) 3));
        invite_bt.setOnClickListener(new FreeCoinClickListener(FreeCoinActivity.this, (byte) 4));
        premium_lucky.setOnClickListener(new FreeCoinClickListener(FreeCoinActivity.this, (byte) 5));
    }

    private void onFreeLuckyClick(View v) {
        // Ignores taps until the free-coin info has arrived.
        if (freeCoinInfo == null) {
            return;
        }
        if (freeCoinInfo.getFreeLuckyEnable()) {
            showLuckyDialog(freeLucky, false, null, null);
        } else {
            // The free spin is unavailable, so the title and body supplied by the server are shown
            // instead.
            PopUpDialog(freeCoinInfo.getFreeLuckyMessage().getTitle(), freeCoinInfo.getFreeLuckyMessage().getBody(),
                    null, getString(R.string.understand),
                    null, new DialogButtonHandler((byte) 2), null, true);
        }
    }

    private void onInviteClick(View v) {
        if (freeCoinInfo == null) {
            return;
        }
        // Invitation data is passed to InviteActivity as a Gson JSON string under "info". Without
        // it, the user is offered a way to log in again.
        if (freeCoinInfo.getInvitations() != null) {
            Intent intent = new Intent(FreeCoinActivity.this, InviteActivity.class);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String str = gson.toJson(freeCoinInfo.getInvitations(), FreeCoinInfo.Invitations.class);
            intent.putExtra("info", str);
            startActivity(intent);
        } else {
            PopUpDialog("دریافت کد معرف !", "جهت دریافت کد معرف خود می بایست مجدد وارد حساب کاربری خود در کافه ایتا شوید.",
                    null, "ورود مجدد به حساب",
                    getString(R.string.close), new FreeCoinClickListener(FreeCoinActivity.this, (byte) 0),
                    null, true);
        }
    }

    private void onLoginClick(View v) {
        Intent intent = new Intent(FreeCoinActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    private void onPremiumTestClick(View v) {
        // Both the product and the user info must be loaded before the premium price prompt can be
        // shown.
        if (lucky != null && freeCoinInfo != null) {
            PopUpDialog("شانست رو با گردونه (ویژه) امتحان کن!",
                    "با خرید گردونه ویژه شانست رو برای دریافت " + min_premium + " تا " + max_premium + " سکه امتحان کن.",
                    null, " پرداخت ", " انصراف ", new FreeCoinClickListener(FreeCoinActivity.this, (byte) 2), null, true);
        } else {
            Toast("ارتباط با فروشگاه برقرار نشد!");
        }
    }

    private void onBuyClick(View v) {
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the store app's package is absent,
            // which stops the purchase early.
            packageManager.getPackageInfo("ir.mservices.market", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast("برای خرید از فروشگاه ابتدا می بایست اپلیکیشن مایکت را نصب نمایید");
            return;
        }
        if (connect) {
            // Starts the purchase for the premium SKU; its result arrives in
            // mPurchaseFinishedListener.
            iabHelper.i(FreeCoinActivity.this, lucky.getSku(), mPurchaseFinishedListener);
        } else {
            Toast("ارتباط با فروشگاه برقرار نشد!");
        }
    }


    /**
     * Pads the root view by the system-bar insets and returns the insets unconsumed, so child
     * views still receive them.
     */
    private static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        return insets;
    }

    private void onBillingSetupFinished(IabResult result) {
        // A result code of 0 counts as successful setup; any other code leaves connect false.
        if (result.a == 0) {
            connect = true;
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void showLuckyDialog(List<LuckyItem> data, boolean tableState, Purchase purchase, String txID) {
        dialog = new Dialog(FreeCoinActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lucky_wheel_dialog);
        // The dialog can be cancelled unless it is a premium spin backed by a Purchase. A premium
        // spin opened from the deep link has a null purchase, so it stays cancelable.
        dialog.setCancelable(!tableState || purchase == null);

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LuckyWheelView luckyWheelView = dialog.findViewById(R.id.luckyWheel);
        luckyWheelView.setData(data);
        // The wheel is given five rounds for each spin.
        luckyWheelView.setRound(5);

        View start = dialog.findViewById(R.id.play);
        start.setOnClickListener(new DispatchingClickListener(luckyWheelView, (byte) 4));

        // SpinResultCallback carries the mode, purchase and order id, so the selected index can be
        // reported through the right sendFreeLucky path.
        luckyWheelView.setLuckyRoundItemSelectedListener(new SpinResultCallback(FreeCoinActivity.this, tableState, purchase, txID));

        dialog.show();
    }

    private static void onSpinClick(LuckyWheelView parent, View view) {
        Random radr = new Random();
        // Picks a target index in [0, size); an empty list makes nextInt throw
        // IllegalArgumentException. Java's % keeps the sign, so the second argument is -1, 0 or 1.
        // For example, 5*3%2 is 1, -5*3%2 is -1 and an even draw gives 0.
        parent.pielView.rotateTo(radr.nextInt(parent.pielView.getLuckyItemListSize()), new Random().nextInt() * 3 % 2, true);
    }

    private Dialog dialog;

    /**
     * The index is used directly on freeCoinInfo's premium or free list, so it must line up with
     * the items shown on the wheel.
     */
    private void onWheelResultSelected(boolean tableState, Purchase purchase, String txID, int index) {
        ShowProgress();
        if (tableState) {
            int lucky_id = freeCoinInfo.getPremiumLucky().get(index).getId();
            // Premium spins with an order id (deep link) use the String overload; those with a
            // Purchase use the Purchase overload.
            if (txID != null) sendFreeLucky(txID, String.valueOf(lucky_id), freeCoinInfo.getPremiumLucky().get(index).getCoin());
            else sendFreeLucky(purchase, String.valueOf(lucky_id),
                    freeCoinInfo.getPremiumLucky().get(index).getCoin());
        } else {
            int lucky_id = freeCoinInfo.getFreeLucky().get(index).getId();
            // The cast picks the Purchase overload; a bare null would be ambiguous between the two
            // overloads.
            sendFreeLucky((Purchase) null, String.valueOf(lucky_id),
                    freeCoinInfo.getFreeLucky().get(index).getCoin());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field at the end means a second pass here finds null and skips the release.
        IabHelper iabHelper = this.iabHelper;
        if (iabHelper != null) {
            // Release the billing connection held by the helper
            IAB iab = iabHelper.b;
            if (iab != null) {
                // The helper's connection is released only if its inner billing object exists.
                // After that, the helper is flagged and its handle is cleared.
                iab.b(iabHelper.d);
            }
            iabHelper.c = true;
            iabHelper.d = null;
            this.iabHelper = null;
        }
    }

    private void sendFreeLucky(Purchase purchase, String lucky_id, int coins) {
        // Parameters tied to the purchase are added only when a Purchase exists, so a free spin
        // sends just lucky_id.
        BackendRequest luckyRequest = new BackendRequest(FreeCoinActivity.this, ResourceKeyCodec.decode("c2V0THVja3lXaGVlbC5waHA="));
        luckyRequest.addParam("lucky_id", lucky_id);
        // A premium purchase also sends its order id, product id, device ANDROID_ID and purchase
        // token.
        if (purchase != null) {
            luckyRequest.addParam("order_id", purchase.b);
            luckyRequest.addParam("product_id", purchase.c);
            luckyRequest.addParam("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            luckyRequest.addParam("token", purchase.e);
        }
        luckyRequest.send(new FreeCoinCallback(coins, this, purchase, lucky_id),
                appData.getAuthToken());
    }

    private void sendFreeLucky(String orderId, String lucky_id, int coins) {
        BackendRequest luckyRequest = new BackendRequest(FreeCoinActivity.this, ResourceKeyCodec.decode("c2V0THVja3lXaGVlbC5waHA="));
        luckyRequest.addParam("lucky_id", lucky_id);
        luckyRequest.addParam("order_id", orderId);
        // The product id comes from the static lucky item, so this path needs it to be non-null.
        // No purchase token is sent here.
        luckyRequest.addParam("product_id", lucky.getSku());
        luckyRequest.addParam("android_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        luckyRequest.send(new FreeCoinRequestCallback(coins, this, orderId, lucky_id),
                appData.getAuthToken());
    }

    /**
     * Created during field initialisation, so it holds this activity from construction onward.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PremiumPurchaseListener(this);
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new PremiumConsumeListener();

    public boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.d;
        return true;
    }

    // Static entry points used by the listener and callback classes

    public static void dispatchIgnoreClick(View view) {
        ignoreClick(view);
    }

    public static WindowInsetsCompat dispatchApplyInsets(View view, WindowInsetsCompat compat) {
        return applySystemBarInsets(view, compat);
    }

    public static void dispatchPremiumTestClick(FreeCoinActivity activity, View view) {
        activity.onPremiumTestClick(view);
    }

    public static void dispatchCloseClick(FreeCoinActivity activity, View view) {
        activity.onCloseClick(view);
    }

    public static void dispatchBillingSetupFinished(FreeCoinActivity activity, IabResult result) {
        activity.onBillingSetupFinished(result);
    }

    public static void dispatchWheelResultSelected(FreeCoinActivity activity, boolean tableState, Purchase purchase, String txID, int index) {
        activity.onWheelResultSelected(tableState, purchase, txID, index);
    }

    /**
     * Exposes the most recently created wheel dialog, or null before one has been shown.
     */
    public static Dialog getDialog(FreeCoinActivity activity) {
        return activity.dialog;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show up in the next
     * free wheel.
     */
    public static List getFreeLucky(FreeCoinActivity activity) {
        return activity.freeLucky;
    }

    public static IabHelper getIabHelper(FreeCoinActivity activity) {
        return activity.iabHelper;
    }

    public static int getMaxPremium(FreeCoinActivity activity) {
        return activity.max_premium;
    }

    public static int getMinPremium(FreeCoinActivity activity) {
        return activity.min_premium;
    }

    /**
     * Same live-list access for the premium wheel items.
     */
    public static List getPremiumLucky(FreeCoinActivity activity) {
        return activity.premiumLucky;
    }

    public static void setMaxPremium(FreeCoinActivity activity, int max_premium) {
        activity.max_premium = max_premium;
    }

    /**
     * Together with setMaxPremium, sets the range quoted in the premium purchase prompt.
     */
    public static void setMinPremium(FreeCoinActivity activity, int min_premium) {
        activity.min_premium = min_premium;
    }

    public static void dispatchInit(FreeCoinActivity activity) {
        activity.init();
    }

    public static void dispatchSendPurchaseLucky(int coins, FreeCoinActivity activity, Purchase purchase, String lucky_id) {
        activity.sendFreeLucky(purchase, lucky_id, coins);
    }

    /**
     * Reports a spin tied to a deep-link order id instead of a Purchase object.
     */
    public static void dispatchSendOrderLucky(int coins, FreeCoinActivity activity, String orderId, String lucky_id) {
        activity.sendFreeLucky(orderId, lucky_id, coins);
    }

    /**
     * Always opens in premium mode with no order id. A non-null purchase therefore makes the
     * dialog non-cancelable, and the result is routed through the Purchase overload.
     */
    public static void dispatchShowPremiumLuckyDialog(FreeCoinActivity activity, List list, Purchase purchase) {
        activity.showLuckyDialog(list, true, purchase, null);
    }

    public static void dispatchInviteClick(FreeCoinActivity activity, View view) {
        activity.onInviteClick(view);
    }

    public static void dispatchLoginClick(FreeCoinActivity activity, View view) {
        activity.onLoginClick(view);
    }

    /**
     * Static because the spin needs only the wheel view, not the activity.
     */
    public static void dispatchSpinClick(LuckyWheelView parent, View view) {
        onSpinClick(parent, view);
    }

    public static void dispatchBuyClick(FreeCoinActivity activity, View view) {
        activity.onBuyClick(view);
    }

    public static void dispatchFreeLuckyClick(FreeCoinActivity activity, View view) {
        activity.onFreeLuckyClick(view);
    }

}
