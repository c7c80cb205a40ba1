package ir.tapsell.plus;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * ProcessData's serializer as the Kotlin serialization plugin generates it: the descriptor of its
 * two required fields.
 */
public final class ProcessDataSerializer {
    public static final ProcessDataSerializer INSTANCE = new ProcessDataSerializer();
    private final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("ir.tapsell.plus.ProcessData", null, 2);

    private ProcessDataSerializer() {
        descriptor.addElement("pid", false);
        descriptor.addElement("uuid", false);
    }

    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
