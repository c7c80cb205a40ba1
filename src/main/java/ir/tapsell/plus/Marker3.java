/*
 * Declares nothing; a class implementing it gains just this type.
 */
package ir.tapsell.plus;

public interface Marker3 {
}
