/*
 * Gson model for a purchase reply: the payment record and the user Account as returned with it.
 */
package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.ResourceKeyCodec;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaymentResult {

    /**
     * Non-static inner class used only as the type of the payment field; order_id, coin, price and
     * the creation time have getters, while market_type, type and sku are parsed but have none.
     */
    public class Payment {
        @SerializedName("order_id")
        private String order_id;

        @SerializedName("coin")
        private int coin;

        @SerializedName("price")
        private int price;

        /**
         * The JSON key here is "create_at", not the "created_at" used by Orders and Payment, so it
         * must match this response's field name.
         */
        @SerializedName("create_at")
        private String create_at;

        /**
         * An int here, while Payment parses market_type as a String.
         */
        @SerializedName("market_type")
        private int market_type;

        @SerializedName("type")
        private String type;

        @SerializedName("sku")
        private String sku;

        public final int getCoin() {
            return coin;
        }

        /**
         * Same scheme as the other models: the first part is parsed as yyyy-MM-dd and reformatted,
         * and the second part is appended. A parse failure returns the raw value, and null returns
         * null.
         */
        public final String getFormattedCreateAt() {
            Date date = null;
            if (create_at != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date = simpleDateFormat.parse(create_at.split(" ")[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            return date != null ? ResourceKeyCodec.formatDate(date) + " " + create_at.split(" ")[1] : create_at;
        }

        public final String getOrderId() {
            return order_id;
        }

        public final int getPrice() {
            return price;
        }
    }

    @SerializedName("payment")
    private Payment payment;

    @SerializedName("user")
    private Account user;

    public final Payment getPayment() {
        return payment;
    }

    public final Account getUser() {
        return user;
    }
}
