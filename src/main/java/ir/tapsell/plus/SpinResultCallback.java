package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.myket.billingclient.util.Purchase;

/**
 * The lucky wheel's result handler: which wheel was spun (spinKind true = premium), with its
 * purchase or web order id; WheelAnimatorListener hands it the slice the wheel stopped on.
 */
public final class SpinResultCallback implements WheelResultHandler {
    public final FreeCoinActivity activity;
    public final boolean spinKind;
    public final Purchase purchase;
    public final String detail;

    public SpinResultCallback(FreeCoinActivity activity, boolean spinKind, Purchase purchase, String detail) {
        this.activity = activity;
        this.spinKind = spinKind;
        this.purchase = purchase;
        this.detail = detail;
    }
}
