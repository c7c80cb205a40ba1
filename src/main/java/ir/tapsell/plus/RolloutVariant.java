/*
 * An immutable pair of rollout ID and variant ID. equals, hashCode and toString are all built from
 * both fields.
 */
package ir.tapsell.plus;

public final class RolloutVariant extends RolloutVariantBase {
    public final String rolloutId;
    public final String variantId;

    public RolloutVariant(String str, String str2) {
        this.rolloutId = str;
        this.variantId = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RolloutVariantBase) {
            RolloutVariant other = (RolloutVariant) obj;
            // Two instances are equal only when both IDs match.
            return this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer multiplication wraps on overflow, and the fields are mixed in a fixed order, so
        // swapping the two IDs usually changes the hash.
        return (((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode());
    }

    @Override
    public final String toString() {
        return "RolloutVariant{rolloutId=" + this.rolloutId + ", variantId=" + this.variantId + "}";
    }
}
