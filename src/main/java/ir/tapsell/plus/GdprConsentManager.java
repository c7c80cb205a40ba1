/*
 * Lazily created singleton that decides whether consent-dependent work may proceed. hasConsent
 * combines the in-memory consentStatus with the installer package. For installs not made through
 * the Play Store it returns true for UNKNOWN, APPROVED and REJECTED. Play Store installs need
 * APPROVED, either in memory or, when memory says UNKNOWN, in the stored PREF_GDPR_CONSENT
 * preference.
 */
package ir.tapsell.plus;

import android.content.Context;

import ir.tapsell.plus.model.WaterfallPrivacySettings;

import java.util.Objects;

public class GdprConsentManager  {

    public static volatile GdprConsentManager instance;
    public ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    public GdprConsentManager() {

    }

    public WaterfallPrivacySettings privacySettings;

    /**
     * Double-checked locking. The volatile field makes a fully constructed instance visible to the
     * unlocked first read, and the second read inside the lock stops two threads from both
     * constructing one.
     */
    public static GdprConsentManager getInstance() {
        GdprConsentManager result = instance;
        if (result == null) {
            synchronized (GdprConsentManager.class) {
                result = instance;
                if (result == null) {
                    instance = result = new GdprConsentManager();
                }
            }
        }
        return result;
    }

    public static ConsentStatus getConsentStatus() {
        // A missing preference reads as code 0. The code is then looked up in the shared
        // code-to-status table.
        int consent = PreferencesManager.getInstance().getPrefs().getInt("PREF_GDPR_CONSENT", 0);
        return (ConsentStatus) ConsentStatusLookup.getInstance().byCode.get(consent);
    }

    public final boolean hasConsent(Context context) {
        AppInfoManager.getInstance();
        boolean isInstalledThroughPlayStore = Objects.equals(AppInfoManager.getInstallerPackageName(context), "com.android.vending");
        switch (consentStatus) {
            case UNKNOWN:
                return !isInstalledThroughPlayStore || getConsentStatus() == ConsentStatus.APPROVED;
            case APPROVED:
                return true;
            case REJECTED:
                return !isInstalledThroughPlayStore;
            default:
                return false;
        }
    }
}
