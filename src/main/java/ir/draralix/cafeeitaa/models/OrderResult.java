/*
 * Gson model for the reply to an order action: a message, an added amount and the user Account as
 * returned by the server.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

public class OrderResult {

    @SerializedName("message")
    private String message;

    /**
     * Boxed Integer, so a missing key gives null rather than 0; callers must check before
     * unboxing.
     */
    @SerializedName("added")
    private Integer added;

    @SerializedName("user")
    private Account user;

    public final Integer getAdded() {
        return added;
    }

    public final String getMessage() {
        return message;
    }

    public final Account getUser() {
        return user;
    }
}
