// Stand-in for the Tapsell Plus SDK's task that tells the app its ad request is ready.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

public class RequestReadyTask implements Runnable {
    public RequestReadyTask(WaterfallManager waterfallManager, AdRequestParameters parameters) {
    }

    @Override
    public void run() {
    }
}
