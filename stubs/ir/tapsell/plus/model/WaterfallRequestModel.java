// Stand-in for the Tapsell Plus SDK's body of a waterfall request.
package ir.tapsell.plus.model;

public class WaterfallRequestModel {
    private final String stackTrace;
    private final String packageName;
    private final int appVersionCode;
    private final String advertisingId;
    private final String bundleName;
    private final String bundleDetails;
    private final WaterfallPrivacySettings privacySettings;
    private String size;

    public WaterfallRequestModel(String stackTrace, String packageName, int appVersionCode, String advertisingId,
                                 String bundleName, String bundleDetails, WaterfallPrivacySettings privacySettings) {
        this.stackTrace = stackTrace;
        this.packageName = packageName;
        this.appVersionCode = appVersionCode;
        this.advertisingId = advertisingId;
        this.bundleName = bundleName;
        this.bundleDetails = bundleDetails;
        this.privacySettings = privacySettings;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
