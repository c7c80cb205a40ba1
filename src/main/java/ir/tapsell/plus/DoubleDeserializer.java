package ir.tapsell.plus;

/**
 * PRIMITIVE is built with 0.0 and WRAPPER with null as the Double constructor argument; both pass
 * 0.0 as the last super argument.
 */
public final class DoubleDeserializer extends NullAwareDeserializer {
    public static final DoubleDeserializer PRIMITIVE;
    public static final DoubleDeserializer WRAPPER;

    static {
        Double zero = Double.valueOf(0.0d);
        PRIMITIVE = new DoubleDeserializer(Double.TYPE, zero);
        WRAPPER = new DoubleDeserializer(Double.class, null);
    }

    public DoubleDeserializer(Class<?> cls, Double d) {
        super(cls, LogicalType.Float, d, Double.valueOf(0.0d));
    }

    @Override // ir.tapsell.plus.NullAwareDeserializer, ir.tapsell.plus.StdDeserializer
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        // Fast path: a float token is returned directly, with no coercion checks.
        if (jsonParser.s0(JsonToken.VALUE_NUMBER_FLOAT)) {
            return Double.valueOf(jsonParser.X());
        }
        // Primitive targets route every other token through R and never reach deserializeNumber.
        if (this.isPrimitive) {
            return R(jsonParser, deserializationContext);
        }
        return deserializeNumber(jsonParser, deserializationContext);
    }

    @Override // ir.tapsell.plus.NullAwareDeserializer, ir.tapsell.plus.StdDeserializer
    public final Object deserializeWithType(JsonParser jsonParser, DeserializationContext deserializationContext, TypeDeserializer typeDeserializer) {
        if (jsonParser.s0(JsonToken.VALUE_NUMBER_FLOAT)) {
            return Double.valueOf(jsonParser.X());
        }
        if (this.isPrimitive) {
            return R(jsonParser, deserializationContext);
        }
        return deserializeNumber(jsonParser, deserializationContext);
    }

    public final Double deserializeNumber(JsonParser jsonParser, DeserializationContext deserializationContext) {
        Double d;
        // dispatch on the id of the current token
        int tokenId = jsonParser.O();
        Class cls = this.a;
        // Id 6 parses text, 7 checks coercion before reading the number, 8 reads it directly, 11
        // yields the null value, 3 goes to D; id 1 and all others report an error.
        if (tokenId != 1) {
            if (tokenId != 3) {
                if (tokenId != 11) {
                    Object emptyValue = this.absentValue;
                    if (tokenId != 6) {
                        if (tokenId != 7) {
                            if (tokenId != 8) {
                                deserializationContext.W(jsonParser, j0(deserializationContext));
                                throw null;
                            }
                        } else {
                            // An integer token may be coerced to the null or empty value instead
                            // of a number.
                            CoercionAction action = StdDeserializer.x(jsonParser, deserializationContext, cls);
                            if (action == CoercionAction.AsNull) {
                                return (Double) getNullValue(deserializationContext);
                            }
                            if (action == CoercionAction.AsEmpty) {
                                return (Double) emptyValue;
                            }
                        }
                        return Double.valueOf(jsonParser.X());
                    }
                    String text = jsonParser.j0();
                    // A non-null result from s is returned before any coercion check, so such text
                    // is never turned into null or empty.
                    Double special = StdDeserializer.s(text);
                    if (special != null) {
                        return special;
                    }
                    CoercionAction action = v(deserializationContext, text);
                    if (action == CoercionAction.AsNull) {
                        return (Double) getNullValue(deserializationContext);
                    }
                    if (action == CoercionAction.AsEmpty) {
                        return (Double) emptyValue;
                    }
                    // Trimming happens only after coercion; y may still map the trimmed text to
                    // the null value.
                    String trim = text.trim();
                    if (y(deserializationContext, trim)) {
                        return (Double) getNullValue(deserializationContext);
                    }
                    // Parsing runs only when NumberInput.a accepts the text; an
                    // IllegalArgumentException falls through to the invalid-value report.
                    if (NumberInput.a(trim)) {
                        jsonParser.F0().f(trim.length());
                        try {
                            return Double.valueOf(NumberInput.e(trim, jsonParser.u0(StreamReadFeature.USE_FAST_DOUBLE_PARSER)));
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    deserializationContext.b0(cls, trim, "not a valid `Double` value");
                    throw null;
                }
                d = (Double) getNullValue(deserializationContext);
            } else {
                d = (Double) D(jsonParser, deserializationContext);
            }
        } else {
            deserializationContext.Y(cls, jsonParser);
            throw null;
        }
        return d;
    }
}
