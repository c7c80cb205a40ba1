package ir.tapsell.plus;

import java.io.OutputStream;
import java.util.Map;

/**
 * Firebase's protobuf encoding context: the stream written to and the encoders of objects and of
 * values, by class.
 */
public final class EncodingContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;

    public EncodingContext(OutputStream output, Map objectEncoders, Map valueEncoders) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }
}
