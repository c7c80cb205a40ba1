package ir.tapsell.plus;

/**
 * Small string and number helpers that several files share.
 */
public final class ResultSender {
    /** The prefix followed by the value. */
    public static String appendValue(int value, String prefix) {
        return prefix + value;
    }

    /** The four parts joined, as a message. */
    public static String format(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    /** The four parts joined. */
    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    /** base plus factor times the distance from b to a. */
    public static float blend(float a, float b, float factor, float base) {
        return (a - b) * factor + base;
    }
}
