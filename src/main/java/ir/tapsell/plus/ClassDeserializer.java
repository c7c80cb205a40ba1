/*
 * Abstract Jackson deserializer base that only passes the handled class to StdDeserializer.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

public abstract class ClassDeserializer extends StdDeserializer {
    public ClassDeserializer(Class<?> cls) {
        super(cls);
    }
}
