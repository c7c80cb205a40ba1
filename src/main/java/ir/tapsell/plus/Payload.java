package ir.tapsell.plus;

/**
 * A message payload that a Transformer turns into its result.
 */
public final class Payload {
}
