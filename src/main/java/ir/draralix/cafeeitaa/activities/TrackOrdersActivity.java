/*
 * Shows a user's orders in three tabs (channel members, group members, post views), each a
 * TrackOrderPage fragment in a ViewPager linked to a SmartTabLayout. One sort and one status
 * filter are held in memory here. Pages add themselves through registerPage and remove themselves
 * through unregisterPage, and getSortOrder and getStatusFilter expose the current choice. The
 * filter popup is rebuilt each time it opens, using badge counts from the page of the current tab.
 * Picking a row closes the popup and calls applyFilter, which stores the new choice, updates the
 * dot and summary bar, and calls reload() on every registered page.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.ViewPagerAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.components.SmartTabLayout;
import ir.draralix.cafeeitaa.fragments.TrackOrderPage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tracks the user's group / channel / view orders across three tabs.
 * Filter UI is a single filter button that opens a popup with two sections:
 *   1) Sort order (newest / oldest)
 *   2) Status filter (all / pending / inprogress / completed / partial / canceled)
 *
 * The selected filter is kept only in memory and applied to every live page.
 */
public class TrackOrdersActivity extends BaseActivity {

    /**
     * STATUS_ALL with SORT_NEWEST is the default pair: updateFilterIndicators treats it as "no
     * filter", and the clear button restores it.
     */
    public static final String STATUS_ALL = "all";
    public static final String SORT_NEWEST = "newest";
    public static final String SORT_OLDEST = "oldest";

    /**
     * The order must match the tabs added in init(), because currentPage() turns a tab index into
     * an order type through this array.
     */
    private static final String[] PAGE_TYPES = {"channel_member", "group_member", "view"};

    private SmartTabLayout tabLayout;
    private ViewPager viewpager;
    /**
     * Holds only the most recently built popup, so the filter button can close it and onDestroy
     * can dismiss it.
     */
    private PopupWindow filterPopup;

    /** Currently active status bucket (one of STATUS_* constants). */
    private String statusFilter = STATUS_ALL;
    /** Currently active sort order (one of SORT_* constants). */
    private String sortOrder = SORT_NEWEST;

