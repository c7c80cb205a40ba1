package ir.tapsell.plus;

import java.io.IOException;

/**
 * Encodes one object into an encoding context.
 */
public interface ValueEncoder {
    void encode(Object value, EncodingContext context) throws IOException;
}
