package ir.tapsell.plus;

/**
 * The base of JavaType: a resolved type that may have a content type. JavaType passes 0 for the
 * int, which is not used.
 */
public abstract class ResolvedType {
    public ResolvedType(int kind) {
    }

    public abstract ResolvedType getContentType();
}
