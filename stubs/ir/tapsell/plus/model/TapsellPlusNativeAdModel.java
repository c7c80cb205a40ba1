// Stand-in for the Tapsell Plus SDK's shown native ad, handed to the app's show listener; its local zone id is its response id.
package ir.tapsell.plus.model;

import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;

public class TapsellPlusNativeAdModel extends TapsellPlusAdModel {
    public TapsellPlusNativeAdModel(String zoneLocalId, String zoneId, TapsellNativeAdModel ad) {
        super(zoneLocalId);
    }
}
