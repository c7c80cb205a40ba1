/*
 * Declares no members, so implementing it only tags a type.
 */
package ir.tapsell.plus;

public interface MarkerInterface {
}
