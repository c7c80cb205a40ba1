package ir.tapsell.plus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * Kind 19: counts the latch down when the task completes, however it completes.
 */
public final class TokenCache implements OnCompleteListener {
    public final Object target;
    public final byte kind;

    public TokenCache(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) target).countDown();
    }
}
