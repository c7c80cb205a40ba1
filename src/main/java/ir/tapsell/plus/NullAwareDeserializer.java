/*
 * Jackson scalar deserializer base that supplies fixed values for JSON null and for absent
 * properties, and reports a fixed logical type. For primitive target classes it refuses null when
 * FAIL_ON_NULL_FOR_PRIMITIVES is enabled, reporting an input mismatch instead of returning
 * nullValue.
 */
package ir.tapsell.plus;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.type.LogicalType;
import com.fasterxml.jackson.databind.util.ClassUtil;

public abstract class NullAwareDeserializer extends StdScalarDeserializer
{
    public final LogicalType valueType;
    public final Object nullValue, absentValue;
    public final boolean isPrimitive;

    public NullAwareDeserializer(Class<?> valueClass, LogicalType valueType, Object nullValue, Object absentValue) {
        super(valueClass);
        this.valueType = valueType;
        this.nullValue = nullValue;
        this.absentValue = absentValue;
        // Stored once so that getNullValue can decide without looking at the class again.
        isPrimitive = valueClass.isPrimitive();
    }

    @Override
    public final Object getNullValue(DeserializationContext context) throws JsonMappingException {
        if (isPrimitive && context.isEnabled(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)) {
            // reportInputMismatch throws a mismatch exception itself, so the throw after it is not
            // reached.
            context.reportInputMismatch(this,
                    "Cannot map `null` into type %s (set DeserializationConfig.DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES to 'false' to allow)",
                    ClassUtil.getClassDescription(_valueClass));
            throw null;
        }
        return nullValue;
    }

    @Override
    public final Object getAbsentValue(DeserializationContext ctxt) {
        // Used when the property is missing from the input altogether, which is different from an
        // explicit null.
        return absentValue;
    }

    @Override
    public final LogicalType logicalType() {
        return valueType;
    }
}
