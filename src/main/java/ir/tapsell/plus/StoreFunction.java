package ir.tapsell.plus;

/**
 * A step of the transport runtime's event store, run on its database (or on a cursor of it).
 */
public interface StoreFunction {
    Object apply(Object input);
}
