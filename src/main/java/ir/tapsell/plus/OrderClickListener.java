package ir.tapsell.plus;

/** A click on an order row's cancel button (OrderAdapter → TrackOrderPage). */
public interface OrderClickListener {
    void onClick(int position, String orderId);
}
