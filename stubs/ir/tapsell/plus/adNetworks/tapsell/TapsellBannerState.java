// Stand-in for the Tapsell Plus SDK's state of a Tapsell banner: the view once it is loaded.
package ir.tapsell.plus.adNetworks.tapsell;

import ir.tapsell.sdk.bannerads.TapsellBannerView;

public class TapsellBannerState {
    public TapsellBannerView bannerView;
}
