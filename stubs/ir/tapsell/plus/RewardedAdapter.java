// Stand-in for the Tapsell Plus SDK's base of a rewarded-video adapter. No ad network is behind it:
// its reports go nowhere.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class RewardedAdapter {
    public AdRequestListener requestListener;

    public abstract void requestAd(GeneralAdRequestParams generalAdRequestParams, AdRequestListener listener);

    public void showAd(AdNetworkShowParams adNetworkShowParams) {
    }

    public void onRequestFailed(AdNetworkError error) {
    }

    public void onShowFailed(AdNetworkError error) {
    }
}
