package ir.tapsell.plus;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Delivers a completed task to the listener a TaskCompletionDispatcher holds, on its executor
 * (package-private in play-services-tasks): kind 12 to a completion listener, 13 its exception to a
 * failure listener, 15 its result to a success listener, any other kind through the dispatcher's
 * continuation into its own task.
 */
public final class TaskEventRunnable implements Runnable {
    public final TaskCompletionDispatcher dispatcher;
    public final Task task;
    public final byte kind;

    public TaskEventRunnable(TaskCompletionDispatcher dispatcher, Task task, byte kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((OnCompleteListener) dispatcher.delegate).onComplete(task);
                return;
            case 13:
                ((FailureListener) dispatcher.delegate).onFailure(task.getException());
                return;
            case 15:
                ((OnSuccessListener) dispatcher.delegate).onSuccess(task.getResult());
                return;
            default:
                try {
                    dispatcher.onSuccess(((Continuation) dispatcher.lock).then(task));
                } catch (Exception e) {
                    dispatcher.onFailure(e);
                }
        }
    }
}
