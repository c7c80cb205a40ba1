/*
 * An empty marker interface with no members.
 */
package ir.tapsell.plus;

public interface RolloutVariantMarker {
}
