package ir.tapsell.plus;

/**
 * The priority of an event of Firebase's transport runtime.
 */
public enum PriorityValue {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
