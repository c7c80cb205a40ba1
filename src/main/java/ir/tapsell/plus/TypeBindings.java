package ir.tapsell.plus;

/**
 * The types bound to a JavaType's type parameters, in declaration order.
 */
public final class TypeBindings {
    public static final TypeBindings EMPTY = new TypeBindings(new JavaType[0]);
    public final JavaType[] types;

    public TypeBindings(JavaType[] types) {
        this.types = types;
    }

    /** The type bound at index, or null past the end. */
    public JavaType getBoundType(int index) {
        return index >= 0 && index < types.length ? types[index] : null;
    }
}
