/*
 * Single-method interface that maps a Payload message to a result Object.
 */
package ir.tapsell.plus;

public interface Transformer {
    Object transform(Payload message);
}
