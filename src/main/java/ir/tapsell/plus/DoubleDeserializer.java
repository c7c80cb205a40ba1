/*
 * Jackson deserializer for double and Double. Float tokens are read directly. For any other token,
 * the primitive variant uses the inherited _parseDoublePrimitive, while the wrapper variant uses
 * deserializeNumber. deserializeNumber switches on the token id to handle strings (including
 * special values), integers subject to the coercion config, nulls and arrays. PRIMITIVE and
 * WRAPPER are the two shared instances, one for each target type.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.StreamReadFeature;
import com.fasterxml.jackson.core.io.NumberInput;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.cfg.CoercionAction;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.fasterxml.jackson.databind.type.LogicalType;
import java.io.IOException;

public final class DoubleDeserializer extends NullAwareDeserializer {
    public static final DoubleDeserializer PRIMITIVE;
    public static final DoubleDeserializer WRAPPER;

    static {
        // PRIMITIVE passes 0.0 and WRAPPER passes null as d; both pass 0.0 as the last superclass
        // argument.
        Double zero = Double.valueOf(0.0d);
        PRIMITIVE = new DoubleDeserializer(Double.TYPE, zero);
        WRAPPER = new DoubleDeserializer(Double.class, null);
    }

    public DoubleDeserializer(Class<?> cls, Double d) {
        super(cls, LogicalType.Float, d, Double.valueOf(0.0d));
    }

    @Override // ir.tapsell.plus.NullAwareDeserializer, ir.tapsell.plus.StdDeserializer
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // Fast path for either variant that skips coercion and text handling; for example, the
        // token 1.5 becomes Double 1.5.
        if (jsonParser.hasToken(JsonToken.VALUE_NUMBER_FLOAT)) {
            return Double.valueOf(jsonParser.getDoubleValue());
        }
        // Primitive targets route every other token through _parseDoublePrimitive and never reach deserializeNumber.
        if (this.isPrimitive) {
            return _parseDoublePrimitive(jsonParser, deserializationContext);
        }
        return deserializeNumber(jsonParser, deserializationContext);
    }

    @Override // ir.tapsell.plus.NullAwareDeserializer, ir.tapsell.plus.StdDeserializer
    public final Object deserializeWithType(JsonParser jsonParser, DeserializationContext deserializationContext, TypeDeserializer typeDeserializer) throws IOException {
        // Follows the same order of checks as deserialize.
        if (jsonParser.hasToken(JsonToken.VALUE_NUMBER_FLOAT)) {
            return Double.valueOf(jsonParser.getDoubleValue());
        }
        if (this.isPrimitive) {
            return _parseDoublePrimitive(jsonParser, deserializationContext);
        }
        return deserializeNumber(jsonParser, deserializationContext);
    }

    public final Double deserializeNumber(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        Double d;
        // dispatch on the id of the current token
        int tokenId = jsonParser.currentTokenId();
        Class cls = this._valueClass;
        // Id 6 parses text, 7 checks coercion before reading the number, 8 reads it directly, 11
        // yields the null value, 3 goes to _deserializeFromArray; id 1 and all others report an error.
        if (tokenId != 1) {
            if (tokenId != 3) {
                if (tokenId != 11) {
                    // absentValue is what an AsEmpty coercion yields, for both integer and string
                    // input.
                    Object emptyValue = this.absentValue;
                    if (tokenId != 6) {
                        if (tokenId != 7) {
                            if (tokenId != 8) {
                                deserializationContext.handleUnexpectedToken(getValueType(deserializationContext), jsonParser);
                                throw null;
                            }
                        } else {
                            // An integer such as 3 is checked against the int-to-float coercion
                            // config; unless that maps it to null or empty, getDoubleValue reads
                            // it as 3.0.
                            CoercionAction action = _checkIntToFloatCoercion(jsonParser, deserializationContext, cls);
                            if (action == CoercionAction.AsNull) {
                                return (Double) getNullValue(deserializationContext);
                            }
                            if (action == CoercionAction.AsEmpty) {
                                return (Double) emptyValue;
                            }
                        }
                        // Reached for id 8 and for id 7 when coercion allows the conversion.
                        return Double.valueOf(jsonParser.getDoubleValue());
                    }
                    String text = jsonParser.getText();
                    // A non-null result from _checkDoubleSpecialValue is returned before any coercion check, so such text
                    // is never turned into null or empty.
                    Double special = _checkDoubleSpecialValue(text);
                    if (special != null) {
                        return special;
                    }
                    // For text that is not a special value, the coercion config can turn it into
                    // the null value or the empty value before any parsing is tried.
                    CoercionAction action = _checkFromStringCoercion(deserializationContext, text);
                    if (action == CoercionAction.AsNull) {
                        return (Double) getNullValue(deserializationContext);
                    }
                    if (action == CoercionAction.AsEmpty) {
                        return (Double) emptyValue;
                    }
                    // Trimming happens only after coercion; _checkTextualNull may still map the trimmed text to
                    // the null value.
                    String trim = text.trim();
                    if (_checkTextualNull(deserializationContext, trim)) {
                        return (Double) getNullValue(deserializationContext);
                    }
                    // Parsing runs only when NumberInput.looksLikeValidNumber accepts the text; an
                    // IllegalArgumentException falls through to the invalid-value report.
                    if (NumberInput.looksLikeValidNumber(trim)) {
                        // The length check against the parser's stream-read constraints runs
                        // first, so an over-long numeric string fails there and is never parsed.
                        jsonParser.streamReadConstraints().validateFPLength(trim.length());
                        try {
                            // USE_FAST_DOUBLE_PARSER selects the parsing routine; for example, the
                            // text " 2.5 " is trimmed to "2.5" and yields 2.5.
                            return Double.valueOf(NumberInput.parseDouble(trim, jsonParser.isEnabled(StreamReadFeature.USE_FAST_DOUBLE_PARSER)));
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    // Text such as "abc", which either fails the shape check or fails to parse, is
                    // reported with its trimmed form.
                    deserializationContext.handleWeirdStringValue(cls, trim, "not a valid `Double` value");
                    throw null;
                }
                // For the NULL token, the inherited getNullValue decides the result.
                d = (Double) getNullValue(deserializationContext);
            } else {
                // A START_ARRAY token is handed to Jackson's _deserializeFromArray, which applies
                // the context's array-unwrapping settings.
                d = (Double) _deserializeFromArray(jsonParser, deserializationContext);
            }
        } else {
            // START_OBJECT is reported against the value class rather than against getValueType.
            deserializationContext.handleUnexpectedToken(cls, jsonParser);
            throw null;
        }
        return d;
    }
}
