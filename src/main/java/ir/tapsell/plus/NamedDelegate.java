package ir.tapsell.plus;

public final class NamedDelegate extends PropertyBoundSerializer {
    public final String name;

    public NamedDelegate(IdResolver resolver, PropertyRef property, String name) {
        super(resolver, property);
        this.name = name;
    }

    @Override
    public final TypeHandler forProperty(PropertyRef newProperty) {
        // The same property returns this instance; any other property gets a new copy with the
        // same resolver and name.
        return property == newProperty ? this : new NamedDelegate(resolver, newProperty, name);
    }

    @Override
    public final String propertyName() {
        return name;
    }
}
