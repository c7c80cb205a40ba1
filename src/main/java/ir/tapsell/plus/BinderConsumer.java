package ir.tapsell.plus;

/**
 * A call on a Play services client, completing the completion source it is given.
 */
public interface BinderConsumer {
    void accept(Object client, Object completion);
}
