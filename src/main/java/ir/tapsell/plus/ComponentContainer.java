package ir.tapsell.plus;

/**
 * The container that a component factory resolves its dependencies from.
 */
public interface ComponentContainer {
    Object resolve(DependencyKey key);

    Object get(Class type);
}
