// Stand-in for the Tapsell Plus SDK's task that hands an ad request's result to the app.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.AdRequestParameters;

public class RequestResultTask implements Runnable {
    public RequestResultTask(AdRequestParameters parameters, String message, byte kind) {
    }

    @Override
    public void run() {
    }
}
