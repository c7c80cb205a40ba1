package ir.tapsell.plus;

public final class TokenBufferDeserializer extends BaseDeserializer {
    public TokenBufferDeserializer(Class cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(JsonParser parser, DeserializationContext ctxt) {
        try {
            TokenBuffer tokenBuffer = ctxt.F(parser);
            // Outside an object's fields, the current token is copied with a single H0 call.
            if (!parser.hasToken(JsonToken.FIELD_NAME)) {
                tokenBuffer.H0(parser);
                return tokenBuffer;
            }
            // Mid-object input: fields are copied until the next token is not FIELD_NAME, which
            // must then be END_OBJECT or an error is thrown.
            tokenBuffer.m0();
            JsonToken t;
            do {
                tokenBuffer.H0(parser);
                t = parser.B0();
            } while (t == JsonToken.FIELD_NAME);
            JsonToken jsonToken = JsonToken.END_OBJECT;
            if (t != jsonToken) {
                String message = "Expected END_OBJECT after copying contents of a JsonParser into TokenBuffer, got " + t;
                throw DeserializationContext.w0(ctxt.m, jsonToken, message);
            }
            tokenBuffer.Q();
            return tokenBuffer;
        } catch (Throwable e) {
            // Checked exceptions from the parser propagate unchanged.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final LogicalType o() {
        return LogicalType.Untyped;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
