package ir.tapsell.plus;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a JSON element of this package: a number or a boolean as itself, anything else as its
 * text.
 */
public final class JsonElementTypeAdapter {
    public static void write(JsonWriter writer, JsonSerializableBase element) throws IOException {
        if (element instanceof PrimitiveValue && ((PrimitiveValue) element).value instanceof Number) {
            writer.value(((PrimitiveValue) element).asNumber());
        } else if (element instanceof PrimitiveValue && ((PrimitiveValue) element).value instanceof Boolean) {
            writer.value((Boolean) ((PrimitiveValue) element).value);
        } else {
            writer.value(element.getTypeName());
        }
    }
}
