/*
 * Declares one method through which an implementer reports its name.
 */
package ir.tapsell.plus;

public interface NamedItem {
    String getName();
}
