/*
 * Serializes a string-keyed map with kotlinx.serialization, using a LinkedHashMap descriptor built
 * from the string key descriptor and the value serializer's descriptor. Encoding writes entries in
 * the map's iteration order as alternating key and value elements. Decoding reads those index
 * pairs back into a LinkedHashMap, so entries keep their first-insertion order.
 */
package ir.tapsell.plus;

import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.LinkedHashMapClassDesc;
import kotlinx.serialization.internal.StringSerializer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Writes a map as a flat run of entries, with the key of pair k at index 2k and its value at 2k+1.
 * Keys always go through StringSerializer.
 */
public final class MapTypeAdapter implements KSerializer {
    public final KSerializer valueAdapter;
    public final LinkedHashMapClassDesc entryDescriptor;

    public MapTypeAdapter(KSerializer valueAdapter) {
        StringSerializer keyAdapter = StringSerializer.INSTANCE;
        this.valueAdapter = valueAdapter;
        this.entryDescriptor = new LinkedHashMapClassDesc(keyAdapter.getDescriptor(), valueAdapter.getDescriptor());
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Map map = (Map) obj;
        map.size();
        LinkedHashMapClassDesc entryDescriptor = this.entryDescriptor;
        CompositeEncoder valueWriter = encoder.beginStructure(entryDescriptor);
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Worked: the third entry (i = 4) writes its key at index 4 and its value at 5, then i
            // becomes 6.
            int i2 = i + 1;
            valueWriter.encodeSerializableElement(entryDescriptor, i, (KSerializer) StringSerializer.INSTANCE, key);
            valueWriter.encodeSerializableElement(entryDescriptor, i2, this.valueAdapter, value);
            i += 2;
        }
        valueWriter.endStructure(entryDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Map linkedHashMap = new LinkedHashMap();
        // The map is still empty, so size is 0 and element indexes are used exactly as returned.
        int size = linkedHashMap.size() * 2;
        CompositeDecoder jsonReader = decoder.beginStructure(getDescriptor());
        while (true) {
            int nextIndex = jsonReader.decodeElementIndex(getDescriptor());
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (nextIndex == -1) {
                break;
            }
            int i = size + nextIndex;
            LinkedHashMapClassDesc entryDescriptor = this.entryDescriptor;
            // Reads the key at the returned index with no previous value.
            Object readValue = jsonReader.decodeSerializableElement(entryDescriptor, i, StringSerializer.INSTANCE, null);
            int nextIndex2 = jsonReader.decodeElementIndex(entryDescriptor);
            // The value must sit at exactly the next index, e.g. a key at 6 needs its value at 7.
            // Anything else reaches the failure below.
            if (nextIndex2 == i + 1) {
                boolean containsKey = linkedHashMap.containsKey(readValue);
                KSerializer valueAdapter = this.valueAdapter;
                // for a repeated key, a non-primitive value is read on top of the existing one
                linkedHashMap.put(readValue,
                        containsKey && !(valueAdapter.getDescriptor().getKind() instanceof PrimitiveKind)
                        ? jsonReader.decodeSerializableElement(entryDescriptor, nextIndex2, valueAdapter, MapsKt.getValue(linkedHashMap, readValue))
                        : jsonReader.decodeSerializableElement(entryDescriptor, nextIndex2, valueAdapter, null));
                continue;
            }
            // Reports both the key index and the index actually returned for the value.
            StateGuard.failWith(ResultSender.format("Value must follow key in a map, index for key: ", i, ", returned index for value: ", nextIndex2));
        }
        jsonReader.endStructure(getDescriptor());
        // A repeated key keeps its first position, because put on an existing LinkedHashMap key
        // does not reorder it.
        return linkedHashMap;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.entryDescriptor;
    }
}
