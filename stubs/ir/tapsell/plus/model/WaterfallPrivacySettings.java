// Stand-in for the Tapsell Plus SDK's privacy settings sent with a waterfall request.
package ir.tapsell.plus.model;

import ir.tapsell.plus.ConsentStatus;

public class WaterfallPrivacySettings {
    private ConsentStatus userConsentStatus;
    private boolean sdkConsentStatus;
    private String installationSource;

    public void setUserConsentStatus(ConsentStatus userConsentStatus) {
        this.userConsentStatus = userConsentStatus;
    }

    public void setSdkConsentStatus(boolean sdkConsentStatus) {
        this.sdkConsentStatus = sdkConsentStatus;
    }

    public void setInstallationSource(String installationSource) {
        this.installationSource = installationSource;
    }
}
