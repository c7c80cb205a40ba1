/*
 * Connects a task to one listener, with the listener kind fixed by the constructor as a mode. The
 * modes are 0 for a TaskCallback, 1 for an OnCompleteListener, 2 for a FailureListener, 3 for an
 * OnCanceledListener and 4 for a Continuation together with a result Task. onComplete checks the
 * task state required by the mode and posts a runnable with a mode-specific code to the executor,
 * so listener code runs there rather than on the completing thread. onSuccess, onFailure and
 * onCanceled instead cast delegate to Task, which only the mode-4 constructor stores.
 */
package ir.tapsell.plus;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class TaskCompletionDispatcher implements OnSuccessListener, OnCanceledListener, FailureListener, TaskCallback {
    public final Object delegate;
    public final Executor executor;
    /**
     * Used as a monitor in modes 0 to 3; the mode-4 constructor stores the Continuation in this
     * field instead.
     */
    public final Object lock;
    public final byte mode;

    public TaskCompletionDispatcher(Executor executor, FailureListener failureListener) {
        this.mode = (byte) 2;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = failureListener;
    }

    private final void dispatchCanceled(Task task) {
        // Code 15 is posted only when the task has a result; otherwise nothing is dispatched.
        if (task.hasResult()) {
            synchronized (this.lock) {
            }
            this.executor.execute(new TaskEventRunnable(this, task, (byte) 15));
        }
    }

    private final void dispatchCompletion(Task task) {
        synchronized (this.lock) {
        }
        // Completion listeners are posted with code 12 whatever the task's outcome.
        this.executor.execute(new TaskEventRunnable(this, task, (byte) 12));
    }

    private final void dispatchFailure(Task task) {
        // Code 13 is posted only when the task has neither a result nor the canceled flag.
        if (!task.hasResult() && !task.canceled) {
            synchronized (this.lock) {
            }
            this.executor.execute(new TaskEventRunnable(this, task, (byte) 13));
        }
    }

    @Override // ir.tapsell.plus.CancellationCallback
    public void onCanceled() {
        ((Task) this.delegate).cancel();
    }

    @Override // ir.tapsell.plus.TaskCallback
    public void onComplete(Task task) {
        switch (this.mode) {
            // Mode 0 posts only when task.canceled is set; otherwise completion is ignored.
            case 0:
                if (task.canceled) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new CallbackRunnable(this, (byte) 13));
                }
                return;
            case 1:
                dispatchCompletion(task);
                return;
            case 2:
                dispatchFailure(task);
                return;
            case 3:
                dispatchCanceled(task);
                return;
            default:
                // Mode 4 posts code 17 on every completion and leaves the outcome check to the
                // runnable.
                TaskEventRunnable runnable = new TaskEventRunnable(this, task, (byte) 17);
                this.executor.execute(runnable);
                return;
        }
    }

    @Override // ir.tapsell.plus.FailureListener
    public void onFailure(Exception exc) {
        ((Task) this.delegate).setException(exc);
    }

    @Override // ir.tapsell.plus.SuccessCallback
    public void onSuccess(Object obj) {
        ((Task) this.delegate).setResult(obj);
    }

    public TaskCompletionDispatcher(Executor executor, OnCompleteListener completionCallback) {
        this.mode = (byte) 1;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = completionCallback;
    }

    public TaskCompletionDispatcher(Executor executor, TaskCallback taskCallback) {
        this.mode = (byte) 0;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = taskCallback;
    }

    public TaskCompletionDispatcher(Executor executor, OnCanceledListener cancellationCallback) {
        this.mode = (byte) 3;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = cancellationCallback;
    }

    public TaskCompletionDispatcher(Executor executor, Continuation function2, Task task) {
        this.mode = (byte) 4;
        this.executor = executor;
        this.lock = function2;
        this.delegate = task;
    }
}
