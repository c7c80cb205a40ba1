// Stand-in for the Tapsell Plus SDK's listener of one ad show.
package ir.tapsell.plus;

import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;

public interface ShowListener {
    void onAdShown();

    void onAdClosed();

    void onAdClicked();

    void onError(AdNetworkError adNetworkError);

    void destroyNonBannerAd();

    void onNativeAdShown(TapsellNativeAdModel ad);
}
