// Stand-in for the Tapsell Plus SDK's parameters of a standard banner's show: the zone and the
// container the banner goes in.
package ir.tapsell.plus.model.show;

import android.view.ViewGroup;

public abstract class AdNetworkStandardShowParams extends AdNetworkShowParams {
    public abstract ViewGroup getAdContainer();
}
