/*
 * Handles the HTTP reply to a waterfall fetch. A successful reply is saved as JSON in preferences
 * under the server zone id, the key that getWaterfallFromCache reads, and then onWaterfallLoaded
 * is called. An error body or a transport failure is logged and passed to onWaterfallFailed with
 * its name or message.
 */
package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.tapsell.plus.model.DefaultErrorModel;
import ir.tapsell.plus.model.WaterfallModel;
import ir.tapsell.plus.model.request.AdRequestParameters;
import ir.tapsell.plus.network.ResponseWithErrorHandling;

import okhttp3.Call;

class WaterfallResponseHandler extends ResponseWithErrorHandling {

    public final AdRequestParameters parameters;
    public final WaterfallCallback callback;

    public WaterfallResponseHandler(WaterfallManager waterfallManager, AdRequestParameters parameters, WaterfallCallback callback) {
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override
    public final void onErrorRequest(Call call, Object response) {
        // The error object is cast to DefaultErrorModel, so the base class must deliver that type
        // here.
        DefaultErrorModel errorModel = (DefaultErrorModel) response;
        AdLogger.logError("WaterfallManager", "onWaterfallFailed: " + errorModel.getName());
        callback.onWaterfallFailed(errorModel.getName());
    }

    @Override
    public final void onFailureRequest(Call call, Throwable t) {
        AdLogger.logError("WaterfallManager", "onWaterfallFailed: " + t.getMessage());
        // A transport failure reaches the callback with the throwable's message, which may be
        // null.
        callback.onWaterfallFailed(t.getMessage());
    }

    @Override
    public final void onResponseRequest(Call call, Object response) {
        WaterfallModel waterfallModelServer = (WaterfallModel) response;
        String zoneId = parameters.getZoneId();
        onWaterfallResponse(zoneId, waterfallModelServer);
    }

    private void onWaterfallResponse(String zoneId, WaterfallModel result) {
        AdLogger.log(3, AdLogger.getTag("WaterfallManager"), "onWaterfallResponse() Called.", null);

        Gson gson = new Gson();
        String waterfallToSaveInCache = gson.toJson(result);

        // Saved before the callback runs, so a callback that re-runs the waterfall finds this copy
        // in the cache.
        PreferencesManager.getInstance().putString(zoneId, waterfallToSaveInCache);

        callback.onWaterfallLoaded();
    }
}
