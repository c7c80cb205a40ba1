/*
 * Gson model for one order: ids, channel and post references, requested and received counts, type,
 * status, creation time, and cancel and special flags. getFormattedCreatedAt rebuilds the creation
 * time with ResourceKeyCodec.formatDate. makeNotCancelable and markCanceled change only this
 * object in memory.
 */
package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.ResourceKeyCodec;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Orders {
    @SerializedName("id")
    private long id;
    @SerializedName("order_id")
    private String order_id;
    @SerializedName("ch_id")
    private String ch_id;
    @SerializedName("post_id")
    private String post_id;
    @SerializedName("ac_ha")
    private String ac_ha;
    @SerializedName("start_count")
    private String start_count;
    @SerializedName("order_count")
    private int order_count;
    @SerializedName("order_receive")
    private int order_receive;
    @SerializedName("username")
    private String username;
    @SerializedName("order_type")
    private String order_type;
    @SerializedName("status")
    private String status;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("cancelable")
    private boolean cancelable;
    @SerializedName("is_special")
    private boolean is_special;

    public final String getAcHa() {
        return this.ac_ha;
    }

    public final String getChId() {
        return this.ch_id;
    }

    /**
     * Splits created_at on spaces and parses the first part as yyyy-MM-dd. It formats that part
     * with ResourceKeyCodec.formatDate, then appends a space and the second part. A value shaped
     * "yyyy-MM-dd HH:mm:ss" becomes the formatted date followed by the unchanged time. A null
     * created_at returns null.
     */
    public final String getFormattedCreatedAt() {
        Date date = null;
        if (this.created_at != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // A ParseException leaves date null, so the raw created_at string is returned
                // unchanged.
                date = simpleDateFormat.parse(this.created_at.split(" ")[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date != null ? ResourceKeyCodec.formatDate(date) + " " + this.created_at.split(" ")[1] : this.created_at;
    }

    public final long getId() {
        return this.id;
    }

    public final int getOrderCount() {
        return this.order_count;
    }

    public final String getOrderId() {
        return this.order_id;
    }

    public final int getOrderReceive() {
        return this.order_receive;
    }

    public final String getPostId() {
        return this.post_id;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getUsername() {
        return this.username;
    }

    public final boolean getCancelable() {
        return this.cancelable;
    }

    public final boolean getIsSpecial() {
        return this.is_special;
    }

    /**
     * Clears the flag in memory only, for example so the UI no longer offers cancel.
     */
    public final void makeNotCancelable() {
        this.cancelable = false;
    }

    /**
     * Sets the status to the literal "Canceled" and leaves the cancelable flag as it is.
     */
    public final void markCanceled() {
        this.status = "Canceled";
    }
}
