package ir.tapsell.plus;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes a SignalInfo as three named fields, name, code and address, in that order. The value
 * must really be a SignalRecord or the cast throws.
 */
public final class StateEncoder implements ObjectEncoder {
    /**
     * One shared instance; the encoder keeps no state between calls.
     */
    public static final StateEncoder INSTANCE = new StateEncoder();
    public static final FieldDescriptor nameKey = FieldDescriptor.of("name");
    public static final FieldDescriptor codeKey = FieldDescriptor.of("code");
    public static final FieldDescriptor addressKey = FieldDescriptor.of("address");

    @Override
    public final void encode(Object value, Object target) throws IOException {
        SignalInfo signal = (SignalInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        context.add(nameKey, ((SignalRecord) signal).name);
        context.add(codeKey, ((SignalRecord) signal).code);
        context.add(addressKey, ((SignalRecord) signal).address);
    }
}
