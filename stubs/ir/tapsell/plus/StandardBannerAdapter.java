// Stand-in for the Tapsell Plus SDK's adapter of one network's standard banners.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;

public abstract class StandardBannerAdapter {
    public abstract void loadStandardBanner(StandardBannerAdRequestParameters parameters, String zoneId);
}
