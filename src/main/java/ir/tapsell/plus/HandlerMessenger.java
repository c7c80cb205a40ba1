package ir.tapsell.plus;

import android.os.Handler;

public final class HandlerMessenger implements BackgroundStateListener {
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
