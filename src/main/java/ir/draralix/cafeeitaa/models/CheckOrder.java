/*
 * Gson model for an order-check response: an order type, a check flag and a list of nested order
 * entries. Each entry can be marked checked and given a new status in memory through its setters.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckOrder {
    @SerializedName("order_type")
    private String order_type;
    @SerializedName("orders")
    private List<orders> orders;
    /**
     * False when the key is absent from the JSON.
     */
    @SerializedName("check_order")
    private boolean check_order;

    public final String getOrderType() {
        return this.order_type;
    }

    public final List<orders> getOrders() {
        return this.orders;
    }

    public final boolean getCheckOrder() {
        return this.check_order;
    }

    /**
     * Element type of the orders list. All fields come from JSON. From outside, only ac_ha and
     * ch_id can be read, and only checked and status can be written.
     */
    public static class orders {
        @SerializedName("order_id")
        private String order_id;
        @SerializedName("checked")
        private boolean checked;
        @SerializedName("status")
        private String status;
        @SerializedName("post_id")
        private String post_id;
        @SerializedName("ch_id")
        private String ch_id;
        @SerializedName("ac_ha")
        private String ac_ha;
        @SerializedName("username")
        private String username;

        public final String getAcHa() {
            return this.ac_ha;
        }

        public final String getChId() {
            return this.ch_id;
        }

        public final void setChecked(boolean checked) {
            this.checked = checked;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }
}
