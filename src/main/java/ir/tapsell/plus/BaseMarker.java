package ir.tapsell.plus;

/**
 * A marker type that ExtendedMarker narrows.
 */
public interface BaseMarker {
}
