// Stand-in for the Tapsell Plus SDK's task that answers for an ad network that cannot request or show.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;

public class AdNetworkTask implements Runnable {
    public AdNetworkTask(AdNetworkManager adNetworkManager, AdNetworkEnum adNetwork, String zoneId, ShowListener listener, byte kind) {
    }

    public AdNetworkTask(AdNetworkImp adNetworkImp, RequestListener listener, ZoneModel zoneModel, byte kind) {
    }

    @Override
    public void run() {
    }
}
