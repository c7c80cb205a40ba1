/*
 * Adapts an MBRewardVideoHandler to the rewarded ad flow. requestAd checks for a unit id and posts
 * the load to EventBus. showAd checks that a handler exists and is ready before it posts the show.
 * Failures go to onRequestFailed or onShowFailed as AdNetworkError values without a code.
 */
package ir.tapsell.plus;

import android.util.Log;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public class MintegralRewardedVideo extends RewardedAdapter {
    public MBRewardVideoHandler rewardVideoHandler;

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdRequestListener listener) {
        // Stored before validation, so a failed request still leaves this listener in place.
        this.requestListener = listener;
        AdLogger.log(Log.DEBUG, AdLogger.getTag("MintegralRewardedVideo"), "requestRewardedVideoAd() Called.", null);
        // A missing extras map and a missing unitId entry fail the same way.
        if (generalAdRequestParams.getExtraParams() == null || generalAdRequestParams.getExtraParams().get("unitId") == null) {
            AdLogger.logError("MintegralRewardedVideo", "onRequestFailed: couldn't find unit id.");
            onRequestFailed(new AdNetworkError(generalAdRequestParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
        } else {
            EventBus.post(new DispatchRunnable(this, generalAdRequestParams, (byte) 7));
        }
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        // The parent's showAd runs first, even when this method then reports a failure.
        super.showAd(adNetworkShowParams);
        AdLogger.log(Log.DEBUG, AdLogger.getTag("MintegralRewardedVideo"), "showRewardedVideoAd() called.", null);
        MBRewardVideoHandler mBRewardVideoHandler = this.rewardVideoHandler;
        // Null until loadRewardedVideo has run at least once.
        if (mBRewardVideoHandler == null) {
            AdLogger.logError("MintegralRewardedVideo", "Trying to show ad before requesting.");
            onShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
        } else if (mBRewardVideoHandler.isReady()) {
            EventBus.post(new SimpleRunnable(this, (byte) 15));
        } else {
            AdLogger.logError("MintegralRewardedVideo", "Ad is not ready.");
            onShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
        }
    }

    public final void showRewardedVideo() {
        // Assumes loadRewardedVideo has set the handler; otherwise this throws
        // NullPointerException.
        this.rewardVideoHandler.show();
    }

    public final void loadRewardedVideo(GeneralAdRequestParams generalAdRequestParams) {
        // Each load replaces any earlier handler, and the unitId extra must be a String or the
        // cast fails.
        this.rewardVideoHandler = new MBRewardVideoHandler(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(), (String) generalAdRequestParams.getExtraParams().get("unitId"));
        this.rewardVideoHandler.setRewardVideoListener(new MintegralRewardListener());
        this.rewardVideoHandler.load();
    }
}
