package ir.tapsell.plus;

public final class SafeContinuation extends BaseContinuation {

    private volatile int _decision$volatile;
    public static final long decisionOffset;

    @Override
    public final void resumeWith(Object value) {
        resume(value);
    }

    // Decision states: 0 = undecided, 1 = suspended, 2 = resumed.
    @Override
    public final void resume(Object value) {
        int decision;
        // Loops because another thread can change the decision between the read and the
        // compare-and-swap.
        do {
            decision = UnsafeHolder.unsafe.getIntVolatile(this, decisionOffset);
            if (decision == 0) {
                if (UnsafeHolder.unsafe.compareAndSwapInt(this, decisionOffset, 0, 2))
                    return;
            } else if (decision == 1) {
                DispatchUtils.resumeCancellable(Analytics.intercept(delegate), ResultUtils.toResult(value));
                return;
            } else {
                // Any other state means resume was already called once.
                ErrorReporter.throwIllegalState("Already resumed");
                return;
            }
        } while (true);
    }

    public SafeContinuation(ContinuationParent parent, Resumable delegate) {
        super(parent, delegate);
    }

    static {
        try {
            // The field offset is looked up once so that the Unsafe calls can address the volatile
            // decision field directly.
            decisionOffset = UnsafeHolder.unsafe.objectFieldOffset(SafeContinuation.class.getDeclaredField("_decision$volatile"));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
