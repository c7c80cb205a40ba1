/*
 * Continues a request after its waterfall has been fetched from the server; runWaterfall uses it
 * only when no cached waterfall existed for the zone. On success it calls runWaterfall again,
 * which now finds the copy that the response handler cached. On failure it sends an error event to
 * Sentry, marks the zone FINISHED and posts a failed request result.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.network.WebServices;

class WaterfallFetchCallback extends WaterfallCallback {

    public final WaterfallManager waterfallManager;
    public final Activity activity;
    public final AdRequestParameters parameters;

    public WaterfallFetchCallback(WaterfallManager waterfallManager, Activity activity, AdRequestParameters parameters) {
        this.waterfallManager = waterfallManager;
        this.activity = activity;
        this.parameters = parameters;
    }

    @Override
    public final void onWaterfallLoaded() {
        // The fetch is asynchronous, so the activity may be gone by now; in that case the request
        // is ended instead of being handed to networks.
        if (ActivityHelper.isActivityDead(activity)) {

            //mark request finished
            WaterfallManager.setRequestState(parameters.getZoneLocalId(), RequestStateEnum.FINISHED);

            TaskRunner.post(new RequestResultTask(parameters,
                    "Get Waterfall Takes So Long, and Activity is Dead!",
                    (byte) 0));
        } else {
            // Re-entering runWaterfall reads the waterfall from preferences, where
            // WaterfallResponseHandler saved it before calling this method; that pass also starts
            // a background refresh.
            waterfallManager.runWaterfall(activity, parameters);
        }
    }

    @Override
    public final void onWaterfallFailed(String error) {
        SentryHelper sentryHelper = SentryHelper.getInstance();
        String errorMsg = "No Waterfall in Cache and Waterfall API has Error: " + error;
        EventLevel level = EventLevel.ERROR;
        SentryEventFactory eventFactory = sentryHelper.eventFactory;

        try {
            // The address and authentication from the sdk configuration are used only when both
            // are present; otherwise the built-in address and header are used.
            String sentryURL = SdkConfigHelper.getSdkConfiguration() != null ? SdkConfigHelper.getSdkConfiguration().getSentryURL() : null;
            String sentryAuthentication = SentryHelper.getAuthentication(sentryURL);
            if (sentryURL != null && sentryAuthentication != null) {
                WebServices.sendSentryEvent(eventFactory.createEvent(activity, errorMsg, level), sentryURL, sentryAuthentication);
            } else {
                WebServices.sendSentryEvent(eventFactory.createEvent(activity, errorMsg, level),
                        "https://SENTRY_KEY@sentry.example/api/64/store/",
                        "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=SENTRY_KEY");
            }
        } catch (Throwable e) {
            // Any failure to build or send the event is only logged, so the request is still ended
            // below.
            AdLogger.log(6, AdLogger.getTag(""), e.getMessage(), e);
        }

        String failureMessage = "No Waterfall in Cache and Waterfall API has Error: " + error;

        //mark request finished
        WaterfallManager.setRequestState(parameters.getZoneLocalId(), RequestStateEnum.FINISHED);

        // Posted after the state is set to FINISHED, so anything reacting to the result sees the
        // zone as finished.
        TaskRunner.post(new RequestResultTask(parameters,
                failureMessage,
                (byte) 0));
    }
}
