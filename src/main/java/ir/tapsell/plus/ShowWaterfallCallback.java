/*
 * Turns the events of one show attempt into tracker flags, zone request state, reports and posted
 * show-result tasks. Shown and closed events mark the showing network's tracker as the winner and
 * set the zone to FINISHED, but only the shown events send the show report. An error stamps the
 * failing network's tracker and calls runWaterfallForShowAd again, which moves on to the next
 * filled tracker not yet tried for showing. Native ads skip the result task and pass a
 * TapsellPlusNativeAdModel straight to the caller's show listener.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.TapsellPlusNativeAdModel;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.show.ShowParameter;

/**
 * runWaterfallForShowAd builds one per show attempt; the parameter carries the zone model that
 * attempt chose.
 */
class ShowWaterfallCallback implements ShowListener {
    public final WaterfallManager waterfallManager;
    public final ShowParameter parameter;
    public final Activity activity;

    public ShowWaterfallCallback(WaterfallManager waterfallManager, ShowParameter parameter,
                                 Activity activity) {
        this.waterfallManager = waterfallManager;
        this.parameter = parameter;
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {
        // The winner is the zone model that runWaterfallForShowAd set on the parameter, so that
        // model must be set before the network shows.
        WaterfallManager.markTrackerWon(parameter.getZoneLocalId(), parameter.getZoneModel().getZoneId());

        //mark request finished
        WaterfallManager.setRequestState(parameter.getZoneLocalId(), RequestStateEnum.FINISHED);

        //send show report
        WaterfallManager.sendShowReport(parameter.getZoneLocalId());

        TaskRunner.post(new ShowResultTask(parameter,
                (byte) 4));
    }

    @Override
    public final void onAdClosed() {
        // Closing repeats the win and FINISHED marking but sends no show report here.
        WaterfallManager.markTrackerWon(parameter.getZoneLocalId(), parameter.getZoneModel().getZoneId());

        //mark request finished
        WaterfallManager.setRequestState(parameter.getZoneLocalId(), RequestStateEnum.FINISHED);

        TaskRunner.post(new ShowResultTask(parameter,
                (byte) 4));
    }

    @Override
    public final void onAdClicked() {
        TaskRunner.post(new ShowResultTask(parameter,
                (byte) 2));
    }

    @Override
    public final void onError(AdNetworkError adNetworkError) {
        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "onError", null);

        String zoneLocalId = parameter.getZoneLocalId();
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                // Keyed by the zone id carried in the error, so only the tracker of the network
                // that failed to show is stamped.
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, adNetworkError.getZoneId());
                if (tracker != null) {
                    tracker.setHasErrorInShow(true);
                    tracker.setShowErrorMessage(adNetworkError.getErrorMessage());
                    tracker.setShowErrorCode(adNetworkError.getErrorCode());
                    tracker.setShowErrorTimestamp(System.currentTimeMillis());
                }
            }
        }
        // Retries with the next filled network. The current one was already marked as tried to
        // show, so repeated errors walk down the list and end in FINISHED plus a report once no
        // filled, untried tracker remains.
        waterfallManager.runWaterfallForShowAd(activity, parameter);
    }

    /**
     * Posts a result task first. Then, for rewarded video and interstitial only, it removes the
     * handler and stored response that the showing network keeps under this local id.
     */
    @Override
    public final void destroyNonBannerAd() {
        TaskRunner.post(new ShowResultTask(parameter,
                (byte) 1));

        String zoneLocalId = parameter.getZoneLocalId();
        AdTypeEnum adTypeEnum = parameter.getAdType();

        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "destroyNonBannerAd() Called.", null);

        if (adTypeEnum.equals(AdTypeEnum.REWARDED_VIDEO) || adTypeEnum.equals(AdTypeEnum.INTERSTITIAL)) {
            // getZoneModelToShow picks which network's maps are cleaned; with no model or no
            // registered network, nothing is removed.
            ZoneModel zoneModel = ZoneManager.getInstance().getZoneModelToShow(zoneLocalId);
            if (zoneModel != null) {
                AdNetworkImp adNetworkImp = TapsellPlusManager.getAdNetworkManager().getAdNetwork(zoneModel.getName());
                if (adNetworkImp != null) {
                    // Each map is checked for null on its own, so a network that keeps only one of
                    // them is still cleaned.
                    if (adNetworkImp.adHandlers != null)
                        adNetworkImp.adHandlers.remove(zoneLocalId);
                    if (adNetworkImp.adResponses != null)
                        adNetworkImp.adResponses.remove(zoneLocalId);
                }
            }
        }
    }

    @Override
    public final void onNativeAdShown(TapsellNativeAdModel ad) {

        WaterfallManager.markTrackerWon(parameter.getZoneLocalId(), parameter.getZoneModel().getZoneId());

        //mark request finished
        WaterfallManager.setRequestState(parameter.getZoneLocalId(), RequestStateEnum.FINISHED);

        //send show report
        WaterfallManager.sendShowReport(parameter.getZoneLocalId());
        TapsellPlusNativeAdModel model = new TapsellPlusNativeAdModel(
                parameter.getZoneLocalId(), parameter.getZoneId(), ad);
        // Native ads reach the caller's listener by a direct call on this thread instead of
        // through a posted task.
        parameter.getAdShowListener().onOpened(model);
    }
}
