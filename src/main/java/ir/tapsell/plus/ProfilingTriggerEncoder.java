package ir.tapsell.plus;

import java.io.IOException;

/**
 * Writes one int field named "trigger". obj must be a ProfilingTriggerValue, and obj2 an
 * EncoderContext.
 */
public final class ProfilingTriggerEncoder implements EventEncoder {
    public static final ProfilingTriggerEncoder INSTANCE = new ProfilingTriggerEncoder();
    public static final FieldDescriptor triggerKey = FieldDescriptor.of("trigger");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ProfilingTriggerValue trigger = (ProfilingTriggerValue) ((ProfilingTrigger) obj);
        ((EncoderContext) obj2).putInt(triggerKey, trigger.trigger);
    }
}
