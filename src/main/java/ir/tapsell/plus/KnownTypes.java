package ir.tapsell.plus;

/**
 * Types every JavaType can fall back on.
 */
public final class KnownTypes {
    /** What an unbound type parameter stands for: Object. */
    public static final JavaType UNKNOWN_TYPE = new JavaType(Object.class, null, null, null, 0, null, null, false) {
        @Override
        public StringBuilder appendSignature(StringBuilder sb) {
            return appendClassName(sb);
        }

        @Override
        public String toString() {
            return "[simple type, class java.lang.Object]";
        }
    };
}
