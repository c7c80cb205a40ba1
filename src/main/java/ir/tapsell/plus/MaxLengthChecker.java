package ir.tapsell.plus;

/**
 * Rejects string lengths above 20,000,000 for the owning constraints.
 */
public final class MaxLengthChecker extends StringLengthValidator {
    public final LengthConstraints owner;

    public MaxLengthChecker(LengthConstraints owner, ParserConfig config) {
        super(config);
        this.owner = owner;
    }

    @Override
    public final void validateStringLength(int length) {
        // Fails early with NullPointerException if owner is null.
        owner.getClass();
        // The check is strict: 20,000,000 passes, 20,000,001 does not, and the method never
        // returns normally for an over-limit length.
        if (length > 20000000) {
            LengthConstraints.limitError("String value length (%d) exceeds the maximum allowed (%d, from %s)", Integer.valueOf(length), 20000000, LengthConstraints.describeSource("getMaxStringLength"));
            throw null;
        }
    }
}
