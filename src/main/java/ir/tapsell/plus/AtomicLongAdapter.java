package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongAdapter extends BaseDeserializer {
    public AtomicLongAdapter(Class cls) {
        super(cls);
    }

    @Override
    public final Object deserialize(wm jsonParser, jx deserializationContext) {
        // When v0() holds, b0() is wrapped directly. Otherwise parseLong decides, and a null
        // result gives null rather than an AtomicLong.
        if (jsonParser.v0()) {
            return new AtomicLong(jsonParser.b0());
        }
        Long value = parseLong(jsonParser, deserializationContext, AtomicLong.class);
        if (value == null) {
            return null;
        }
        return new AtomicLong(value.longValue());
    }

    @Override
    public final Object getEmptyValue(jx deserializationContext) {
        // The empty value is a new AtomicLong holding zero.
        return new AtomicLong();
    }

    @Override
    public final hs0 getLogicalType() {
        return hs0.Integer;
    }
}
