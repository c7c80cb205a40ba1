// Stand-in for the Tapsell Plus SDK's task that hands an ad show's result to the app.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.show.ShowParameter;

public class ShowResultTask implements Runnable {
    public ShowResultTask(ShowParameter parameter, byte kind) {
    }

    @Override
    public void run() {
    }
}
