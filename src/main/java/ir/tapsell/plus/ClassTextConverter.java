/*
 * Jackson key deserializer that turns a JSON object key into a T by reusing an ordinary value
 * deserializer. The key text is written as a single string token into a token buffer, read back
 * through a parser and passed to converter. A null key gives null. A null result or any exception
 * is reported through the context's weird-key handling for type.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.KeyDeserializer;
import com.fasterxml.jackson.databind.util.TokenBuffer;

import java.io.Serializable;
import java.io.IOException;

public final class ClassTextConverter<T> extends KeyDeserializer implements Serializable {

    public final Class<T> type;
    public final JsonDeserializer<?> converter;

    public ClassTextConverter(Class<T> type, JsonDeserializer<?> converter) {
        super();
        this.type = type;
        this.converter = converter;
    }

    @Override
    public final T deserializeKey(String json, DeserializationContext context) throws IOException {
        Class<T> type = this.type;
        String serialized = json;
        if (serialized == null) {
            return null;
        }
        // The buffer is created from the context's current parser. It holds exactly one token, the
        // key as a JSON string.
        TokenBuffer parser = context.bufferForInputBuffering(context.getParser());
        parser.writeString(serialized);
        try {
            JsonParser reader = parser.asParser(parser.getCodec());
            // Moves the reader onto that string token, because a value deserializer expects to
            // start at the current token.
            reader.nextToken();

            @SuppressWarnings("unchecked")
            JsonDeserializer<T> serializer = (JsonDeserializer<T>) converter;
            T value = serializer.deserialize(reader, context);

            if (value != null) {
                return value;
            }
            context.handleWeirdKey(type, serialized, "not a valid representation");
            throw null;
        } catch (Exception e) {
            context.handleWeirdKey(type, serialized, "not a valid representation: %s", e.getMessage());
            throw null;
        }
    }
}
