package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Result;

/** Hands a Result to its callback; v10.deliverResult runs it on the main thread (kind 18). */
public final class ResultRunnable implements Runnable {
    public final v21 callback;
    public final Result result;
    public final byte kind;

    public ResultRunnable(v21 callback, Result result, byte kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
