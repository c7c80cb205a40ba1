// Stand-in for the Tapsell Plus SDK's registry of ad networks. The stand-in has none.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworkEnum;

public class AdNetworkManager {
    public AdNetworkImp getAdNetwork(AdNetworkEnum adNetwork) {
        return null;
    }
}
