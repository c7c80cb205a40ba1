/*
 * Scope coroutine whose completion resumes the wrapped continuation at most once. The decision is
 * made on an int field, updated with Unsafe compare-and-swap at a field offset resolved when the
 * class loads.
 */
package ir.tapsell.plus;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SafeContinuation extends ScopeCoroutine {

    private volatile int _decision$volatile;
    public static final long decisionOffset;

    @Override
    public final void afterCompletion(Object value) {
        afterResume(value);
    }

    // Decision states: 0 = undecided, 1 = suspended, 2 = resumed.
    @Override
    public final void afterResume(Object value) {
        int decision;
        do {
            // Each pass reads the state again. If the swap from 0 fails because another thread
            // changed the state, the loop runs again with the new value.
            decision = UnsafeHolder.unsafe.getIntVolatile(this, decisionOffset);
            if (decision == 0) {
                // Undecided: the state is only marked resumed, and nothing is dispatched.
                if (UnsafeHolder.unsafe.compareAndSwapInt(this, decisionOffset, 0, 2))
                    return;
            } else if (decision == 1) {
                // Suspended: the result is recovered against uCont and dispatched to its
                // intercepted continuation.
                DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(uCont), CompletionStateKt.recoverResult(value, uCont), null);
                return;
            } else {
                // Any other state means a second resume, which is reported as an illegal state.
                ErrorReporter.throwIllegalState("Already resumed");
                return;
            }
        } while (true);
    }

    public SafeContinuation(CoroutineContext parent, Continuation delegate) {
        super(parent, delegate);
    }

    static {
        try {
            // The offset is resolved once. If the field lookup fails, the error is rethrown
            // unchecked and the class fails to initialise.
            decisionOffset = UnsafeHolder.unsafe.objectFieldOffset(SafeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Throws any Throwable without declaring it, because the generic exception type is erased at
     * runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
