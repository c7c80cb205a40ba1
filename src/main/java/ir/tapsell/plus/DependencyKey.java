package ir.tapsell.plus;

/**
 * A dependency of a component: the type asked for and the qualifier annotation it is bound under.
 */
public final class DependencyKey {
    public final Class qualifier;
    public final Class type;

    public DependencyKey(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
