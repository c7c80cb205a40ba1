package ir.tapsell.plus;

/**
 * A variant that JavaType.withVariant asks for.
 */
public final class TypeVariant {
}
