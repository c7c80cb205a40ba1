package ir.tapsell.plus;

/**
 * A curve that ShapeBuilder creates, fits to bounds and appends.
 */
public final class CircleSpec {
}
