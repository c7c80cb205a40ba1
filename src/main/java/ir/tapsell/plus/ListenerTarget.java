package ir.tapsell.plus;

/**
 * The object a ListenerMethod is invoked on.
 */
public interface ListenerTarget {
}
