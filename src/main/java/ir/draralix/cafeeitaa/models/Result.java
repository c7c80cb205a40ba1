/*
 * Generic API reply: a status string, a numeric code and a message that can be any JSON shape; the
 * constructor also lets code build a result locally.
 */
package ir.draralix.cafeeitaa.models;

import com.google.gson.annotations.SerializedName;

public class Result {
    @SerializedName("code")
    private int code;
    /**
     * Declared as Object, so Gson fills it with a String, Double, List or Map depending on the
     * JSON, and callers must check the type before casting.
     */
    @SerializedName("message")
    private Object message;
    @SerializedName("status")
    private String status;

    /**
     * Arguments come in the order status, message, code, which differs from the field order.
     */
    public Result(String status, Object message, int code) {
        this.code = code;
        this.message = message;
        this.status = status;
    }

    public final int getCode() {
        return code;
    }

    public final Object getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }
}
