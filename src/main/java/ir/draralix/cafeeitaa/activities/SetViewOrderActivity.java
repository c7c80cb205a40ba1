/*
 * Lets the user order views for one channel post. onCreate binds the widgets and reads the channel
 * and post id from the launching intent. It then loads a preview of the post that cannot be
 * touched, requests the post's current view count, and calls init to set up the count and price
 * controls. The ordered count lives in the text field count_et, while coin_seek holds the count
 * used for pricing, which is raised by a percentage while the special switch is on. Confirming
 * checks the user's coins against coin_seek times the per-view price, asks for confirmation, then
 * shows progress and posts the order along with the view count fetched earlier.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.jaygoo.widget.RangeSeekBar;
import com.suke.widget.SwitchButton;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.PostPreviewClient;
import ir.tapsell.plus.OrderResultListener;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.BackendRequest;

import java.util.ArrayList;

public class SetViewOrderActivity extends BaseActivity {

    /**
     * Set only when the intent carries a "channelInfo" extra; the preview URL, the view request
     * and the order all read its fields.
     */
    private TLRPC.TL_channel channelInfo;
    /**
     * Count used for pricing and for the bounds checks of the plus and minus buttons; it starts at
     * min_seek.
     */
    int coin_seek;
    int view_count;
    /**
     * Set to true by the plus and minus buttons just before they rewrite count_et.
     */
    boolean change_by_btn = false;
    EditText count_et;
    /**
     * Order limits from settings; the seek bar spans 0 to max_seek - min_seek, so its position is
     * an offset from min_seek.
     */
    int min_seek, max_seek;
    RangeSeekBar seekBar;
    boolean is_special;
    AppCompatImageView increase_bt , decrease_bt;
    AppCompatTextView coin_tv , special_order_des_tv;
    int post_id;
    SwitchButton special_order_cb;
    /**
     * Keeps init from attaching listeners twice; the values set above its check are refreshed on
     * every call.
     */
    private boolean listenersRegistered = false;

    /**
     * Parses the trimmed field text; any failure, such as an empty field or "12a", falls back to
     * min_seek, so a cleared field reads as the minimum.
     */
    private int getCount() {
        try {
            return Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception e) {
            return min_seek;
        }
    }

    /**
     * Static accessor that gives helpers in this package the parsed count.
     */
    static int readCount(SetViewOrderActivity activity) {
        return activity.getCount();
    }

    /**
     * دریافت پست از ایتا
     */
    private void getPostFromEita() {
        try {
            WebView mWebView = findViewById(R.id.webView);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWebView.getSettings().setLoadsImagesAutomatically(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            // Builds the embed URL from the channel username and post id.
            mWebView.loadUrl("https://eitaa.com/s/" + channelInfo.username + "/" + post_id + "?embed=1&mode=eme");
            mWebView.setWebViewClient(new PostPreviewClient(this));
            // همه لمس‌ها مصرف می‌شوند تا کاربر با پست تعامل نکند
            mWebView.setOnTouchListener((v, event) -> true);

        } catch (Exception ignored) {
        }
    }

    /**
     * دریافت ویژگی های پست
     */
    private void getPostViews() {
        // The request carries only this post, so onPostViewsResult reads just the first entry of
        // the returned views.
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(post_id);
        eitaApi.fetchMessageViews(this, String.valueOf(channelInfo.id),
                String.valueOf(channelInfo.access_hash), ids, this::onPostViewsResult);
    }

    /**
     * مقادی دهی اولیه اجزایی صفحه
     */
    private void init() {
        AppCompatTextView user_coin = findViewById(R.id.user_coin_tv);
        user_coin.setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));

        findViewById(R.id.back_iv).setOnClickListener(this::closeOnBackPress);

        min_seek = appData.getSettings().getViewMinOrder();
        max_seek = appData.getSettings().getViewMaxOrder();
        coin_seek = min_seek;
        count_et.setText(String.valueOf(coin_seek));

        // With min 100 and max 1000 the bar spans 0 to 900 and keeps its current minimum interval.
        seekBar.setRange(0, max_seek - min_seek, seekBar.getMinInterval());

        // Shows the price of the minimum order: with min 100 and 2 coins per view it reads 200.
        coin_tv.setText((min_seek * appData.getSettings().getViewOrderCoin()) + " سکه");
        special_order_des_tv.setText("سفارش ویژه با " + appData.getSettings().getViewSpecialOrderPercent() + "% سکه بیشتر");

        AppCompatTextView view_count_tv = findViewById(R.id.tevParticipants);
        view_count_tv.setText(String.valueOf(view_count));

        if (listenersRegistered) {
            return;
        }
        listenersRegistered = true;

        findViewById(R.id.back_iv).setOnClickListener(this::closeFromBack);
        increase_bt.setOnClickListener(this::increaseCount);
        decrease_bt.setOnClickListener(this::decreaseCount);

        count_et.addTextChangedListener(new SetViewOrderWatcher(this));
        special_order_cb.setOnCheckedChangeListener(this::onSpecialToggled);
        seekBar.setOnRangeChangedListener(new SetViewOrderSeekListener(this));
        findViewById(R.id.order_button).setOnClickListener(this::confirmOrder);
    }

    /**
     * دریافت و نمایش نتیجه ویژگی های پست
     */
    private void onPostViewsResult(Result result) {

        // Success needs status "ok", a message of the message-views type and a non-empty views
        // list; anything else shows the retry dialog.
        if (result.getStatus().equals("ok") &&
                result.getMessage() instanceof TLRPC.TL_messages_messageViews &&
                !((TLRPC.TL_messages_messageViews) result.getMessage()).views.isEmpty()) {

            view_count = ((TLRPC.TL_messages_messageViews) result.getMessage()).views.get(0).views;

            // The label is updated through runOnUiThread, so it runs on the UI thread whichever
            // thread delivers the result.
            runOnUiThread(this::updateViewCountText);

        } else {
            // "Retry" sends the view request again and "Cancel" closes the screen.
            PopUpDialog("خطا!",
                    "خطا در دریافت اطلاعات پست از سمت سرور ایتا " +
                            "لطفا مجددا تلاش نمایید",
                    null,
                    "تلاش مجدد", "انصراف",
                    this::retryPostViews,
                    this::closeAfterViews,
                    false);
        }
    }

    private void updateViewCountText() {
        AppCompatTextView view_count_tv = findViewById(R.id.tevParticipants);
        view_count_tv.setText(String.valueOf(view_count));
    }

    private void retryPostViews(View v) {
        getPostViews();
    }

    private void closeAfterViews(View v) {
        finish();
    }

    private void closeOnBackPress(View v) {
        finish();
    }

    private void closeFromBack(View v) {
        finish();
    }

    /**
     * The bound is checked against coin_seek, not the field; with a max of 1000, the field becomes
     * the parsed count plus one while coin_seek is below 1000.
     */
    private void increaseCount(View v) {
        if (coin_seek < max_seek) {
            change_by_btn = true;
            count_et.setText(String.valueOf(getCount() + 1));
        }
    }

    private void decreaseCount(View v) {
        if (coin_seek > min_seek) {
            change_by_btn = true;
            count_et.setText(String.valueOf(getCount() - 1));
        }
    }

    /**
     * Turning the switch on raises coin_seek by the special percentage of itself, e.g. 200 at 10%
     * gives 200 + 20 = 220; turning it off resets coin_seek to the parsed field count.
     */
    private void onSpecialToggled(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            is_special = true;
            coin_seek = coin_seek + Math.round(coin_seek * appData.getSettings().getViewSpecialOrderPercent() / 100);
        } else {
            is_special = false;
            coin_seek = getCount();
        }
        coin_tv.setText((coin_seek * appData.getSettings().getViewOrderCoin()) + " سکه");
    }

    private void confirmOrder(View v) {
        // The balance is compared with coin_seek times the per-view price, so while the switch is
        // on the raised count is what gets checked.
        if (AccountStore.getInstance().getCurrentUser().getCoin() >= (coin_seek * appData.getSettings().getViewOrderCoin())) {
            PopUpDialog("تایید سفارش",
                    "آیا از ثبت سفارش برای این پست اطمینان دارید ؟",
                    null,
                    "ثبت سفارش", "  بستن  ",
                    this::submitWithProgress,
                    null,
                    false);
        } else {
            Toast("مقدار سکه های شما برای سفارش کافی نمی باشد.");
        }
    }

    /**
     * Progress is shown before the request is sent; the response goes to the OrderResultListener
     * created in sendOrder.
     */
    private void submitWithProgress(View v) {
        ShowProgress();
        sendOrder();
    }

    /**
     * Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
     * insets; the insets are returned unconsumed.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    /**
     * ارسال درخواست به سرور ثبت سفارش
     */
    private void sendOrder() {
        // The endpoint name is decoded by ResourceKeyCodec from its stored key.
        BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("c2V0T3JkZXIucGhw"));
        request.addParam("ch_id", String.valueOf(channelInfo.id));
        request.addParam("ac_ha", String.valueOf(channelInfo.access_hash));
        request.addParam("post_id", String.valueOf(post_id));
        request.addParam("username", channelInfo.username);
        request.addParam("order_type", "view");
        // order_count sends the raw field text rather than getCount, and start_count is the
        // fetched view count, which stays 0 until the view request has succeeded.
        request.addParam("order_count", count_et.getText().toString());
        request.addParam("start_count", String.valueOf(view_count));
        request.addParam("is_special", String.valueOf(special_order_cb.isChecked()));
        // The request is sent with the stored auth token, and its result goes to an
        // OrderResultListener bound to this activity.
        request.send(new OrderResultListener(this)
                , appData.getAuthToken());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_set_view_order);
        applyOrangeStatusBar();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main),
                SetViewOrderActivity::applyWindowInsets);

        count_et = findViewById(R.id.count_et);
        seekBar = findViewById(R.id.seekBar);
        coin_tv = findViewById(R.id.coin_tv);
        special_order_des_tv = findViewById(R.id.special_order_des_tv);
        increase_bt = findViewById(R.id.increase_bt);
        decrease_bt = findViewById(R.id.decrease_bt);
        special_order_cb = findViewById(R.id.special_order_cb);

        Intent intent = getIntent();
        // channelInfo and post_id are set only when the extra is present; post_id is parsed from a
        // string extra.
        if (intent.getSerializableExtra("channelInfo") != null) {
            channelInfo =
                    (TLRPC.TL_channel) intent.getSerializableExtra("channelInfo");
            post_id = Integer.parseInt(intent.getStringExtra("post_id"));
        }
        // The preview and the view request start before init, and every widget field is bound
        // above, so init and the callbacks find them set.
        getPostFromEita();
        getPostViews();
        init();
    }
}
