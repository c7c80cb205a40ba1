/*
 * Three parse strictness levels; their ordinals follow the order LENIENT, LEGACY_STRICT, STRICT.
 */
package ir.tapsell.plus;

public enum ParseStrictness {
    LENIENT,
    LEGACY_STRICT,
    STRICT,;
}
