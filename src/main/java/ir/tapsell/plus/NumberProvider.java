/*
 * Declares one method through which an implementer reports an int.
 */
package ir.tapsell.plus;

public interface NumberProvider {
    int getNumber();
}
