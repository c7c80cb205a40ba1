package ir.tapsell.plus;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/**
 * Waits for a task's result (kotlinx's Task.await, here blocking the calling thread).
 */
public final class TaskAwait {
    private TaskAwait() {
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }
}
