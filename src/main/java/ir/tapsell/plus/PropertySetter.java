package ir.tapsell.plus;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.util.NameTransformer;

import java.io.IOException;

/**
 * A Jackson bean property that is set from JSON: read from a parser and set on the bean, or
 * renamed for an unwrapped property.
 */
public abstract class PropertySetter {
    public abstract PropertySetter renamed(NameTransformer transformer);

    public abstract void readAndSet(JsonParser parser, DeserializationContext context, Object bean) throws IOException;
}
