// Stand-in for the Tapsell Plus SDK's listener of one network's ad show.
package ir.tapsell.plus;

public interface AdShowCallback {
    void onShown();

    void onError(AdNetworkError error);
}
