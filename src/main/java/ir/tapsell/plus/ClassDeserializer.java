package ir.tapsell.plus;

/**
 * Adds nothing to StdDeserializer beyond fixing the handled class.
 */
public final class ClassDeserializer extends StdDeserializer {
    public ClassDeserializer(Class<?> cls) {
        super(cls);
    }
}