    /** All currently alive track-order pages — used to push reload() / counts. */
    private final List<TrackOrderPage> livePages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_track_orders);
        applyOrangeStatusBar();
        // Pads the root view by the system bar insets, so content drawn edge to edge is not hidden
        // under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewpager = findViewById(R.id.viewpager);
        init();

    }

    private void init() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(TrackOrderPage.newInstance(PAGE_TYPES[0]), "عضو کانال");
        adapter.addFrag(TrackOrderPage.newInstance(PAGE_TYPES[1]), "عضو گروه");
        adapter.addFrag(TrackOrderPage.newInstance(PAGE_TYPES[2]), "بازدید پست");

        viewpager.setAdapter(adapter);
        // With three pages the limit is 3 - 1 = 2, so every fragment stays created and registered,
        // and filter changes reach tabs that are not on screen.
        int offscreen = (adapter.getCount() > 1) ? adapter.getCount() - 1 : 1;
        viewpager.setOffscreenPageLimit(offscreen);

        tabLayout.setViewPager(viewpager);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.filter_bt).setOnClickListener(this::showFilterPopup);
        findViewById(R.id.filter_clear_bt).setOnClickListener(v -> {
            applyFilter(STATUS_ALL, SORT_NEWEST);
        });

        // Runs once at startup. With the default pair it hides both the dot and the summary bar.
        updateFilterIndicators();
    }

    /** Open the filter popup anchored to the filter button. */
    private void showFilterPopup(View anchor) {
        // A second tap on the filter button closes the open popup instead of stacking a new one.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        // Inflated with no parent because the PopupWindow sets the size (WRAP_CONTENT below).
        View popupView = LayoutInflater.from(this).inflate(R.layout.order_filter_popup, null);
        LinearLayout container = popupView.findViewById(R.id.filter_container);

        // Focusable is true, so taps outside the popup and the back key dismiss it. The
        // transparent background lets the inflated layout draw its own look.
        PopupWindow window = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        this.filterPopup = window;

        // Read counts from the page of the current tab.
        TrackOrderPage countsPage = currentPage();
        // Null when the current tab's fragment has not registered yet. All count badges then stay
        // hidden.
        Map<String, Integer> counts = countsPage != null ? countsPage.getCounts() : null;

        // --- Section 1: Sort order ---
        addHeader(container, "مرتب‌سازی");
        // Sort rows pass a null count, so they never show a badge. The lambda reads statusFilter
        // when it is clicked, which keeps the status currently active.
        addRow(container, R.drawable.ic_sort_newest, R.color.gray6, "جدیدترین",
                null, SORT_NEWEST.equals(sortOrder),
                () -> applyFilter(statusFilter, SORT_NEWEST), window);
        addRow(container, R.drawable.ic_sort_oldest, R.color.gray6, "قدیمی‌ترین",
                null, SORT_OLDEST.equals(sortOrder),
                () -> applyFilter(statusFilter, SORT_OLDEST), window);

        // Separator
        View separator = new View(this);
        separator.setBackgroundColor(ContextCompat.getColor(this, R.color.gray0));
        LinearLayout.LayoutParams sLp =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(6));
        sLp.topMargin = dp(4);
        sLp.bottomMargin = dp(2);
        container.addView(separator, sLp);

        // --- Section 2: Status filter ---
        addHeader(container, "وضعیت سفارش");

        // These keys must match the keys of the map from getCounts(). A status the map lacks gets
        // a null count and no badge.
        String[] statuses = {STATUS_ALL, "pending", "inprogress", "completed", "partial", "canceled"};
        for (String s : statuses) {
            Integer cnt = counts != null ? counts.get(s) : null;
            addRow(container,
                    STATUS_ALL.equals(s) ? R.drawable.ic_filter : R.drawable.dot_circle,
                    statusColor(s),
                    statusTitle(s),
                    cnt,
                    s.equals(statusFilter),
                    () -> applyFilter(s, sortOrder),
                    window);
        }

        // The -8dp y offset pulls the popup up so it overlaps the button. TOP|RIGHT lines up its
        // right edge with the anchor's.
        window.showAsDropDown(anchor, 0, -dp(8), Gravity.TOP | Gravity.RIGHT);
    }

    private void addHeader(LinearLayout root, String title) {
        AppCompatTextView tv = new AppCompatTextView(this);
        tv.setText(title);
        tv.setTextSize(12);
        tv.setTextColor(ContextCompat.getColor(this, R.color.orange));
        tv.setTypeface(ResourcesCompat.getFont(this, R.font.yekan_bold));
        tv.setPadding(dp(16), dp(8), dp(16), dp(4));
        root.addView(tv, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one row: icon tinted with iconColor, title turned orange when selected, a count badge
     * shown only for a non-null count, and a check mark. An unselected row's check is INVISIBLE
     * rather than GONE, so it keeps its space and titles stay aligned.
     */
    private void addRow(LinearLayout root, int iconRes, int iconColor, String title,
                        Integer count, boolean selected, Runnable onClick, PopupWindow window) {
        View row = LayoutInflater.from(this).inflate(R.layout.order_filter_row, root, false);
        ImageView icon = row.findViewById(R.id.row_icon);
        icon.setImageResource(iconRes);
        icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, iconColor)));

        AppCompatTextView tv = row.findViewById(R.id.row_title);
        tv.setText(title);
        if (selected) tv.setTextColor(ContextCompat.getColor(this, R.color.orange));

        AppCompatTextView badge = row.findViewById(R.id.row_count);
        if (count != null) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }

        row.findViewById(R.id.row_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        row.setOnClickListener(v -> dismissAndRun(window, onClick, v));
        root.addView(row);
    }

    /**
     * The popup is dismissed before the action runs, so any UI change the action makes happens
     * with the popup already closed.
     */
    public static void dismissAndRun(PopupWindow window, Runnable onClick, View v) {
        window.dismiss();
        onClick.run();
    }

    /** Apply new (status, sort) selection. Fan-out to all live pages, refresh indicator. */
    private void applyFilter(String status, String sort) {
        // Choosing the row that is already active does nothing, so no page reloads for a selection
        // that did not change.
        if (status.equals(statusFilter) && sort.equals(sortOrder)) return;
        statusFilter = status;
        sortOrder = sort;
        updateFilterIndicators();
        // Loops over a copy, so a page that registers or unregisters during reload() cannot throw
        // ConcurrentModificationException.
        for (TrackOrderPage page : new ArrayList<>(livePages)) {
            page.reload();
        }
    }

    /** Update the dot on the filter button and the filter summary bar. */
    private void updateFilterIndicators() {
        // Active when either value differs from the default. For example, "pending" with "newest"
        // is active, and "all" with "oldest" is active too.
        boolean active = !STATUS_ALL.equals(statusFilter) || !SORT_NEWEST.equals(sortOrder);
        findViewById(R.id.filter_dot).setVisibility(active ? View.VISIBLE : View.GONE);
        findViewById(R.id.filter_bar).setVisibility(active ? View.VISIBLE : View.GONE);

        if (active) {
            String statusText = statusTitle(statusFilter);
            // Any sort value other than SORT_OLDEST is labelled as newest. The bar reads status
            // title, a bullet, then sort, for example the pending title followed by the newest
            // label.
            String sortText = SORT_OLDEST.equals(sortOrder) ? "قدیمی‌ترین" : "جدیدترین";
            ((AppCompatTextView) findViewById(R.id.filter_bar_tv))
                    .setText(statusText + "  •  " + sortText);
        }
    }

    /** Find the page that is both visible (by ViewPager.getCurrentItem) and a live instance. */
    private TrackOrderPage currentPage() {
        // Matches by order type rather than list position, because registration order may not
        // follow tab order. An index outside PAGE_TYPES gives a null target, and no page matches
        // it.
        int idx = viewpager.getCurrentItem();
        // ViewPager may have kept adjacent pages alive (offscreen). Find the one
        // whose order type matches the active tab index.
        // The order in init() is exactly PAGE_TYPES, so:
        String targetType = (idx >= 0 && idx < PAGE_TYPES.length) ? PAGE_TYPES[idx] : null;
        for (TrackOrderPage p : livePages) {
            if (p.getOrderType().equals(targetType)) return p;
        }
        return null;
    }

    // Lifecycle membership
    public void registerPage(TrackOrderPage page) {
        // Guards against duplicates, so a page that registers twice is not reloaded twice.
        if (!livePages.contains(page)) livePages.add(page);
    }
    public void unregisterPage(TrackOrderPage page) {
        livePages.remove(page);
    }

    public String getSortOrder() { return sortOrder; }
    public String getStatusFilter() { return statusFilter; }

    @Override
    public void onDestroy() {
        // Dismisses an open popup before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (filterPopup != null && filterPopup.isShowing()) filterPopup.dismiss();
        super.onDestroy();
    }

    private int dp(float v) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, dp(6) gives
        // 16.5 + 0.5 = 17.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ===== Status helpers =====
    private String statusTitle(String s) {
        // STATUS_ALL and any unknown status share the "all orders" title.
        switch (s) {
            case "completed": return getString(R.string.complete);
            case "inprogress": return getString(R.string.inprogress);
            case "canceled": return getString(R.string.cancel);
            case "partial": return getString(R.string.partial);
            case "pending": return getString(R.string.pending);
            case STATUS_ALL:
            default: return "همه‌ی سفارش‌ها";
        }
    }
    private int statusColor(String s) {
        switch (s) {
            case "completed": return R.color.green2;
            case "inprogress": return R.color.yellow2;
            // Canceled and partial share the red colour. STATUS_ALL and unknown values fall to
            // gray5.
            case "canceled":
            case "partial": return R.color.red2;
            case "pending": return R.color.blue;
            default: return R.color.gray5;
        }
    }

}
