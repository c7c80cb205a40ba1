package ir.tapsell.plus;

/**
 * An object could not be encoded.
 */
public final class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) {
        super(message);
    }
}
