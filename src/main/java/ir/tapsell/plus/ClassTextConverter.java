package ir.tapsell.plus;

import java.io.Serializable;

/**
 * Turns one text value into type by handing it to the wrapped serializer as a single string token.
 */
public final class ClassTextConverter<T> extends TextConverter<T> implements Serializable {

    public final Class<T> type;
    public final ValueSerializer<?> converter;

    public ClassTextConverter(Class<T> type, ValueSerializer<?> converter) {
        super(0);
        this.type = type;
        this.converter = converter;
    }

    @Override
    public final T parse(DeserializationContext context, String json) {
        Class<T> type = this.type;
        String serialized = json;
        // Null text yields null without touching the buffer or the serializer.
        if (serialized == null) {
            return null;
        }
        StringTokenBuffer parser = context.bufferFor(context.parser);
        parser.writeString(serialized);
        try {
            TokenReader reader = parser.asReader(parser.codec);
            // Moves onto the string token so the serializer starts on it.
            reader.nextToken();

            @SuppressWarnings("unchecked")
            ValueSerializer<T> serializer = (ValueSerializer<T>) converter;
            T value = serializer.deserialize(reader, context);

            // A null result is reported as an invalid string, just as a thrown exception is.
            if (value != null) {
                return value;
            }
            context.reportInvalidString(type, serialized, "not a valid representation");
            throw null;
        } catch (Exception e) {
            context.reportInvalidString(type, serialized, "not a valid representation: %s", e.getMessage());
            throw null;
        }
    }
}
