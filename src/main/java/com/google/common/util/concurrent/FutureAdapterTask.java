package com.google.common.util.concurrent;

import com.google.common.base.Throwables;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

// Runs either an adapter task or a wrapped callable, chosen by kind.
public final class FutureAdapterTask implements Runnable {
    public final byte kind;
    public final Object target;

    public FutureAdapterTask(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 treats the target as a ListenableFutureAdapter; any other kind casts it to
        // Callable, so a mismatched pair fails with ClassCastException.
        switch (kind) {
            case 0:
                // The adapter's listener task: wait for the future it wraps, whatever the outcome,
                // then run the listeners added to it. The adapter keeps them in a private
                // ExecutionList, reached by its field name.
                try {
                    Uninterruptibles.getUninterruptibly((Future) target);
                } catch (Throwable e) {
                    // The outcome is the listeners' to read.
                }
                try {
                    Field executionList = target.getClass().getDeclaredField("executionList");
                    executionList.setAccessible(true);
                    ((ExecutionList) executionList.get(target)).execute();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            default:
                // A wrapped task: run the callable; an interruption is kept on the thread and
                // any checked failure is rethrown unchecked.
                try {
                    ((Callable) target).call();
                } catch (Exception e) {
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    Throwables.throwIfUnchecked(e);
                    throw new RuntimeException(e);
                }
                return;
        }
    }
}
