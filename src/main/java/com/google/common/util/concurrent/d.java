package com.google.common.util.concurrent;

import java.util.concurrent.Callable;

// Runs either an adapter task or a wrapped callable, chosen by kind.
public final class d implements Runnable {
    public final byte a;
    public final Object b;

    public d(Object target, byte kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.a;
        Object target = this.b;
        // Kind 0 treats the target as a ListenableFutureAdapter; any other kind casts it to
        // Callable, so a mismatched pair fails with ClassCastException.
        switch (kind) {
            case 0:
                JdkFutureAdapters.ListenableFutureAdapter.b((JdkFutureAdapters.ListenableFutureAdapter) target);
                return;
            default:
                WrappingExecutorService.b((Callable) target);
                return;
        }
    }
}
