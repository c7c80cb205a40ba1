package ir.tapsell.plus;

/**
 * An item that forwards its click, with its position and text, to a listener (DispatchClickListener's
 * default kind).
 */
public final class ItemClickHolder {
    public final s21 listener;

    public ItemClickHolder(s21 listener) {
        this.listener = listener;
    }
}
