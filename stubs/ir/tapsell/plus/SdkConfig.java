// Stand-in for the Tapsell Plus SDK's run-time settings.
package ir.tapsell.plus;

public class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    public String stackTrace;

    public static SdkConfig getInstance() {
        return instance;
    }
}
