package ir.tapsell.plus;

/**
 * An item that forwards its click, with its position and text, to a listener (DispatchClickListener's
 * default kind).
 */
public final class ItemClickHolder {
    public final OrderClickListener listener;

    public ItemClickHolder(OrderClickListener listener) {
        this.listener = listener;
    }
}
