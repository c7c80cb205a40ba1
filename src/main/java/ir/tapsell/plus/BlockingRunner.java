package ir.tapsell.plus;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/**
 * Runs a coroutine block on the calling thread and waits for its result (runBlocking).
 */
public final class BlockingRunner {
    private BlockingRunner() {
    }

    public static Object run(Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
