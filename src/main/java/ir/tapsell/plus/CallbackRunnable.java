package ir.tapsell.plus;

import com.google.android.gms.tasks.OnCanceledListener;

/**
 * Tells the listener a TaskCompletionDispatcher holds that its task was cancelled, on the
 * dispatcher's executor (package-private in play-services-tasks).
 */
public final class CallbackRunnable implements Runnable {
    public final TaskCompletionDispatcher dispatcher;
    public final byte kind;

    public CallbackRunnable(TaskCompletionDispatcher dispatcher, byte kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((OnCanceledListener) dispatcher.delegate).onCanceled();
    }
}
