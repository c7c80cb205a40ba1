package ir.tapsell.plus;

import android.view.View;

import com.google.android.material.motion.MaterialBackOrchestrator;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/**
 * A posted task. Kind 13 (EitaApiHelper.runOnMainThread) runs the Runnable it wraps, 16 (GetCoinPageCallback)
 * brings the order picture back, 24 (NavigationDrawerListener) starts the open drawer's back
 * callbacks.
 */
public final class ErrorRetryListener implements Runnable {
    public final Object target;
    public final byte kind;

    public ErrorRetryListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                // GetCoinPageCallback: 700 ms after the collect animation, the order picture comes back
                GetCoinPage page = ((GetCoinPageCallback) target).page;
                if (!page.isAdded()) return;
                GetCoinPage.getAnimIv(page).setVisibility(View.GONE);
                GetCoinPage.getImageIv(page).setVisibility(View.VISIBLE);
                return;
            case 24:
                ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
