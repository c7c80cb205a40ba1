package ir.tapsell.plus;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Play services messaging's check of a reply: a reply carrying "google.messenger" means the
 * request was not handled, and fails the task.
 */
public final class ResponseContinuation implements Continuation {
    public static final ResponseContinuation instance = new ResponseContinuation();

    @Override
    public Object then(Task task) {
        Bundle reply = (Bundle) task.getResult();
        if (reply != null && reply.containsKey("google.messenger")) {
            return Tasks.forException(new IOException("Service not available"));
        }
        return Tasks.forResult(reply);
    }
}
