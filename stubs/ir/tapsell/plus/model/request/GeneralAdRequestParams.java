// Stand-in for the Tapsell Plus SDK's parameters of one ad network's request.
package ir.tapsell.plus.model.request;

import android.app.Activity;

import java.util.Map;

public abstract class GeneralAdRequestParams {
    public abstract Activity getActivity();

    public abstract String getAdNetworkZoneId();

    public abstract Map<String, Object> getExtraParams();
}
