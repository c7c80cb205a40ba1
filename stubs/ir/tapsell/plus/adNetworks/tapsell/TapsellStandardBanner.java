// Stand-in for the Tapsell Plus SDK's Tapsell standard banner adapter: its show listener, whether the
// banner was shown, and how it reports an error.
package ir.tapsell.plus.adNetworks.tapsell;

import ir.tapsell.plus.AdNetworkError;
import ir.tapsell.plus.ShowListener;

public class TapsellStandardBanner {
    public ShowListener showListener;
    public boolean bannerShown;

    public void reportError(AdNetworkError error) {
        if (showListener != null) showListener.onError(error);
    }
}
