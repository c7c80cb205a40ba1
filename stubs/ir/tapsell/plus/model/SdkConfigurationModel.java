// Stand-in for the Tapsell Plus SDK's cached configuration.
package ir.tapsell.plus.model;

public class SdkConfigurationModel {
    private String sentryURL;
    private boolean stackTraceEnabled;
    private long adRequestDebounceTime;

    public String getSentryURL() {
        return sentryURL;
    }

    public void setSentryURL(String sentryURL) {
        this.sentryURL = sentryURL;
    }

    public long getAdRequestDebounceTime() {
        return adRequestDebounceTime;
    }

    public boolean isStackTraceEnabled() {
        return stackTraceEnabled;
    }

    public void setStackTraceEnabled(boolean stackTraceEnabled) {
        this.stackTraceEnabled = stackTraceEnabled;
    }
}
