package ir.tapsell.plus;

import android.app.Activity;

/**
 * One order that auto-collect (AdvanceService) is doing with one account: the account's Eitaa client, the
 * screen, and the callback that takes Eitaa's answer to the join or view. TransportTaskRunner
 * modes 0 (the channel checked before joining) and 1 (the views of the posts, ten a request)
 * work on it; tag keeps the last successful answer of mode 1.
 */
public abstract class OrderProcessor {
    public final EitaApiHelper client;
    public final Activity activity;
    public final ResultCallback callback;
    public Object tag;

    protected OrderProcessor(EitaApiHelper client, Activity activity, ResultCallback callback) {
        this.client = client;
        this.activity = activity;
        this.callback = callback;
    }

    /** Reports the order to the backend as not done, with the reason. */
    public abstract void submitError(String getCoin, String error);

    /** Reports the order to the backend as not done; the next order comes after delay ms. */
    public abstract void submitResult(long delay, String getCoin, String error);

    /** Goes on with the next order after delay ms. */
    public abstract void releaseAndReschedule(long delay);
}
