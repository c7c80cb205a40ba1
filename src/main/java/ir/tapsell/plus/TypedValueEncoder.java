package ir.tapsell.plus;

/**
 * The encoder registered for one class.
 */
public interface TypedValueEncoder extends ValueEncoder {
}
