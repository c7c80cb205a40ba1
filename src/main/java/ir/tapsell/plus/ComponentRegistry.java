package ir.tapsell.plus;

/**
 * A component factory of Firebase's component runtime, under the name MultiTypeHelper implements.
 * ComponentFactory carries the factory's method.
 */
public interface ComponentRegistry {
}
