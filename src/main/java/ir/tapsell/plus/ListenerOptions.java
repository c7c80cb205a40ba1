package ir.tapsell.plus;

/**
 * The options a ListenerMethod carries.
 */
public final class ListenerOptions {
}
