// Stand-in for the Tapsell Plus SDK's task that loads a Mintegral rewarded video off the caller.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

import ir.tapsell.plus.model.request.GeneralAdRequestParams;

public class DispatchRunnable implements Runnable {
    public DispatchRunnable(MintegralRewardedVideo adapter, GeneralAdRequestParams generalAdRequestParams, byte kind) {
    }

    @Override
    public void run() {
    }
}
