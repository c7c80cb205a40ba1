package ir.tapsell.plus;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.impl.AsArrayTypeSerializer;

/**
 * A Jackson type serializer in array form that reports a fixed property name instead of one
 * derived from the resolver.
 */
public final class NamedDelegate extends AsArrayTypeSerializer {
    public final String name;

    public NamedDelegate(TypeIdResolver resolver, BeanProperty property, String name) {
        super(resolver, property);
        this.name = name;
    }

    @Override
    public final AsArrayTypeSerializer forProperty(BeanProperty newProperty) {
        // Returns itself when the property is the same instance; otherwise it builds a copy that
        // keeps the resolver and name.
        return _property == newProperty ? this : new NamedDelegate(_idResolver, newProperty, name);
    }

    @Override
    public final String getPropertyName() {
        return name;
    }
}
