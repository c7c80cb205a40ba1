// Stand-in for the Tapsell Plus SDK's base of one ad network: its adapters and loaded ads by local zone.
package ir.tapsell.plus;

import android.app.Activity;

import java.util.HashMap;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.ShowParameter;

public abstract class AdNetworkImp {
    public String networkName;
    public AdNetworkEnum adNetwork;
    public final HashMap<String, ZoneAdHandler> adHandlers = new HashMap<>();
    public final HashMap<String, Object> adResponses = new HashMap<>();

    public abstract boolean isInitialized();

    public ZoneAdHandler getZoneAdHandler(String zoneLocalId) {
        return adHandlers.get(zoneLocalId);
    }

    public abstract void createZoneAdHandler(AdTypeEnum adType, String zoneLocalId);

    public abstract void showAd(Activity activity, ShowParameter parameter, String zoneId, AdTypeEnum adType, ShowListener listener);

    /** Listener of one adapter's request for a local zone. */
    public static class RequestCallback {
        public RequestCallback(AdNetworkImp adNetworkImp, String zoneLocalId, GeneralAdRequestParams generalAdRequestParams) {
        }
    }
}
