// Stand-in for the Tapsell Plus SDK's callback of a background waterfall fetch, whose list only
// lands in the cache.
package ir.tapsell.plus;

public class BackgroundWaterfallCallback extends WaterfallCallback {
    @Override
    public void onWaterfallLoaded() {
    }

    @Override
    public void onWaterfallFailed(String error) {
    }
}
