/*
 * Holds parsed Crashlytics settings as final values; SettingsJsonTransform.parseSettings returns
 * one and builds the session and feature parts with it.
 */
package ir.tapsell.plus;

/**
 * Crashlytics' settings as the settings endpoint sent them, with the time they expire at.
 */
public final class SettingsData {
    /**
     * Counted from the time source given to parseSettings, so comparing it with that source tells
     * whether these settings still hold.
     */
    public final long expiresAt;
    public final SessionConfig session;
    public final FeatureFlags features;
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public SettingsData(long expiresAt, SessionConfig session, FeatureFlags features, double uploadRatePerMinute, double backoffBase, int backoffStepSeconds) {
        this.expiresAt = expiresAt;
        this.session = session;
        this.features = features;
        this.uploadRatePerMinute = uploadRatePerMinute;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }
}
