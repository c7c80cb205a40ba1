/*
 * Shows one of two history lists, chosen by the "type" intent extra. For "payment_history" it
 * sends one backend request handled by PaymentListCallback; any other type gets a paged transfer
 * list with three direction filters and load-more on scroll. Transfer paging state (filter,
 * loading flag, has-more flag, generation counter, last failure time) lives in instance fields.
 * The public static methods at the end expose that state and the private handlers to code that
 * holds an activity reference. init needs the views looked up and type read in onCreate first.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.TransferAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.TransferPage;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.BackendRequest;

import java.util.Locale;

public class RecyclerActivity extends BaseActivity {

    private String type = "";

    RecyclerView recyclerView;
    AppCompatTextView page_title, no_data_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_recycler);
        applyOrangeStatusBar();
        // Edge-to-edge drawing lets content sit under the system bars, so the root is padded by
        // their insets; returning the insets unconsumed still passes them to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });

        recyclerView = findViewById(R.id.recyclerView);
        page_title = findViewById(R.id.page_title);
        no_data_tv = findViewById(R.id.no_data_tv);

        // This value alone picks the branch in init, and loadTransfers sends it as the "type"
        // parameter.
        type = getIntent().getExtras().getString("type");

        // For transfers, loadTransfers(true) calls ShowProgress again, so the indicator is shown
        // while the first page loads.
        ShowProgress();
        init();
    }

    private void init() {
        findViewById(R.id.back_iv).setOnClickListener(this::closeScreen);

        // Any type other than this exact string falls through to the transfer list.
        if (type.equals("payment_history")) {
            page_title.setText("تاریخچه خرید ها");
            BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("Z2V0SGlzdG9yeS5waHA="));
            request.addParam("type", type);
            request.send(new PaymentListCallback(this), appData.getAuthToken());
        } else {
            page_title.setText("تاریخچه انتقالات");
            initTransfers();
        }
    }

    // ---------- لیست انتقالات ----------

    private TransferAdapter transferAdapter;
    private int transferFilter = 0; // 0 همه | 1 ورودی | 2 خروجی
    /**
     * Set before each page request and cleared only through clearTransferLoading, so maybeLoadMore
     * cannot stack a second request on one already in flight.
     */
    private boolean transferLoading = false;
    /**
     * Once false, scrolling stops paging; every refresh sets it back to true.
     */
    private boolean transferHasMore = true;
    private int transferGen = 0;
    /**
     * Time of the last failed page request in milliseconds; at 0 the three-second pause check in
     * maybeLoadMore always passes.
     */
    private long transferFailAt = 0;

    private void initTransfers() {
        // Guarded so that reload, which reruns init, reuses the adapter instead of adding another
        // scroll listener and click handlers on each call.
        if (transferAdapter == null) {
            transferAdapter = new TransferAdapter();
            recyclerView.setAdapter(transferAdapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    maybeLoadMore();
                }
            });
            findViewById(R.id.filter_all_tv).setOnClickListener(v -> selectTransferFilter(0));
            findViewById(R.id.filter_in_tv).setOnClickListener(v -> selectTransferFilter(1));
            findViewById(R.id.filter_out_tv).setOnClickListener(v -> selectTransferFilter(2));
            paintFilterTabs(transferFilter);
        }
        loadTransfers(true);
    }

    /**
     * refresh=true: صفر زدنِ لیست + نمایش پیشرفت (ساخت، تغییر فیلتر)
     * refresh=false: فقط صفحه بعد با before_id
     */
    private void loadTransfers(boolean refresh) {
        // A refresh starts a new generation and a next page keeps the current one; e.g. a page
        // request sent at gen 3 is followed by a filter change that makes it 4, so a check against
        // transferGen can tell the old request is stale.
        final int gen = refresh ? ++transferGen : transferGen;
        transferLoading = true;
        // The next-page spinner is set in a posted runnable because this path runs from
        // onScrolled, where the adapter should not change at once; the runnable rechecks gen and
        // transferLoading so it does nothing if the response already arrived or a refresh started.
        if (refresh) {
            transferHasMore = true; // شاید درخواست قبلی «آخر شد» گفته — اینجا دوباره می‌پرسیم
            transferAdapter.clear();
            ShowProgress();
        } else {
            // نمایش لودینگ پایین لیست، فقط اگر همین درخواست هنوز در جریان است
            recyclerView.post(() -> {if(gen==transferGen&&transferLoading)transferAdapter.setLoadingMore(true);});
        }
        BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("Z2V0SGlzdG9yeS5waHA="));
        request.addParam("type", type);
        request.addParam("paged", "1");
        // Filter index maps to the dir parameter: 0 gives all, 1 gives in, 2 gives out.
        request.addParam("dir", transferFilter == 1 ? "in" : (transferFilter == 2 ? "out" : "all"));
        // Next pages are keyed by the last loaded item's id, so a refresh, having cleared the
        // list, sends none and gets the first page.
        if (!refresh)
            request.addParam("before_id", String.valueOf(transferAdapter.getLastId()));
        // gen and refresh go with the callback so the response can be matched to the generation
        // and mode it was sent for.
        request.send(new TransferPageCallback(this, gen, refresh), appData.getAuthToken());
    }

    private void maybeLoadMore() {
        if (transferLoading || !transferHasMore || transferAdapter == null) return;
        // بعد از شکستِ درخواستِ آخرین صفحه، توقّفِ موقت
        if (System.currentTimeMillis() - transferFailAt < 3000) return;
        // If transferFailAt was set 1200 ms ago, the difference is below 3000 and the method
        // returns, pausing paging for about three seconds after a failure.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // Loads when the last visible row is within three of the end; with 20 data rows, reaching
        // position 17 triggers the next page.
        if (last >= transferAdapter.getDataCount() - 3)
            loadTransfers(false);
    }

    private void selectTransferFilter(int f) {
        // Tapping the active tab does nothing, so there is no needless reload.
        if (f == transferFilter)
            return;
        transferFilter = f;
        paintFilterTabs(f);
        loadTransfers(true);
    }

    private void paintFilterTabs(int f) {
        // ids and vals are aligned by index; the matching tab gets the orange rounded background
        // with white text, and the others lose their background and turn gray.
        int[] ids = {R.id.filter_all_tv, R.id.filter_in_tv, R.id.filter_out_tv};
        int[] vals = {0, 1, 2};
        for (int i = 0; i < 3; i++) {
            AppCompatTextView t = findViewById(ids[i]);
            if (vals[i] == f) {
                t.setBackgroundResource(R.drawable.circule_layout);
                ViewCompat.setBackgroundTintList(t, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.orange)));
                t.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                t.setBackground(null);
                t.setTextColor(ContextCompat.getColor(this, R.color.gray6));
            }
        }
    }

    // جمع و تعداد ورودی و خروجی
    private void showTransferSummary(TransferPage.Summary s) {
        AppCompatTextView inTv = findViewById(R.id.in_total_tv);
        // Locale.US fixes ASCII digits and comma grouping whatever the device locale, e.g. 1234567
        // shows as "+1,234,567".
        inTv.setText("+" + String.format(Locale.US, "%,d", s.getInTotal()));
        AppCompatTextView outTv = findViewById(R.id.out_total_tv);
        outTv.setText("-" + String.format(Locale.US, "%,d", s.getOutTotal()));
        ((AppCompatTextView) findViewById(R.id.in_count_tv)).setText(s.getInCount() + " تراکنش");
        ((AppCompatTextView) findViewById(R.id.out_count_tv)).setText(s.getOutCount() + " تراکنش");
        // The summary header is made visible only here.
        findViewById(R.id.transfer_header).setVisibility(View.VISIBLE);
    }

    private void updateTransferEmptyState() {
        // Only data rows count, so with no rows the list is hidden and the no-data text is shown.
        boolean empty = transferAdapter.getDataCount() == 0;
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        no_data_tv.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void closeScreen(View view) {
        finish();
    }

    private void handleFail(String message, Runnable retry) {
        // message must be non-null; "login_required" offers re-login, "server_connection" offers a
        // retry that runs the given Runnable, and any other text is shown as a toast.
        if (message.equals("login_required")) {
            PopUpDialog(getString(R.string.error), getString(R.string.login_required), null, getString(R.string.re_login), getString(R.string.close),
                    v -> logoutUser(), v -> { }, false);
        } else if (message.equals("server_connection")) {
            PopUpDialog(getString(R.string.error), getString(R.string.server_error), null, getString(R.string.retry), getString(R.string.close),
                    v -> retry.run(), null, true);
        } else {
            Toast(message);
        }
    }

    private void logoutUser() {
        // Clears the stored account and session fields before opening SplashActivity; finish
        // removes this screen from the back stack.
        AccountStore.getInstance().removeAccount(appData.getUserId());
        appData.setLogin(false);
        appData.setToken(null);
        appData.setUserId(null);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    // Static entry points used by the callback classes
    public static int getTransferGen(RecyclerActivity activity) {
        // Lets code compare the generation it was created with against the current one.
        return activity.transferGen;
    }

    public static void clearTransferLoading(RecyclerActivity activity) {
        // Until this is cleared, maybeLoadMore refuses to request another page.
        activity.transferLoading = false;
    }

    public static TransferAdapter getTransferAdapter(RecyclerActivity activity) {
        return activity.transferAdapter;
    }

    public static void setTransferHasMore(RecyclerActivity activity, boolean hasMore) {
        activity.transferHasMore = hasMore;
    }

    public static boolean getTransferHasMore(RecyclerActivity activity) {
        return activity.transferHasMore;
    }

    public static void setTransferFailAt(RecyclerActivity activity, long time) {
        // Passing the current time starts the three-second pause in maybeLoadMore.
        activity.transferFailAt = time;
    }

    public static void refreshEmptyState(RecyclerActivity activity) {
        activity.updateTransferEmptyState();
    }

    public static void displayTransferSummary(RecyclerActivity activity, TransferPage.Summary summary) {
        activity.showTransferSummary(summary);
    }

    public static void dispatchFail(RecyclerActivity activity, String message, Runnable retry) {
        activity.handleFail(message, retry);
    }

    public static void loadTransfers(RecyclerActivity activity, boolean refresh) {
        activity.loadTransfers(refresh);
    }

    public static void loadMoreIfNeeded(RecyclerActivity activity) {
        activity.maybeLoadMore();
    }

    public static void reload(RecyclerActivity activity) {
        // Reruns init, which refreshes the transfer list with the existing adapter or resends the
        // payment request.
        activity.init();
    }

    // RecyclerClickListener's kinds: 0 back, 1 to 3 the transfer filters, any other the re-login
    public static void onBackClick(RecyclerActivity activity, View view) {
        activity.closeScreen(view);
    }

    public static void onFilterAllClick(RecyclerActivity activity, View view) {
        // Uses the same filter values as the tab click handlers set in initTransfers.
        activity.selectTransferFilter(0);
    }

    public static void onFilterInClick(RecyclerActivity activity, View view) {
        activity.selectTransferFilter(1);
    }

    public static void onFilterOutClick(RecyclerActivity activity, View view) {
        activity.selectTransferFilter(2);
    }

    public static void logout(RecyclerActivity activity, View view) {
        // Same logout path as the re-login button in handleFail.
        activity.logoutUser();
    }
}
