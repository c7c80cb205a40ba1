// Stand-in for the Tapsell Plus SDK's AppLovin banner adapter. AppLovin is not in this build: no
// banner is ever shown.
package ir.tapsell.plus;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;

public class AppLovinBannerAdapter {
    public static void showBanner(AppLovinSdk sdk, AppLovinAdSize size, StandardBannerAdRequestParameters parameters) {
    }
}
