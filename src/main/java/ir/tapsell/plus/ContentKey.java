package ir.tapsell.plus;

/**
 * The key half of a TaggedRef.
 */
public final class ContentKey {
}
