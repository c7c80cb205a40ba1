/*
 * Jackson deserializer that turns JSON booleans into AtomicBoolean values. A JSON null yields a
 * false AtomicBoolean through getNullValue, and other tokens go through the base class's boolean
 * coercion.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.type.LogicalType;

import java.util.concurrent.atomic.AtomicBoolean;
import java.io.IOException;

public final class AtomicBooleanDeserializer extends StdScalarDeserializer {
    @Override
    public final LogicalType logicalType() {
        return LogicalType.Boolean;
    }

    @Override
    public final Object getNullValue(DeserializationContext deserializationContext) {
        return new AtomicBoolean(false);
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        JsonToken token = jsonParser.currentToken();
        // Literal true and false tokens are mapped directly, with no coercion step.
        if (token == JsonToken.VALUE_TRUE) {
            return new AtomicBoolean(true);
        }
        if (token == JsonToken.VALUE_FALSE) {
            return new AtomicBoolean(false);
        }
        // Other tokens, such as strings or numbers, go through the inherited _parseBoolean
        // coercion; when that yields null, null is returned instead of a wrapped value.
        Boolean value = _parseBoolean(jsonParser, deserializationContext, AtomicBoolean.class);
        if (value == null) {
            return null;
        }
        return new AtomicBoolean(value.booleanValue());
    }

    public AtomicBooleanDeserializer(Class cls) {
        super(cls);
    }
}
