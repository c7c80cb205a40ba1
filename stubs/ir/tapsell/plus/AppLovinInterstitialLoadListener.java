// Stand-in for the Tapsell Plus SDK's AppLovin interstitial load listener.
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialLoadListener implements AppLovinAdLoadListener {
}
