package ir.tapsell.plus;

/**
 * String helper: joins two strings.
 */
public final class m90 {
    public static String n(String a, String b) {
        return a + b;
    }
}
