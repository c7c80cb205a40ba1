// Stand-in for the Tapsell Plus SDK's start-up notice posted to the main thread: kind 6 tells the
// listener that start-up succeeded.
package ir.tapsell.plus;

import ir.tapsell.plus.model.AdNetworks;

public class InitNotifier implements Runnable {
    public final TapsellPlusInitListener listener;
    public final byte kind;

    public InitNotifier(TapsellPlusInitListener listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) listener.onInitializeSuccess(AdNetworks.TAPSELL);
    }
}
