// Stand-in for the Tapsell Plus SDK's task that answers an ad request no adapter can take.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public class AdNetworkCallbackTask implements Runnable {
    public AdNetworkCallbackTask(RequestListener listener, ZoneModel zoneModel, byte kind) {
    }

    public AdNetworkCallbackTask(AdNetworkImp adNetworkImp, GeneralAdRequestParams generalAdRequestParams, byte kind) {
    }

    @Override
    public void run() {
    }
}
