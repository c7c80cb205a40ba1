package ir.tapsell.plus;

/** A click on an order row's cancel button (OrderAdapter → TrackOrderPage). */
public interface s21 {
    void onClick(int position, String orderId);
}
