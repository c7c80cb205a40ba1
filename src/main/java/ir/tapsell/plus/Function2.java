package ir.tapsell.plus;

/**
 * A step of the transport runtime's event store, run on its database (or on a cursor of it).
 */
public interface Function2 {
    Object apply(Object input);
}
