// Stand-in for the Tapsell Plus SDK's text helpers.
package ir.tapsell.plus;

public class TextUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
