package ir.tapsell.plus;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder Play services answers a cloud messaging call on; the answer completes the source.
 */
public final class ResultBinder extends Binder {
    public final MessagingApi api;
    public final TaskCompletionSource completion;

    public ResultBinder(MessagingApi api, TaskCompletionSource completion) {
        this.api = api;
        this.completion = completion;
    }
}
