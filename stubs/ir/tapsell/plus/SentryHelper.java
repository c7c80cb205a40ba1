// Stand-in for the Tapsell Plus SDK's error-report settings. The stand-in knows no report server.
package ir.tapsell.plus;

public class SentryHelper {
    private static final SentryHelper instance = new SentryHelper();
    public final SentryEventFactory eventFactory = new SentryEventFactory();

    public static SentryHelper getInstance() {
        return instance;
    }

    public static String getAuthentication(String url) {
        return null;
    }
}
