/*
 * Holds one page of transfer history returned by the server: the Transfers items, in/out totals,
 * and a has_more flag that tells the caller whether another page exists.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransferPage {
    @SerializedName("items")
    private List<Transfers> items;

    @SerializedName("summary")
    private Summary summary;

    /**
     * Defaults to false when absent, which a caller would read as the last page.
     */
    @SerializedName("has_more")
    private boolean has_more;

    public final List<Transfers> getItems() {
        // Returns a new empty list when "items" was missing, so callers can iterate without a null
        // check. Adding to that list does not change this page.
        return items != null ? items : new ArrayList<Transfers>();
    }

    public final Summary getSummary() {
        return summary;
    }

    public final boolean isHasMore() {
        return has_more;
    }

    /**
     * Counts and totals of incoming and outgoing transfers. The totals are long, so large sums
     * fit.
     */
    public static class Summary {
        @SerializedName("in_count")
        private int in_count;

        @SerializedName("in_total")
        private long in_total;

        @SerializedName("out_count")
        private int out_count;

        @SerializedName("out_total")
        private long out_total;

        public final int getInCount() {
            return in_count;
        }

        public final long getInTotal() {
            return in_total;
        }

        public final int getOutCount() {
            return out_count;
        }

        public final long getOutTotal() {
            return out_total;
        }
    }
}
