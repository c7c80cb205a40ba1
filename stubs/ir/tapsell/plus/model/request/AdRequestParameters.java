// Stand-in for the Tapsell Plus SDK's parameters of one ad request.
package ir.tapsell.plus.model.request;

import android.app.Activity;

import java.util.Map;

import ir.tapsell.plus.RequestListener;
import ir.tapsell.plus.model.AdTypeEnum;

public abstract class AdRequestParameters {
    public abstract String getZoneId();

    public abstract String getZoneLocalId();

    public abstract AdTypeEnum getAdType();

    public abstract GeneralAdRequestParams createGeneralAdRequestParams(Activity activity, String adNetworkZoneId,
            AdTypeEnum adType, RequestListener listener, Map<String, Object> extraParams);
}
