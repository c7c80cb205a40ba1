package ir.tapsell.plus;

/**
 * A marker MultiTypeHelper and KindedProvider share; their own methods come from the other
 * interfaces they implement.
 */
public interface CircleTransform {
}
