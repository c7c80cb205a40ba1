// Stand-in for the Tapsell Plus SDK's adapter of one ad network for one local zone.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public abstract class ZoneAdHandler {
    public abstract void requestAd(GeneralAdRequestParams generalAdRequestParams, AdNetworkImp.RequestCallback callback);
}
