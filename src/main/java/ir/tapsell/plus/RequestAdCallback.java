/*
 * Handles the outcome of one ad network request made during a waterfall run, and decides what
 * happens next. When a network fills, the zone is marked IS_READY, that network's tracker is
 * stamped, the request report is sent and a ready task is posted. When a network returns an error,
 * the error is stored per zone in the manager's errorsByZoneId map and stamped on the tracker, and
 * chooseAdNetworkToRequest is called again so the next untried network gets its turn. Tracker
 * updates only take effect while ZoneManager still holds a ZoneHolder for the zone's local id.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * chooseAdNetworkToRequest builds a new instance for each network attempt, holding what is needed
 * to continue or end the waterfall.
 */
class RequestAdCallback extends RequestListener {

    public final WaterfallManager waterfallManager;
    public final Activity activity;
    public final AdRequestParameters parameters;

    public RequestAdCallback(WaterfallManager waterfallManager, Activity activity, AdRequestParameters parameters) {
        this.waterfallManager = waterfallManager;
        this.activity = activity;
        this.parameters = parameters;
    }

    /**
     * The tracker is looked up by the filling network's own zone id (zoneModelZoneId), so only the
     * tracker of the network that filled is marked.
     */
    @Override
    public final void onRequestFilled(String zoneModelZoneId, String zoneLocalId) {

        //mark request IS_READY
        WaterfallManager.setRequestState(zoneLocalId, RequestStateEnum.IS_READY);

        //mark tracker of filled request
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, zoneModelZoneId);
                if (tracker != null) {
                    tracker.setHasFilled(true);
                    tracker.setFillTimestamp(System.currentTimeMillis());
                }
            }
        }

        // The report is built from the trackers, so it sees the fill flag and timestamp stamped
        // just above.
        WaterfallManager.sendRequestReport(zoneLocalId);
        TaskRunner.post(new RequestReadyTask(waterfallManager,
                parameters));

        // Once any network fills, the errors collected from earlier networks for this zone id are
        // dropped, so they do not show up in a later request's final error message.
        waterfallManager.errorsByZoneId.remove(parameters.getZoneId());
    }

    /**
     * Ends the request with the given message and does not try another network, unlike
     * onRequestError.
     */
    @Override
    public final void onRequestFailed(String error) {
        TaskRunner.post(new RequestResultTask(parameters, error,
                (byte) 1));
    }

    /**
     * Records the failure and then advances the waterfall: chooseAdNetworkToRequest picks the next
     * tracker not yet tried, or reports and ends the request when none is left.
     */
    @Override
    public final void onRequestError(AdNetworkError adNetworkError) {
        //put error for waterfall report
        HashMap errorsByZoneId = waterfallManager.errorsByZoneId;
        // Errors are grouped by server zone id and then keyed by network, so a second error from
        // the same network for the same zone replaces the first.
        Map errorByNetwork = (Map) errorsByZoneId.get(parameters.getZoneId());
        if (errorByNetwork != null) {
            errorByNetwork.put(adNetworkError.getAdNetwork(), adNetworkError.getErrorMessage());
        } else {
            HashMap newErrorByNetwork = new HashMap<>();
            newErrorByNetwork.put(adNetworkError.getAdNetwork(), adNetworkError.getErrorMessage());
            errorsByZoneId.put(parameters.getZoneId(), newErrorByNetwork);
        }

        String zoneLocalId = parameters.getZoneLocalId();
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                // The tracker key is the failing network's zone id carried in the error, not the
                // zone id of the request parameters.
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, adNetworkError.getZoneId());
                if (tracker != null) {
                    tracker.setHasErrorInRequest(true);
                    tracker.setRequestErrorMessage(adNetworkError.getErrorMessage());
                    tracker.setRequestErrorCode(adNetworkError.getErrorCode());
                    tracker.setRequestErrorTimestamp(System.currentTimeMillis());
                }
            }
        }

        waterfallManager.chooseAdNetworkToRequest(activity, parameters);
    }
}
