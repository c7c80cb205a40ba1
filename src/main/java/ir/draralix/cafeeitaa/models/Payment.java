/*
 * Gson model for one payment history row. getFormattedCreatedAt uses the same date-then-time
 * scheme as Orders, and getFormattedPrice hands the integer price to ResourceKeyCodec.formatPrice.
 */
package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.ResourceKeyCodec;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Payment {
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("get_coin")
    private int get_coin;
    @SerializedName("price")
    private int price;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("market_type")
    private String market_type;
    @SerializedName("is_special")
    private boolean is_special;

    /**
     * Parses the part before the first space as yyyy-MM-dd and appends the part after it. A parse
     * failure is ignored silently and the raw string is returned; a null created_at returns null.
     */
    public final String getFormattedCreatedAt() {
        Date date = null;
        if (this.created_at != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = simpleDateFormat.parse(this.created_at.split(" ")[0]);
            } catch (ParseException e) {
            }
        }
        return date != null ? ResourceKeyCodec.formatDate(date) + " " + this.created_at.split(" ")[1] : this.created_at;
    }

    /**
     * Reads the "get_coin" JSON value.
     */
    public final int getCoin() {
        return this.get_coin;
    }

    public final String getMarketType() {
        return this.market_type;
    }

    public final String getOrderId() {
        return this.order_id;
    }

    /**
     * The integer price is formatted by ResourceKeyCodec; no rounding or currency logic happens
     * here.
     */
    public final String getFormattedPrice() {
        return ResourceKeyCodec.formatPrice(this.price);
    }
}
