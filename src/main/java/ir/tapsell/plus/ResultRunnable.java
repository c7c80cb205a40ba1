package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Result;

/** Hands a Result to its callback; EitaApiHelper.deliverResult runs it on the main thread (kind 18). */
public final class ResultRunnable implements Runnable {
    public final ResultCallback callback;
    public final Result result;
    public final byte kind;

    public ResultRunnable(ResultCallback callback, Result result, byte kind) {
        this.callback = callback;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.onResult(result);
    }
}
