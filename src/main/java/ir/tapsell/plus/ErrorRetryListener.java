package ir.tapsell.plus;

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
        ((Runnable) target).run();
    }
}
