/*
 * Runs the ad waterfall. For each request it loads the ordered list of network zones for a zone
 * id, requests them one at a time until one fills, and later shows filled ones in the same order
 * until one succeeds. ZoneManager shares the state: its zoneHolders map keeps, per local zone id,
 * a ZoneHolder with the waterfall model, the request state and an insertion-ordered map with one
 * ZoneModelTracker per network zone, whose flags decide what is tried next and feed the reports.
 * runWaterfall must run first to create the holder, and the callbacks then call
 * chooseAdNetworkToRequest and runWaterfallForShowAd again to advance. Waterfalls are cached as
 * JSON in preferences and refreshed from the server on each request that finds one cached.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.RequestStateEnum;
import ir.tapsell.plus.model.WaterfallItemStatus;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.WaterfallPrivacySettings;
import ir.tapsell.plus.model.WaterfallReportModel;
import ir.tapsell.plus.model.WaterfallRequestModel;
import ir.tapsell.plus.model.WaterfallViewInfo;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParameters;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.network.WebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The static helpers work on the shared holders by local id. The instance holds errorsByZoneId, so
 * callbacks must get the same manager that started a request for its errors to accumulate.
 */
public class WaterfallManager {

    public WaterfallManager() {
    }


    /**
     * Builds one WaterfallViewInfo per tracker in waterfall order, using the status
     * TrackerStatusHelper derives, that status's timestamp, and the request-side error message and
     * code. The list is then posted as JSON to the request event endpoint. With no holder the list
     * is empty and the report is still sent.
     */
    public static void sendRequestReport(String zoneLocalId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        LinkedHashMap trackers;
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                trackers = zoneHolder.trackers;
            } else {
                trackers = null;
            }
        } else {
            trackers = null;
        }
        new RequestReportManager();
        String requestId = getRequestId(zoneLocalId);
        AdLogger.log(3, AdLogger.getTag("RequestReportManager"), "sendReport() Called.", null);
        ArrayList<WaterfallViewInfo> viewInfos = new ArrayList<>();
        if (trackers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) trackers.entrySet()) {
                ZoneModelTracker tracker = (ZoneModelTracker) entry.getValue();
                if (tracker != null) {
                    WaterfallItemStatus status = TrackerStatusHelper.getStatus(tracker);
                    viewInfos.add(WaterfallViewInfo.WaterfallViewInfoBuilder.aWaterfallViewInfo(
                            TrackerStatusHelper.getStatusTimestamp(tracker, status),
                            tracker.getAdNetworkEnum(), status).withMessage(tracker.getRequestErrorMessage())
                            .withErrorCode(tracker.getRequestErrorCode()).build());
                }
            }
        }
        WaterfallReportModel reportModel = new WaterfallReportModel(viewInfos);
        // A missing request id becomes an empty path segment, because String.replace throws on a
        // null replacement.
        String reportRequestId = requestId == null ? "" : requestId;
        MediaType jsonMediaType = WebServices.jsonMediaType;
        AdLogger.log(4, AdLogger.getTag("WebServices"), "sendRequestEvents() Called.", null);
        Request request = new Request.Builder()
                .url("https://ads-sdk.example/" + "event/request/{requestId}".replace("{requestId}", reportRequestId))
                .post(RequestBody.create(WebServices.jsonMediaType, new Gson().toJson(reportModel))).build();
        // Sent asynchronously with the shared default callback; the caller neither waits nor
        // learns the outcome.
        WebServices.getClient().newCall(request).enqueue(WebServices.defaultCallback);
    }

    /**
     * Does nothing when no holder exists for the local id, so a state set before runWaterfall
     * creates the holder is ignored.
     */
    public static void setRequestState(String zoneLocalId, RequestStateEnum requestState) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getWaterfallUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                zoneHolder.requestState = requestState;
            }
        }
    }

    /**
     * Same as the request report, but each entry carries the tracker's show error message and
     * code, and the list goes to the impression endpoint.
     */
    public static void sendShowReport(String zoneLocalId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        LinkedHashMap trackers;
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                trackers = zoneHolder.trackers;
            } else {
                trackers = null;
            }
        } else {
            trackers = null;
        }
        new ShowReportManager();
        String requestId = getRequestId(zoneLocalId);
        AdLogger.log(3, AdLogger.getTag("ShowReportManager"), "sendReport() Called.", null);
        ArrayList<WaterfallViewInfo> viewInfos = new ArrayList<>();
        if (trackers != null) {
            for (Map.Entry entry : (Set<Map.Entry>) trackers.entrySet()) {
                ZoneModelTracker tracker = (ZoneModelTracker) entry.getValue();
                if (tracker != null) {
                    WaterfallItemStatus status = TrackerStatusHelper.getStatus(tracker);
                    viewInfos.add(WaterfallViewInfo.WaterfallViewInfoBuilder.aWaterfallViewInfo(
                            TrackerStatusHelper.getStatusTimestamp(tracker, status),
                            tracker.getAdNetworkEnum(), status).withMessage(tracker.getShowErrorMessage())
                            .withErrorCode(tracker.getShowErrorCode()).build());
                }
            }
        }
        WaterfallReportModel reportModel = new WaterfallReportModel(viewInfos);
        String reportRequestId = requestId == null ? "" : requestId;
        MediaType jsonMediaType = WebServices.jsonMediaType;
        AdLogger.log(4, AdLogger.getTag("WebServices"), "send report", null);
        Request request = new Request.Builder()
                .url("https://ads-sdk.example/" + "event/impression/{requestId}".replace("{requestId}", reportRequestId))
                .post(RequestBody.create(WebServices.jsonMediaType, new Gson().toJson(reportModel))).build();
        WebServices.getClient().newCall(request).enqueue(WebServices.defaultCallback);
    }

    /**
     * Returns the request id of the holder's waterfall model, or null when either the holder or
     * the model is missing.
     */
    public static String getRequestId(String zoneLocalId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getWaterfallUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            WaterfallModel waterfallModel;
            if (zoneHolder != null) {
                waterfallModel = zoneHolder.waterfallModel;
            } else {
                waterfallModel = null;
            }
            if (waterfallModel != null)
                return waterfallModel.getRequestId();
        }
        return null;
    }

    /**
     * Stamps the win on the tracker for the given network zone id; an unknown local id or zone id
     * leaves everything unchanged.
     */
    public static void markTrackerWon(String zoneLocalId, String zoneId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, zoneId);
                if (tracker != null) {
                    tracker.setHasWin(true);
                    tracker.setWinTimestamp(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Picks the first tracker, in waterfall order, that has filled and has not been tried for
     * showing, and asks its network to show. Repeated calls from ShowWaterfallCallback.onError
     * therefore walk down the filled networks. For example, with trackers A (filled, already
     * tried), B (not filled) and C (filled), C is chosen; on the next call nothing qualifies, so
     * the zone is marked FINISHED, the show report is sent and a result task is posted.
     */
    public final void runWaterfallForShowAd(Activity activity, ShowParameter parameter) {

        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "runWaterfallForShowAd() Called.", null);

        ZoneManager zoneManager = ZoneManager.getInstance();
        String zoneLocalId = parameter.getZoneLocalId();
        ZoneModel zoneModelToShow;
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            // first filled zone that has not been shown yet
            String filledZoneId = null;
            if (zoneHolder != null) {
                for (Object item : zoneHolder.trackers.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (((ZoneModelTracker) entry.getValue()).hasFilled()
                            && !((ZoneModelTracker) entry.getValue()).hasTriedToShow()) {
                        filledZoneId = (String) entry.getKey();
                        break;
                    }
                }
            }
            zoneModelToShow = zoneManager.getZoneModel(zoneLocalId, filledZoneId);
        } else {
            zoneModelToShow = null;
        }

        ZoneManager zoneManagerForZoneId = ZoneManager.getInstance();
        String parameterZoneLocalId = parameter.getZoneLocalId();
        // Copies the holder's server zone id onto the parameter, or null without a holder; this
        // assumes getZoneHolder returns a holder whenever zoneHolders contains the local id.
        parameter.setZoneId(zoneManagerForZoneId.zoneHolders.containsKey(parameterZoneLocalId)
                ? zoneManagerForZoneId.getZoneHolder(parameterZoneLocalId).zoneId : null);

        if (zoneModelToShow != null) {

            //mark as tried to show
            markAsTriedToShow(parameter.getZoneLocalId(), zoneModelToShow.getZoneId());

            parameter.setZoneModel(zoneModelToShow);

            AdNetworkManager adNetworkManager = TapsellPlusManager.getAdNetworkManager();
            activity.getApplication();
            AdNetworkEnum adNetworkName = parameter.getZoneModel().getName();
            String zoneId = parameter.getZoneModel().getZoneId();
            AdTypeEnum adType = parameter.getAdType();
            ShowWaterfallCallback showCallback = new ShowWaterfallCallback(this,
                    parameter, activity);
            AdLogger.log(3, AdLogger.getTag("AdNetworkManager"), "show ad", null);
            AdNetworkImp adNetworkImp = adNetworkManager.getAdNetwork(adNetworkName);
            if (adNetworkImp == null) {
                // A network that is not registered is reported through a posted task carrying the
                // same show callback, instead of showing.
                TaskRunner.post(new AdNetworkTask(adNetworkManager, adNetworkName, zoneId, showCallback, (byte) 2));
                return;
            }
            // The network reports back through showCallback, which either ends the show or calls
            // this method again on error.
            adNetworkImp.showAd(activity, parameter, zoneId, adType, showCallback);
        } else {

            //mark request finished
            setRequestState(parameter.getZoneLocalId(), RequestStateEnum.FINISHED);

            //send show report
            sendShowReport(parameter.getZoneLocalId());

            TaskRunner.post(new ShowResultTask(parameter,
                    (byte) 3));
        }
    }

    /**
     * Sets the tried-to-show flag and timestamp; a missing holder or tracker leaves nothing
     * changed.
     */
    private void markAsTriedToShow(String zoneLocalId, String zoneModelZoneId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, zoneModelZoneId);

                if (tracker != null) {
                    tracker.setHasTriedToShow(true);
                    tracker.setShowTimestamp(System.currentTimeMillis());
                }
            }
        }
    }


    /**
     * Per server zone id, a map from network to error message, collected across one request's
     * failed attempts. RequestAdCallback.onRequestError fills it, and it is cleared on a fill or
     * when the waterfall runs out. Because it is keyed by zone id and not by local id, two
     * requests for the same zone share one entry.
     */
    public final HashMap errorsByZoneId = new HashMap<String, Map<String, String>>();

    /**
     * Without a cached waterfall it only starts a fetch, and WaterfallFetchCallback calls this
     * method again after the response is cached. With a cached one it starts a background refresh
     * for the next request, replaces the holder for the local id, creates the trackers, marks
     * IN_REQUEST and requests the first network.
     */
    public final void runWaterfall(Activity activity, AdRequestParameters requestParameters) {
        String tag = AdLogger.getTag("WaterfallManager");
        List<ZoneModel> zoneModels = null;
        AdLogger.log(3, tag, "runWaterfall() Called.", null);
        WaterfallModel waterfallModel = getWaterfallFromCache(requestParameters.getZoneId());
        if (waterfallModel == null) {
            getWaterfallFromServer(activity, requestParameters,
                    new WaterfallFetchCallback(this, activity,
                            requestParameters));
        } else {
            AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "fetchWaterfallFromServer() Called.", null);
            getWaterfallFromServer(activity, requestParameters, new BackgroundWaterfallCallback());

            ZoneManager zoneManager = ZoneManager.getInstance();
            String zoneId = requestParameters.getZoneId();
            String zoneLocalId = requestParameters.getZoneLocalId();
            // A new holder replaces any earlier one for this local id, so trackers and state from
            // a previous request on that local id are discarded.
            ZoneHolder zoneHolder = new ZoneHolder(zoneId, waterfallModel);
            HashMap zoneHolders = zoneManager.zoneHolders;
            zoneHolders.put(zoneLocalId, zoneHolder);

            ZoneManager.getWaterfallUtils();
            ZoneHolder addedZoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            WaterfallModel addedWaterfallModel;
            if (addedZoneHolder != null) {
                addedWaterfallModel = addedZoneHolder.waterfallModel;
            } else {
                addedWaterfallModel = null;
            }
            if (addedWaterfallModel != null) {
                zoneModels = addedWaterfallModel.getWaterfall();
            }

            // one tracker for each zone of the waterfall
            if (zoneModels != null) {
                // Trackers are keyed by network zone id, so when two waterfall entries share a
                // zone id the later entry's tracker replaces the earlier one and only one attempt
                // is made.
                for (ZoneModel zoneModel : zoneModels) {
                    String zoneModelZoneId = zoneModel.getZoneId();
                    AdNetworkEnum adNetworkName = zoneModel.getName();
                    if (zoneHolders.containsKey(zoneLocalId)) {
                        ZoneManager.getTrackerUtils();
                        ZoneHolder trackerZoneHolder = zoneManager.getZoneHolder(zoneLocalId);
                        if (trackerZoneHolder != null) {
                            ZoneModelTracker tracker = new ZoneModelTracker(adNetworkName);
                            trackerZoneHolder.trackers.put(zoneModelZoneId, tracker);
                        }
                    }
                }
            }

            // Set only after the trackers exist, just before the first network is asked.
            setRequestState(requestParameters.getZoneLocalId(), RequestStateEnum.IN_REQUEST);

            chooseAdNetworkToRequest(activity, requestParameters);

        }

    }

    /**
     * Reads the JSON that WaterfallResponseHandler saved under the server zone id. Any exception
     * while reading or parsing is swallowed and yields null, which makes runWaterfall fetch from
     * the server instead.
     */
    private WaterfallModel getWaterfallFromCache(String zoneId) {
        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "getWaterfallFromCache() Called.", null);
        WaterfallModel waterfallModel = null;

        try {
            String waterfallJson = PreferencesManager.getInstance().getString(zoneId);
            waterfallModel = (WaterfallModel) new Gson().fromJson(waterfallJson, TypeToken.get(WaterfallModel.class));
        } catch (Exception e) {
        }
        return waterfallModel;
    }

    /**
     * Maps each listed banner type to a width*height string sent as the waterfall request size; a
     * type not listed gives null.
     */
    private String getSizeOfAdBanner(TapsellPlusBannerType bannerType) {
        String size = null;
        switch (bannerType) {
            case BANNER_160x600:
                size = "160*600";
                break;
            case BANNER_250x250:
                size = "250*250";
                break;
            case BANNER_300x250:
                size = "300*250";
                break;
            case BANNER_320x100:
                size = "320*100";
                break;
            case BANNER_320x50:
                size = "320*50";
                break;
            case BANNER_468x60:
                size = "468*60";
                break;
            case BANNER_728x90:
                size = "728*90";
                break;
        }
        return size;
    }

    /**
     * Requests from the first tracker, in waterfall order, not yet tried for request; each
     * RequestAdCallback.onRequestError calls back here, so networks are tried one by one. Example:
     * with trackers A, B and C where A already errored, B is requested next; once C also errors,
     * no untried tracker remains, and the request ends with a report and an error result.
     */
    public final void chooseAdNetworkToRequest(Activity activity, AdRequestParameters requestParameters) {
        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "chooseAdNetworkToRequest() Called.", null);

        ZoneManager zoneManager = ZoneManager.getInstance();
        String zoneLocalId = requestParameters.getZoneLocalId();
        ZoneModel zoneModel;
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            // first zone that has not been requested yet
            String untriedZoneId = null;
            if (zoneHolder != null) {
                for (Object item : zoneHolder.trackers.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    if (!((ZoneModelTracker) entry.getValue()).hasTriedToRequest()) {
                        untriedZoneId = (String) entry.getKey();
                        break;
                    }
                }
            }
            zoneModel = zoneManager.getZoneModel(zoneLocalId, untriedZoneId);
        } else {
            zoneModel = null;
        }

        if (zoneModel != null) {

            //marked as tried to request
            markAsTriedToRequest(requestParameters.getZoneLocalId(), zoneModel.getZoneId());

            AdNetworkManager adNetworkManager = TapsellPlusManager.getAdNetworkManager();
            activity.getApplication();
            RequestAdCallback requestCallback = new RequestAdCallback(this, activity,
                    requestParameters);
            AdLogger.log(3, AdLogger.getTag("AdNetworkManager"), "request ad", null);
            AdNetworkImp adNetworkImp = adNetworkManager.getAdNetwork(zoneModel.getName());
            if (adNetworkImp == null) {
                // A network that is not registered is reported through a posted task with this
                // callback, instead of being requested.
                TaskRunner.post(new AdNetworkCallbackTask(requestCallback, zoneModel, (byte) 5));
                return;
            }
            AdLogger.log(3, AdLogger.getTag("AdNetworkImp"), "requestAd() Called.", null);
            if (adNetworkImp.isInitialized()) {
                // The network keeps one handler per local id, created for the request's ad type on
                // first use.
                if (adNetworkImp.getZoneAdHandler(requestParameters.getZoneLocalId()) == null) {
                    adNetworkImp.createZoneAdHandler(requestParameters.getAdType(), requestParameters.getZoneLocalId());
                }
                GeneralAdRequestParams generalParams = requestParameters.createGeneralAdRequestParams(activity,
                        zoneModel.getZoneId(), requestParameters.getAdType(), requestCallback, zoneModel.getExtraParams());
                String handlerZoneLocalId = requestParameters.getZoneLocalId();
                String message = "requestAdFromAdNetwork() Called! " + adNetworkImp.networkName;
                AdLogger.log(3, AdLogger.getTag("AdNetworkImp"), message, null);
                ZoneAdHandler zoneAdHandler = adNetworkImp.getZoneAdHandler(handlerZoneLocalId);
                if (zoneAdHandler != null) {
                    zoneAdHandler.requestAd(generalParams,
                            new AdNetworkImp.RequestCallback(adNetworkImp, handlerZoneLocalId, generalParams));
                    return;
                }
                // Reached only if no handler exists even after creation; the outcome is then
                // delivered through a posted task.
                TaskRunner.post(new AdNetworkCallbackTask(adNetworkImp, generalParams, (byte) 3));
                return;
            }
            // A network that is not yet initialized is handed to a posted task instead of being
            // requested directly.
            TaskRunner.post(new AdNetworkTask(adNetworkImp, requestCallback, zoneModel, (byte) 23));
        } else {
            // The report is sent before the state is set to FINISHED, while the trackers still
            // hold this run's flags.
            sendRequestReport(requestParameters.getZoneLocalId());

            String errorOfRequests = "All Ad Networks Returned Error!";
            // Only in debug mode is the per-network error map appended as JSON; if no map exists,
            // Gson renders it as the non-empty text null, which is appended too.
            if (AdLogger.debugMode) {
                try {
                    Map errorsByNetwork = (Map) errorsByZoneId.get(requestParameters.getZoneId());
                    Gson gson = new Gson();
                    String json = gson.toJson(errorsByNetwork);
                    if (!json.isEmpty())
                        errorOfRequests += " - " + json;
                } catch (Exception e) {
                }
            }

            //mark request finished
            setRequestState(requestParameters.getZoneLocalId(), RequestStateEnum.FINISHED);

            TaskRunner.post(new RequestResultTask(requestParameters, errorOfRequests, (byte) 0));
            // Cleared after the result is posted, so the next request for this zone id starts with
            // no errors.
            errorsByZoneId.remove(requestParameters.getZoneId());
        }
    }

    /**
     * Sets the tried-to-request flag and timestamp that chooseAdNetworkToRequest checks; a missing
     * holder or tracker leaves nothing changed.
     */
    private void markAsTriedToRequest(String zoneLocalId, String zoneModelZoneId) {
        ZoneManager zoneManager = ZoneManager.getInstance();
        if (zoneManager.zoneHolders.containsKey(zoneLocalId)) {
            TrackerHelper trackerHelper = ZoneManager.getTrackerUtils();
            ZoneHolder zoneHolder = zoneManager.getZoneHolder(zoneLocalId);
            if (zoneHolder != null) {
                ZoneModelTracker tracker = trackerHelper.getTracker(zoneHolder, zoneModelZoneId);

                if (tracker != null) {
                    tracker.setHasTriedToRequest(true);
                    tracker.setRequestTimestamp(System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Builds a WaterfallRequestModel from the app, bundle, advertising id, privacy data and an
     * optional stack trace, and posts it asynchronously. The reply goes to
     * WaterfallResponseHandler, which caches it and then notifies the given callback. runWaterfall
     * passes either WaterfallFetchCallback, to continue the request, or
     * BackgroundWaterfallCallback for a refresh.
     */
    public final void getWaterfallFromServer(Activity activity, AdRequestParameters parameters,
                                             WaterfallCallback waterfallCallback) {

        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "getWaterfallFromServer() Called.", null);

        SdkConfig sdkConfig = SdkConfig.getInstance();
        // only sent when stack traces are enabled in the sdk configuration
        String stackTrace = SdkConfigHelper.getSdkConfiguration() != null
                && SdkConfigHelper.getSdkConfiguration().isStackTraceEnabled() ? sdkConfig.stackTrace : "";

        String packageName = AppInfoManager.getInstance().packageName;
        int appversionCode = AppInfoManager.getInstance().versionCode;
        AppInfoManager appInfoManager = AppInfoManager.getInstance();
        // A missing advertising id falls back to the value saved in preferences, and that value is
        // kept on AppInfoManager for later calls.
        if (TextUtil.isEmpty(appInfoManager.advertisingId)) {
            appInfoManager.advertisingId = PreferencesManager.getInstance().getPrefs()
                    .getString("advertising-client-id", null);
        }
        String adId = appInfoManager.advertisingId;
        String bundleName = AppInfoManager.getInstance().getBundleInfo().name;
        int bundleValue = AppInfoManager.getInstance().getBundleInfo().version;
        String bundleDetails = null;
        // Bundle version 2 is sent as developer and 1 as app; any other value sends null.
        if (bundleValue == 2)
            bundleDetails = "developer";
        else if (bundleValue == 1)
            bundleDetails = "app";

        GdprConsentManager gdprManager = GdprConsentManager.getInstance();
        // The privacy settings object is created once and reused; its three fields are overwritten
        // on every fetch with the current consent status, sdk consent and installation source.
        if (gdprManager.privacySettings == null) {
            gdprManager.privacySettings = new WaterfallPrivacySettings();
        }

        ConsentStatus consentStatus = GdprConsentManager.getConsentStatus();
        boolean consent = gdprManager.hasConsent(activity);
        AppInfoManager.getInstance();
        String adInstallationSource = AppInfoManager.getInstallationSource(activity);

        gdprManager.privacySettings.setUserConsentStatus(consentStatus);
        gdprManager.privacySettings.setSdkConsentStatus(consent);
        gdprManager.privacySettings.setInstallationSource(adInstallationSource);

        Log.d("GdprController", "WaterfallPrivacySettings:" +
                " userConsentStatus: " + consentStatus +
                ", sdkConsentStatus: " + consent +
                ", installationSource: " + adInstallationSource);

        WaterfallPrivacySettings privacySettings = gdprManager.privacySettings;
        WaterfallRequestModel requestModel = new WaterfallRequestModel(stackTrace, packageName,
                appversionCode, adId, bundleName, bundleDetails, privacySettings);

        // Only standard banner requests carry a size in the request model.
        if (parameters instanceof StandardBannerAdRequestParameters) {
            String size = getSizeOfAdBanner(((StandardBannerAdRequestParameters) parameters).getBannerType());
            requestModel.setSize(size);
        }

        AppInfoManager appIdHolder = AppInfoManager.getInstance();
        String appId = appIdHolder.appId;
        // App id and user id are read from preferences only while unset on AppInfoManager, then
        // cached there. App id and zone id must be non-null here, because String.replace throws on
        // a null replacement.
        if (appId == null) {
            appId = PreferencesManager.getInstance().getString("PREF_APP_ID");
            appIdHolder.appId = appId;
        }
        String zoneId = parameters.getZoneId();
        WaterfallResponseHandler responseHandler = new WaterfallResponseHandler(this, parameters, waterfallCallback);
        MediaType jsonMediaType = WebServices.jsonMediaType;
        AdLogger.log(4, AdLogger.getTag("WebServices"), "get water fall", null);
        Request.Builder builder = new Request.Builder()
                .url("https://ads-sdk.example/"
                        + "waterfall/{appId}/{zoneId}".replace("{appId}", appId).replace("{zoneId}", zoneId));
        AppInfoManager userIdHolder = AppInfoManager.getInstance();
        String userId = userIdHolder.userId;
        if (userId == null) {
            userId = PreferencesManager.getInstance().getString("PREF_USER_ID");
            userIdHolder.userId = userId;
        }
        Request request = builder.header("user-id", userId).header("sdk-version-name", "2.3.3")
                .header("sdk-version-code", String.valueOf(200300399))
                .post(RequestBody.create(WebServices.jsonMediaType, new Gson().toJson(requestModel))).build();
        // Asynchronous, so this method returns before the waterfall is cached or the callback
        // runs.
        WebServices.getClient().newCall(request).enqueue(responseHandler);

    }
}
