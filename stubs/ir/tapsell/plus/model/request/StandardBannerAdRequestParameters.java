// Stand-in for the Tapsell Plus SDK's parameters of a standard banner request.
package ir.tapsell.plus.model.request;

import ir.tapsell.plus.TapsellPlusBannerType;

public abstract class StandardBannerAdRequestParameters extends AdRequestParameters {
    public abstract TapsellPlusBannerType getBannerType();
}
