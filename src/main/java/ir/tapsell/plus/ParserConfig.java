package ir.tapsell.plus;

/**
 * The parser settings a StringLengthValidator is made with.
 */
public final class ParserConfig {
}
