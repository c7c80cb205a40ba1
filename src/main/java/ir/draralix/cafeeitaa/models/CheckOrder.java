package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

import java.util.List;

/**
 * Order check result. Its nested class "orders" is distinct from the top-level Orders model.
 */
public class CheckOrder {
    @wd1("order_type")
    private String order_type;
    @wd1("orders")
    private List<orders> orders;
    @wd1("check_order")
    private boolean check_order;

    public final String getOrderType() {
        return this.order_type;
    }

    public final List getOrders() {
        return this.orders;
    }

    public final boolean getCheckOrder() {
        return this.check_order;
    }

    /**
     * Only checked and status can be changed here. Neither has a getter.
     */
    public static class orders {
        @wd1("order_id")
        private String order_id;
        @wd1("checked")
        private boolean checked;
        @wd1("status")
        private String status;
        @wd1("post_id")
        private String post_id;
        @wd1("ch_id")
        private String ch_id;
        @wd1("ac_ha")
        private String ac_ha;
        @wd1("username")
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
