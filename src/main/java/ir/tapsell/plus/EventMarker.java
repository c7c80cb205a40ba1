/*
 * Empty marker interface; it adds no members and only tags the types that implement it.
 */
package ir.tapsell.plus;

public interface EventMarker {
}
