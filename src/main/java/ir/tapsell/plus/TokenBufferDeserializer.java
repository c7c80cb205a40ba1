/*
 * Turns whatever JSON value the parser is on into a TokenBuffer from the context, reporting the
 * Untyped logical type. When called on a FIELD_NAME, it rebuilds the surrounding object by writing
 * START_OBJECT itself, copying the fields and closing with END_OBJECT. Checked exceptions leave
 * through sneakyThrow unchecked.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.type.LogicalType;
import com.fasterxml.jackson.databind.util.TokenBuffer;

public final class TokenBufferDeserializer extends StdScalarDeserializer {
    public TokenBufferDeserializer(Class cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(JsonParser parser, DeserializationContext ctxt) {
        try {
            TokenBuffer tokenBuffer = ctxt.bufferForInputBuffering(parser);
            // Outside an object's fields, the current token is copied with a single copyCurrentStructure call.
            if (!parser.hasToken(JsonToken.FIELD_NAME)) {
                tokenBuffer.copyCurrentStructure(parser);
                return tokenBuffer;
            }
            tokenBuffer.writeStartObject();
            JsonToken t;
            do {
                // On a FIELD_NAME, copyCurrentStructure copies the name and its entire value, so
                // nextToken lands on the next field name or the object's end.
                tokenBuffer.copyCurrentStructure(parser);
                t = parser.nextToken();
            } while (t == JsonToken.FIELD_NAME);
            JsonToken jsonToken = JsonToken.END_OBJECT;
            // Any other token after the last field fails with wrongTokenException naming
            // END_OBJECT as the expected token.
            if (t != jsonToken) {
                String message = "Expected END_OBJECT after copying contents of a JsonParser into TokenBuffer, got " + t;
                throw ctxt.wrongTokenException(parser, TokenBuffer.class, jsonToken, message);
            }
            tokenBuffer.writeEndObject();
            return tokenBuffer;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final LogicalType logicalType() {
        return LogicalType.Untyped;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
