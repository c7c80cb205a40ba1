/*
 * Extends BaseListener and adds no members, so it only gives listeners a narrower type.
 */
package ir.tapsell.plus;

public interface ExtendedListener extends BaseListener {
}
