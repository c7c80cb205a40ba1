package ir.tapsell.plus;

/**
 * The one shared value KindedProvider kind 18 provides.
 */
public final class DefaultInstance {
    public static final DefaultInstance value = new DefaultInstance();

    private DefaultInstance() {
    }
}
