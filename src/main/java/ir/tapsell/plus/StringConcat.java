/*
 * Joins prefix, number and suffix; concatNumber(3, "a", "b") gives "a3b".
 */
package ir.tapsell.plus;

/** prefix + number + suffix. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concatNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
