package ir.tapsell.plus;

public abstract class NullAwareDeserializer extends BaseDeserializer
{
    public final ValueType valueType;
    public final Object nullValue, absentValue;
    public final boolean isPrimitive;

    public NullAwareDeserializer(Class<?> valueClass, ValueType valueType, Object nullValue, Object absentValue) {
        super(valueClass);
        this.valueType = valueType;
        this.nullValue = nullValue;
        this.absentValue = absentValue;
        isPrimitive = valueClass.isPrimitive();
    }

    @Override
    public final Object getNullValue(DeserializationContext context) {
        // Null for a primitive type fails only when this feature is enabled. Otherwise the
        // configured null value is returned.
        if (isPrimitive && context.isEnabled(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)) {
            context.reportInputMismatch(this,
                    "Cannot map `null` into type %s (set DeserializationConfig.DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES to 'false' to allow)",
                    ClassNames.describe(valueClass));
            throw null;
        }
        return nullValue;
    }

    @Override
    public final Object getAbsentValue(DeserializationContext ctxt) {
        // Used when the property is missing entirely, and kept separate from the null value.
        return absentValue;
    }

    @Override
    public final ValueType getValueType() {
        return valueType;
    }
}
