/*
 * Declares a class with no members, so only its type can carry meaning.
 */
package ir.tapsell.plus;

public final class EmptyMarker {
}
