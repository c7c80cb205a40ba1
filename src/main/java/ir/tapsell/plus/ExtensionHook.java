package ir.tapsell.plus;

/**
 * A clock of Firebase's transport runtime, in milliseconds.
 */
public interface ExtensionHook {
    long now();
}
