package ir.tapsell.plus;

import java.util.LinkedHashMap;

/** Key/value pairs that Gson writes as one flat JSON object, in the order put. */
public final class JsonBuilder extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }

    public void putNumber(String key, Number value) {
        put(key, value);
    }
}
