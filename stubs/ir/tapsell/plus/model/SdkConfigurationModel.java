// Stand-in for the Tapsell Plus SDK's cached configuration.
package ir.tapsell.plus.model;

public class SdkConfigurationModel {
    private String sentryURL;
    private boolean stackTraceEnabled;

    public String getSentryURL() {
        return sentryURL;
    }

    public void setSentryURL(String sentryURL) {
        this.sentryURL = sentryURL;
    }

    public boolean isStackTraceEnabled() {
        return stackTraceEnabled;
    }

    public void setStackTraceEnabled(boolean stackTraceEnabled) {
        this.stackTraceEnabled = stackTraceEnabled;
    }
}
