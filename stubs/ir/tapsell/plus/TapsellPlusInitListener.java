// Stand-in for the Tapsell Plus SDK's start-up listener.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworks;

public interface TapsellPlusInitListener {
    void onInitializeSuccess(AdNetworks adNetworks);

    void onInitializeFailed(AdNetworks adNetworks, AdNetworkError adNetworkError);
}
