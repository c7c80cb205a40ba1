// Stand-in for the ad SDK's advertising-id record (the id and whether ad tracking is limited).
package ir.tapsell.plus;

public class AdvertisingIdInfo {
    public final String advertisingId;
    public final boolean limitAdTracking;

    public AdvertisingIdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }
}
