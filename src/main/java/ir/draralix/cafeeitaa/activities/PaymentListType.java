package ir.draralix.cafeeitaa.activities;

import ir.draralix.cafeeitaa.models.Payment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclass fixing the type argument List<Payment>. Its getType() is passed to the parser in
 * PaymentListCallback.
 */
class PaymentListType extends TypeToken<List<Payment>> {
    public PaymentListType() {
    }
}
