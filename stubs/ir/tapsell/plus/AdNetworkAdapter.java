// Stand-in for the Tapsell Plus SDK's base of an ad network's adapter. No ad network is behind it:
// its reports go nowhere.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class AdNetworkAdapter {
    public AdLoadCallback adLoadCallback;

    public abstract void requestAd(GeneralAdRequestParams generalAdRequestParams, AdLoadCallback adLoadCallback);

    public void showAd(AdNetworkShowParams adNetworkShowParams) {
    }

    public void onRequestError(AdNetworkError error) {
    }

    public void onShowError(AdNetworkError error) {
    }
}
