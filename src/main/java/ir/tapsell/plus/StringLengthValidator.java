package ir.tapsell.plus;

/**
 * Checks the length of each string a parser reads against a limit.
 */
public abstract class StringLengthValidator {
    public final ParserConfig config;

    public StringLengthValidator(ParserConfig config) {
        this.config = config;
    }

    public abstract void validateStringLength(int length);
}
