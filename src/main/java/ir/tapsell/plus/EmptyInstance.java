package ir.tapsell.plus;

/**
 * Shared instance whose superclass is given 0.
 */
public final class EmptyInstance extends Objects2 {
    public static final EmptyInstance INSTANCE = new EmptyInstance();

    public EmptyInstance() {
        super(0);
    }
}
