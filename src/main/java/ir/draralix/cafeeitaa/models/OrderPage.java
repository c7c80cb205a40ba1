/*
 * Gson model for one page of orders, with per-key counts and a has_more flag that tells the caller
 * whether another page exists.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * صفحه‌ای از سفارش‌ها به همراه شمارنده‌ها.
 *
 * ساختار JSON:
 * {
 *   "items": [ Orders, ... ],
 *   "counts": { ... },
 *   "has_more": true
 * }
 */
public class OrderPage {

    @SerializedName("items")
    private List<Orders> items;

    @SerializedName("counts")
    private Map<String, Integer> counts;

    @SerializedName("has_more")
    private boolean has_more;

    /**
     * May return null when the JSON has no "counts"; unlike getItems it has no fallback.
     */
    public final Map<String, Integer> getCounts() {
        return counts;
    }

    /**
     * Returns a new empty list when "items" is missing, so callers can iterate without a null
     * check; anything added to that fallback list is not kept.
     */
    public final List<Orders> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public final boolean getHasMore() {
        return has_more;
    }
}
