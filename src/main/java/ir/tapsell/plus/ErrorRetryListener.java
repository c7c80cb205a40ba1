package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.fragments.GetCoinPage;

/**
 * A posted task. Kind 13 (v10.runOnMainThread) runs the Runnable it wraps; the kinds of the files
 * not built yet (16 GetCoinPageCallback, 24 NavigationDrawerListener) come with those files.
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
                // yb0: 700 ms after the collect animation, the order picture comes back
                GetCoinPage page = ((yb0) target).page;
                if (!page.isAdded()) return;
                GetCoinPage.getAnimIv(page).setVisibility(View.GONE);
                GetCoinPage.getImageIv(page).setVisibility(View.VISIBLE);
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
