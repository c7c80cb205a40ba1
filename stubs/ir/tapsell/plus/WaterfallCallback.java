// Stand-in for the Tapsell Plus SDK's callback of a waterfall fetch.
package ir.tapsell.plus;

public abstract class WaterfallCallback {
    public abstract void onWaterfallLoaded();

    public abstract void onWaterfallFailed(String error);
}
