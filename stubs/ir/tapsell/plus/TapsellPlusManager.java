// Stand-in for the Tapsell Plus SDK's holder of its ad network manager.
package ir.tapsell.plus;

public class TapsellPlusManager {
    private static final AdNetworkManager adNetworkManager = new AdNetworkManager();

    public static AdNetworkManager getAdNetworkManager() {
        return adNetworkManager;
    }
}
