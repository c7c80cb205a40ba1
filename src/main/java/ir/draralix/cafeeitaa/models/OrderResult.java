package ir.draralix.cafeeitaa.models;

import ir.tapsell.plus.wd1;

public class OrderResult {

    @wd1("message")
    private String message;

    /**
     * Integer rather than int, so a missing value stays null instead of 0.
     */
    @wd1("added")
    private Integer added;

    @wd1("user")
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
