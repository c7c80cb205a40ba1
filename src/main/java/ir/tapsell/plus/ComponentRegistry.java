package ir.tapsell.plus;

/**
 * A component factory of Firebase's component runtime, under the name MultiTypeHelper implements.
 * EventSink carries the factory's method.
 */
public interface ComponentRegistry {
}
