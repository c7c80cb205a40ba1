// Stand-in for the Tapsell Plus SDK's parameters of one ad network's show.
package ir.tapsell.plus.model.show;

import android.app.Activity;

public abstract class AdNetworkShowParams {
    public abstract Activity getActivity();

    public abstract String getAdNetworkZoneId();

    public abstract Object getAdResponse();
}
