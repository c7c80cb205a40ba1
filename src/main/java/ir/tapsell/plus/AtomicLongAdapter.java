/*
 * Jackson scalar deserializer that turns a JSON number or other scalar into an AtomicLong, reports
 * the integer logical type, and gives a zero-valued AtomicLong as its empty value.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.type.LogicalType;

import java.util.concurrent.atomic.AtomicLong;
import java.io.IOException;

public final class AtomicLongAdapter extends StdScalarDeserializer {
    public AtomicLongAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // An int token is wrapped directly. Otherwise _parseLong decides, and a null
        // result gives null rather than an AtomicLong.
        if (jsonParser.isExpectedNumberIntToken()) {
            return new AtomicLong(jsonParser.getLongValue());
        }
        // AtomicLong.class is passed as the target type, while the parsed value arrives as a boxed
        // Long.
        Long value = _parseLong(jsonParser, deserializationContext, AtomicLong.class);
        if (value == null) {
            return null;
        }
        return new AtomicLong(value.longValue());
    }

    @Override
    public final Object getEmptyValue(DeserializationContext deserializationContext) {
        // A new instance starting at 0 is made on each call, so callers never share one mutable
        // counter.
        return new AtomicLong();
    }

    @Override
    public final LogicalType logicalType() {
        return LogicalType.Integer;
    }
}
