/*
 * Immutable pairing of a ContentKey with a string label.
 */
package ir.tapsell.plus;

public final class TaggedRef {
    public final ContentKey part;
    public final String label;

    public TaggedRef(ContentKey contentKey, String str) {
        this.part = contentKey;
        this.label = str;
    }
}
