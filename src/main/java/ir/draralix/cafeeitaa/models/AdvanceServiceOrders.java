/*
 * Gson model that pairs a user id with that user's list of Orders.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders grouped under one user id.
 */
public class AdvanceServiceOrders {
    /**
     * Package-private and null when the JSON lacks "orders"; the setter accepts only an ArrayList,
     * while the getter exposes it as a List.
     */
    @SerializedName("orders")
    List<Orders> orders;
    @SerializedName("user_id")
    private String user_id;

    public final List<Orders> getOrders() {
        return this.orders;
    }

    public final String getUserId() {
        return this.user_id;
    }

    public final void setOrders(ArrayList<Orders> orders) {
        this.orders = orders;
    }

    public final void setUserId(String userId) {
        this.user_id = userId;
    }
}
