// Stand-in for the Tapsell Plus SDK's shower of one network's ads.
package ir.tapsell.plus;

import ir.tapsell.plus.model.show.AdNetworkShowParams;

public abstract class AdNetworkRunner {
    public abstract void showAd(AdShowCallback callback, AdNetworkShowParams parameters);
}
