package ir.tapsell.plus;

/**
 * A function of four untyped arguments with an untyped result.
 */
public interface QuadFunction extends FunctionMarker {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
