/*
 * Relays each background state change to the ApiManager's handler as a message with what 1 and the
 * boxed flag, so the change is handled later on that handler's thread.
 */
package ir.tapsell.plus;

import android.os.Handler;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class HandlerMessenger implements BackgroundDetector.BackgroundStateChangeListener {
    public final ApiManager manager;

    public HandlerMessenger(ApiManager apiManager) {
        this.manager = apiManager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
