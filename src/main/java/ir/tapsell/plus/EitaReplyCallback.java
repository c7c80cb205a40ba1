/*
 * Routes replies by a kind byte fixed at construction: onResult hands a result to CleanActivity,
 * run turns an Eitaa RPC reply into a Result for a ResultCallback, and onIabSetupFinished hands a
 * Myket setup result to FreeCoinActivity.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.activities.CleanActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

/**
 * Merged callbacks. Kind 4: CleanActivity's dialogs result. Kinds 14, 15 and 17: an Eitaa reply
 * turned into a Result for the callback, (EitaApiHelper, callback) for 14 and 17, (callback) for 15.
 */
public final class EitaReplyCallback implements ResultCallback, RequestDelegate, IabHelper.OnIabSetupFinishedListener {
    public final Object owner;
    public final Object callback;
    public final byte kind;

    public EitaReplyCallback(Object owner, byte kind) {
        this.owner = owner;
        this.callback = null;
        this.kind = kind;
    }

    public EitaReplyCallback(EitaApiHelper api, ResultCallback callback, byte kind) {
        this.owner = api;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResult(Result result) {
        // Any kind other than 4 ignores the result.
        switch (kind) {
            case 4:
                CleanActivity.callOnDialogsLoaded((CleanActivity) owner, result);
                return;
            default:
        }
    }

    /** Kind 19: FreeCoinActivity's Myket setup result. */
    @Override
    public void onIabSetupFinished(IabResult result) {
        // Casts owner whatever the kind, so only a listener built around a FreeCoinActivity fits
        // here.
        FreeCoinActivity.dispatchBillingSetupFinished((FreeCoinActivity) owner, result);
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // Kind 15 keeps its callback in owner; other kinds read the callback field.
        ResultCallback callback = (ResultCallback) (kind == 15 ? owner : this.callback);
        // An error wins over any response and goes to handleFailure.
        if (error != null) {
            EitaApiHelper.handleFailure(error.code, error.text, callback);
            return;
        }
        // A null response becomes fail, server_connection, 505; otherwise ok with code 200.
        EitaApiHelper.deliverResult(callback, response == null ? new Result("fail", "server_connection", 505) : new Result("ok", response, 200));
    }
}
