// Stand-in for the Tapsell Plus SDK's task that shows a loaded Mintegral rewarded video.
// The stand-in has no ad network, so the task has nothing to do.
package ir.tapsell.plus;

public class SimpleRunnable implements Runnable {
    public SimpleRunnable(MintegralRewardedVideo adapter, byte kind) {
    }

    @Override
    public void run() {
    }
}
