/*
 * A Firebase ObjectEncoder that writes a ProfilingTriggerValue's trigger value under the name
 * "trigger". The descriptor comes from FieldDescriptor.of, so it carries no protobuf tag.
 */
package ir.tapsell.plus;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ProfilingTriggerEncoder implements ObjectEncoder {
    public static final ProfilingTriggerEncoder INSTANCE = new ProfilingTriggerEncoder();
    public static final FieldDescriptor triggerKey = FieldDescriptor.of("trigger");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProfilingTriggerValue trigger = (ProfilingTriggerValue) obj;
        ((ObjectEncoderContext) obj2).add(triggerKey, trigger.trigger);
    }
}
