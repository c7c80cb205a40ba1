package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

public class Result {
    @wd1("code")
    private int code;
    @wd1("message")
    private Object message;
    @wd1("status")
    private String status;

    /**
     * Parameter order is status, message, code. message is an Object so it can carry text or a
     * structured value.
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
