/*
 * A fragment that shows a paged list of the user's orders for one order type, which it takes from
 * its arguments. The status filter and sort come from a hosting TrackOrdersActivity, and the
 * fragment registers itself with that activity while its view exists. load(true) clears the list
 * and requests the first page, and a RecyclerScrollListener leads to maybeLoadMore, which requests
 * the next page by the id of the last order held. Each request is handed to an OrderPageCallback
 * together with the generation number current when it was sent, and getGen exposes the latest
 * value. Load errors go to handleFail. Cancelling an order asks for confirmation and then sends an
 * encrypted id.
 */
package ir.draralix.cafeeitaa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.activities.TrackOrdersActivity;
import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.models.Orders;
import ir.tapsell.plus.CancelOrderCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.OrderClickListener;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.RecyclerScrollListener;
import ir.tapsell.plus.OrderPageCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackOrderPage extends BaseFragment implements OrderClickListener {

    /**
     * Key under which newInstance stores the order type in the fragment arguments.
     */
    private static final String ARG_TYPE = "order_type";

    /**
     * The adapter receives this same list, so every change to it needs a matching adapter
     * notification.
     */
    private final List<Orders> orders = new ArrayList<>();
    private OrderAdapter adapter;
    private RecyclerView recyclerView;
    private AppCompatTextView no_post_tv;
    private View first_load_pb, load_more_lyt;

    /**
     * Kept when there are no arguments or when the argument key is missing.
     */
    private String orderType = "channel_member";

    /**
     * Set to true at the start of every load and cleared only through finishLoading. While it is
     * true, maybeLoadMore requests nothing.
     */
    private boolean loading = false;
    /**
     * Reset to true on every first-page load, and changed otherwise only through setHasMore.
     */
    private boolean hasMore = true;

    // Incremented on each fresh load and when the view is destroyed; handed to the load callback.
    private int gen = 0;

    // Time of the last failed load; no further page is requested within 3 s of it.
    private long failAt = 0L;

    // Per-status order counts.
    private Map<String, Integer> counts;

    /**
     * The type is stored in the fragment arguments rather than a field, so a recreated fragment
     * reads it again in onCreateView.
     */
    public static TrackOrderPage newInstance(String orderType) {
        TrackOrderPage page = new TrackOrderPage();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, orderType);
        page.setArguments(args);
        return page;
    }

    public static void onRetryClick(Runnable runnable, View view) {
        runRetry(runnable, view);
    }

    public static void onCancelConfirmed(TrackOrderPage page, String orderId, int position, View view) {
        page.cancelOrder(orderId, position, view);
    }

    public static void onReLoginClick(TrackOrderPage page, View view) {
        page.logout(view);
    }

    public static OrderAdapter getAdapter(TrackOrderPage page) {
        return page.adapter;
    }

    public static View getFirstLoadProgress(TrackOrderPage page) {
        return page.first_load_pb;
    }

    public static int getGen(TrackOrderPage page) {
        return page.gen;
    }

    public static boolean getHasMore(TrackOrderPage page) {
        return page.hasMore;
    }

    public static View getLoadMoreLayout(TrackOrderPage page) {
        return page.load_more_lyt;
    }

    public static List<Orders> getOrders(TrackOrderPage page) {
        return page.orders;
    }

    public static RecyclerView getRecyclerView(TrackOrderPage page) {
        return page.recyclerView;
    }

    public static void setCounts(TrackOrderPage page, Map<String, Integer> counts) {
        page.counts = counts;
    }

    public static void setFailAt(TrackOrderPage page, long failAt) {
        page.failAt = failAt;
    }

    public static void setHasMore(TrackOrderPage page, boolean hasMore) {
        page.hasMore = hasMore;
    }

    public static void finishLoading(TrackOrderPage page) {
        page.loading = false;
    }

    public static void onLoadFailed(TrackOrderPage page, String err, Runnable retry) {
        page.handleFail(err, retry);
    }

    public static void startLoad(TrackOrderPage page, boolean firstPage) {
        page.load(firstPage);
    }

    public static void loadMoreIfNeeded(TrackOrderPage page) {
        page.maybeLoadMore();
    }

    public static void refreshEmptyState(TrackOrderPage page) {
        page.updateEmptyState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.track_order_page, container, false);
        // getString with a default keeps the current value when the key is absent.
        if (getArguments() != null) {
            orderType = getArguments().getString(ARG_TYPE, orderType);
        }
        no_post_tv = v.findViewById(R.id.no_post_tv);
        recyclerView = v.findViewById(R.id.recyclerView);
        first_load_pb = v.findViewById(R.id.first_load_pb);
        load_more_lyt = v.findViewById(R.id.load_more_lyt);
        // init runs only after all four views are bound, because reload and load use each of them.
        init();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens only under a TrackOrdersActivity. onDestroyView applies the same
        // check when it unregisters.
        if (getActivity() instanceof TrackOrdersActivity) {
            ((TrackOrdersActivity) getActivity()).registerPage(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() instanceof TrackOrdersActivity) {
            ((TrackOrdersActivity) getActivity()).unregisterPage(this);
        }
        // Bumping the generation means a load sent before the view went away carries an older
        // number than getGen then reports.
        gen++;
        super.onDestroyView();
    }

    private void init() {
        // The fragment and its list can outlive a destroyed view, so the list is emptied and a new
        // adapter is built for each new view.
        orders.clear();
        adapter = new OrderAdapter(orders, getActivity(), eitaApi, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        reload();
    }

    /**
     * Replaces the list with a freshly fetched first page.
     */
    public void reload() {
        // Before onCreateView has run, these fields are null, so a call made then loads nothing.
        if (recyclerView == null || adapter == null) return;
        load(true);
    }

    private void maybeLoadMore() {
        if (loading || !hasMore) return;
        // Example: a load failed at 10,000 ms and the time is now 11,500 ms. The difference is
        // 1,500 ms, which is under 3,000, so no page is requested.
        if (System.currentTimeMillis() - failAt < 3000) return;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // Example: with 20 orders, the threshold is 17. A last visible position of 17 triggers a
        // load, while 16 does not. With an empty list the threshold is -3, so any position,
        // including -1 when nothing is visible, triggers one.
        if (last >= orders.size() - 3) load(false);
    }

    private void load(boolean firstPage) {
        // A next-page load keeps the current generation, while a first-page load takes a new one.
        // For example, a gen of 2 becomes 3, and 3 is what the callback receives.
        int myGen = gen;
        if (firstPage) {
            myGen = ++gen;
        }
        loading = true;
        if (firstPage) {
            hasMore = true;
            // The list is cleared before the request goes out, so it stays empty and the
            // first-load progress stays visible until the reply arrives.
            orders.clear();
            adapter.notifyDataSetChanged();
            no_post_tv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            load_more_lyt.setVisibility(View.GONE);
            first_load_pb.setVisibility(View.VISIBLE);
        } else {
            load_more_lyt.setVisibility(View.VISIBLE);
        }

        BackendRequest request = new BackendRequest(getActivity(), ResourceKeyCodec.decode("Z2V0U2VsZk9yZGVycy5waHA="));
        // Every request asks for paged results. The order type, status and sort are sent each
        // time.
        request.addParam("paged", "1");
        request.addParam("order_type", this.orderType);
        request.addParam("status", statusFilter());
        request.addParam("sort", sortOrder());
        // The cursor is the id of the last loaded order. It is left out for the first page and
        // whenever the list is empty.
        if (!firstPage && !orders.isEmpty()) {
            request.addParam("cursor", String.valueOf(orders.get(orders.size() - 1).getId()));
        }

        request.send(new OrderPageCallback(this, myGen, firstPage), appData.getAuthToken());
    }

    private void updateEmptyState() {
        boolean empty = orders.isEmpty();
        // The list and the empty message are never visible together.
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        no_post_tv.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            // A filter other than "all" gets a message saying that no order matches the filter,
            // instead of the generic no-items text.
            if (!"all".equals(statusFilter())) {
                no_post_tv.setText("سفارشی با این فیلتر وجود ندارد");
            } else {
                no_post_tv.setText(R.string.no_item_to_show);
            }
        }
    }

    private void handleFail(String err, Runnable retry) {
        // err is compared by calling equals on it, so it must be non-null. "login_required" offers
        // re-login, "server_connection" offers to run retry, and any other text is shown as a
        // toast.
        if (err.equals("login_required")) {
            PopUpDialog(getString(R.string.error), getString(R.string.login_required),
                    null, getString(R.string.re_login), getString(R.string.close),
                    this::logout, null, false);
        } else if (err.equals("server_connection")) {
            PopUpDialog(getString(R.string.error), getString(R.string.server_error),
                    null, getString(R.string.retry), getString(R.string.close),
                    v -> runRetry(retry, v), null, true);
        } else {
            Toast(err);
        }
    }

    private void logout(View view) {
        // The account is removed by the stored user id before that id is cleared. The splash
        // screen is then started and this activity finished.
        AccountStore.getInstance().removeAccount(appData.getUserId());
        appData.setLogin(false);
        appData.setToken(null);
        appData.setUserId(null);
        startActivity(new Intent(getActivity(), SplashActivity.class));
        getActivity().finish();
    }

    private static void runRetry(Runnable runnable, View view) {
        runnable.run();
    }

    @Override
    public void onClick(int position, String orderId) {
        // Confirming the dialog calls cancelOrder with the clicked order's id and list position.
        PopUpDialog("لغو سفارش!",
                "آیا از لغو سفارش با کد پیگیری " + orderId + " اطمینان دارید؟", null,
                "لغو سفارش", "  بستن  ",
                v -> cancelOrder(orderId, position, v), null, true);
    }

    /**
     * The order id is sent after being passed through FieldCipher.encrypt with a key taken from index 4 of
     * R.array.keys. That array needs at least five entries. The callback receives the raw id and
     * the list position.
     */
    private void cancelOrder(String orderId, int position, View view) {
        ShowProgress();
        BackendRequest request = new BackendRequest(getActivity(), ResourceKeyCodec.decode("Y2FuY2VsT3JkZXIucGhw"));
        // The array entry goes through ResourceKeyCodec.decode three times in succession before
        // FieldCipher.encrypt uses it as the key.
        request.addParam("order_id", FieldCipher.encrypt(orderId, ResourceKeyCodec.decode(ResourceKeyCodec.decode(ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[4])))));
        request.send(new CancelOrderCallback(this, orderId, position), appData.getAuthToken());
    }

    /**
     * Falls back to "all" outside a TrackOrdersActivity. updateEmptyState checks for that same
     * value when it chooses its message.
     */
    private String statusFilter() {
        if (getActivity() instanceof TrackOrdersActivity) {
            return ((TrackOrdersActivity) getActivity()).getStatusFilter();
        }
        return "all";
    }

    /**
     * Falls back to "newest" outside a TrackOrdersActivity.
     */
    private String sortOrder() {
        if (getActivity() instanceof TrackOrdersActivity) {
            return ((TrackOrdersActivity) getActivity()).getSortOrder();
        }
        return "newest";
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Returns null until setCounts has been called.
     */
    public Map<String, Integer> getCounts() {
        return counts;
    }
}
