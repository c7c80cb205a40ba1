package ir.tapsell.plus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Writes a map as a flat run of entries, with the key of pair k at index 2k and its value at 2k+1.
 * Keys always go through ObjectTypes.
 */
public final class MapTypeAdapter implements TypeAdapter {
    public final TypeAdapter valueAdapter;
    public final MapEntryDescriptor entryDescriptor;

    public MapTypeAdapter(TypeAdapter valueAdapter) {
        ObjectTypes keyAdapter = ObjectTypes.INSTANCE;
        this.valueAdapter = valueAdapter;
        this.entryDescriptor = new MapEntryDescriptor(ObjectTypes.DESCRIPTOR, valueAdapter.getDescriptor());
    }

    @Override
    public final void write(ValueWriter valueWriter, Object obj) {
        Map map = (Map) obj;
        map.size();
        MapEntryDescriptor entryDescriptor = this.entryDescriptor;
        valueWriter = valueWriter.beginStructure(entryDescriptor);
        int i = 0;
        // Each pair takes two indices, so the first entry writes 0 and 1, and the second writes 2
        // and 3.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            int i2 = i + 1;
            valueWriter.writeEntry(entryDescriptor, i, ObjectTypes.INSTANCE, key);
            valueWriter.writeEntry(entryDescriptor, i2, this.valueAdapter, value);
            i += 2;
        }
        valueWriter.endStructure(entryDescriptor);
    }

    @Override
    public Object read(JsonReader jsonReader) {
        // LinkedHashMap keeps entries in the order they were read. The map is still empty here, so
        // size is 0 and i equals the key index.
        Map linkedHashMap = new LinkedHashMap();
        int size = linkedHashMap.size() * 2;
        jsonReader = jsonReader.beginMap(getDescriptor());
        while (true) {
            int nextIndex = jsonReader.nextIndex(getDescriptor());
            if (nextIndex == -1) {
                break;
            }
            int i = size + nextIndex;
            MapEntryDescriptor entryDescriptor = this.entryDescriptor;
            Object readValue = jsonReader.readValue(entryDescriptor, i, ObjectTypes.INSTANCE, null);
            int nextIndex2 = jsonReader.nextIndex(entryDescriptor);
            // The value must arrive at the key index plus one. Any other index goes to the failure
            // below.
            if (nextIndex2 == i + 1) {
                boolean containsKey = linkedHashMap.containsKey(readValue);
                TypeAdapter valueAdapter = this.valueAdapter;
                // for a repeated key, a non-primitive value is read on top of the existing one
                linkedHashMap.put(readValue,
                        containsKey && !(valueAdapter.getDescriptor().getKind() instanceof PrimitiveKind)
                        ? jsonReader.readValue(entryDescriptor, nextIndex2, valueAdapter, MapUtils.getExistingValue(linkedHashMap, readValue))
                        : jsonReader.readValue(entryDescriptor, nextIndex2, valueAdapter, null));
                continue;
            }
            StateGuard.failWith(ResultSender.format("Value must follow key in a map, index for key: ", i, ", returned index for value: ", nextIndex2));
        }
        jsonReader.endMap(getDescriptor());
        return linkedHashMap;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return this.entryDescriptor;
    }
}
