// Stand-in for the Tapsell Plus ad SDK's entry point (ir.tapsell.plus.TapsellPlus): no ad network, a plain local start;
// a rewarded video "loads" for any zone and "plays" to its end at once (opened, rewarded, closed),
// unless a test's own call to setNextVideo says otherwise.
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdNetworks;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class TapsellPlus {
    /** Starts the SDK with the app's key; a missing key fails as the SDK does. */
    public static void initialize(Context context, String key, TapsellPlusInitListener listener) {
        if (key == null || key.isEmpty()) {
            listener.onInitializeFailed(AdNetworks.TAPSELL, new AdNetworkError(null, AdNetworkEnum.TAPSELL, "empty app key"));
            return;
        }
        listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }

    /** Consent only matters to the ad networks, which the stand-in has none of. */
    public static void setGDPRConsent(Context context, boolean consent) {
    }

    /** What the next rewarded video does instead of playing to its end: set only by a test's own call. */
    public enum NextVideo { UNAVAILABLE, FAILS_TO_PLAY, CLOSED_EARLY }

    private static NextVideo nextVideo;

    public static void setNextVideo(NextVideo next) {
        nextVideo = next;
    }

    /** Rewarded ads requested and not yet shown, by response id. */
    private static final Set<String> loaded = new HashSet<>();

    /** Loads a rewarded video of the zone; a missing zone id fails as the SDK does. */
    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        if (zoneId == null || zoneId.isEmpty()) {
            callback.error("zone id is empty");
            return;
        }
        if (nextVideo == NextVideo.UNAVAILABLE) {
            nextVideo = null;
            callback.error("no ad available");
            return;
        }
        String responseId = UUID.randomUUID().toString();
        synchronized (loaded) {
            loaded.add(responseId);
        }
        callback.response(new TapsellPlusAdModel(responseId));
    }

    /** Plays a loaded ad once, watched to the end; an unknown or used response id is an error. */
    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        boolean ready;
        synchronized (loaded) {
            ready = loaded.remove(responseId);
        }
        NextVideo next = nextVideo;
        nextVideo = null;
        if (!ready || next == NextVideo.FAILS_TO_PLAY) {
            listener.onError(new TapsellPlusErrorModel());
            return;
        }
        TapsellPlusAdModel model = new TapsellPlusAdModel(responseId);
        listener.onOpened(model);
        if (next != NextVideo.CLOSED_EARLY) listener.onRewarded(model);
        listener.onClosed(model);
    }
}
