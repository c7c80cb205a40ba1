/*
 * Interstitial adapter for the AppLovin network. requestAd stores the load callback and checks
 * that an SDK instance exists for the activity. It then hands the load to AdExecutor as a
 * DeferredTask built from the SDK, the request parameters and a new load listener. loadNextAd is
 * the static step that asks the SDK's ad service for the next ad in the zone. showAd runs the base
 * class's show handling and then reports a show error through onShowError on every path: missing
 * SDK, wrong response type, or missing ad.
 */
package ir.tapsell.plus;

import android.util.Log;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class AppLovinInterstitialAdapter extends AdNetworkAdapter {

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdLoadCallback adRequestListener) {
        // The callback is stored before the SDK check, so it is already set on both the failure
        // path and the deferred path.
        this.adLoadCallback = adRequestListener;

        AdLogger.log(Log.DEBUG, AdLogger.getTag("AppLovinInterstitial"), "requestInterstitialAd() Called.", null);

        AppLovinSdk sdk = AppLovinSdk.getInstance(generalAdRequestParams.getActivity());
        // A null SDK ends the request here with an error for this zone, and nothing is scheduled.
        if (sdk == null) {
            String errorMessage = "sdk not initialized";
            AdLogger.logError("AppLovinInterstitial", errorMessage);
            onRequestError(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage));
            return;
        }

        AppLovinInterstitialLoadListener appLovinAdLoadListener = new AppLovinInterstitialLoadListener();

        // The load itself is not started here. It is wrapped with the SDK, the parameters and the
        // listener, then handed to AdExecutor.
        AdExecutor.execute(new DeferredTask(sdk, generalAdRequestParams, appLovinAdLoadListener, (byte) 3));
    }

    public static void loadNextAd(AppLovinSdk sdk, GeneralAdRequestParams generalAdRequestParams, AppLovinAdLoadListener appLovinAdLoadListener) {
        // Results for the request's zone id are reported through the given listener.
        sdk.getAdService().loadNextAdForZoneId(generalAdRequestParams.getAdNetworkZoneId(), appLovinAdLoadListener);
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        super.showAd(adNetworkShowParams);

        AdLogger.log(Log.DEBUG, AdLogger.getTag("AppLovinInterstitial"), "showInterstitialAd() Called.", null);

        if (AppLovinSdk.getInstance(adNetworkShowParams.getActivity()) == null) {
            String errorMessage = "sdk not initialized";
            AdLogger.logError("AppLovinInterstitial", errorMessage);
            onShowError(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage));
            return;
        }

        // Only an AppLovinAdResponse is accepted. Any other response type fails the show with a
        // message built around the network name.
        if (!(adNetworkShowParams.getAdResponse() instanceof AppLovinAdResponse)) {
            String errorMessage = MessageFormatter.withNetworkName(AdNetworkEnum.APPLOVIN, new StringBuilder("The Ad Response Is Not Instance of "));
            AdLogger.log(Log.DEBUG, AdLogger.getTag("AppLovinInterstitial"), errorMessage, null);
            onShowError(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, MessageFormatter.withNetworkName(AdNetworkEnum.APPLOVIN, new StringBuilder("The Ad Response Is Not Instance of "))));
            return;
        }

        // The response never carries a displayable ad here, so showing always reports a missing ad.
        String errorMessage = "The Ad Is Null to Show!";
        AdLogger.log(Log.DEBUG, AdLogger.getTag("AppLovinInterstitial"), errorMessage, null);
        onShowError(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.APPLOVIN, errorMessage));
    }
}
