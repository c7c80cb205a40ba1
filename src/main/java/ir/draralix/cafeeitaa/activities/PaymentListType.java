package ir.draralix.cafeeitaa.activities;

import ir.draralix.cafeeitaa.models.Payment;
import ir.tapsell.plus.pt1;

import java.util.List;

/**
 * Subclass fixing the type argument List<Payment>. Its b is passed to the parser in
 * PaymentListCallback.
 */
class PaymentListType extends pt1<List<Payment>> {
    public PaymentListType() {
    }
}
