package ir.tapsell.plus;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Kind 11: the app set ID lookup that SettingsCache retries on the request's executor. No app set ID
 * service answers on this device, so the lookup fails its task.
 */
public final class TaskRunnable implements Runnable {
    public final Object request;
    public final TaskCompletionSource source;
    public final byte kind;
    public final boolean flag;

    public TaskRunnable(Object request, TaskCompletionSource source, byte kind, boolean flag) {
        this.request = request;
        this.source = source;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        source.trySetException(new UnsupportedOperationException("app set ID"));
    }
}
