package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.Utilities;

/**
 * One class serves many callback interfaces. `kind` picks the branch in the methods that switch on
 * it, and `target` and `argument` carry the two captured values, whose types depend on that
 * branch.
 */
public final class TaggedCallback implements v21, RequestDelegate {
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * Takes target first and argument second; the other constructor takes them in the opposite
     * order.
     */
    public TaggedCallback(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onResult(Result result) {
        byte b = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                AccountJoinActivity.postResolveResult((AccountJoinActivity) obj2, result, (String) obj);
                return;
            default:
                LoginActivity.handleLoginResult((LoginActivity) obj2, (String) obj, result);
                return;
        }
    }

    @Override // ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate
    public final void run(TLObject tLObject, TLRPC.TL_error tL_error) {
        switch (this.kind) {
            case 16:
                v10 eitaApiHelper = (v10) this.target;
                v21 responseHandler = (v21) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        eitaApiHelper.handleSentCode(tLObject, responseHandler);
                        return;
                    } else {
                        eitaApiHelper.deliverResult(responseHandler, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper.handleFailure(tL_error.code, tL_error.text, responseHandler);
                return;
            case 17:
                v10 eitaApiHelper2 = (v10) this.target;
                TaggedCallback callback = (TaggedCallback) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // A sign-up-required reply is reported as "ok" with "SingUp" and code 502
                        // rather than an authorization, so callers must check the code before
                        // reading the payload.
                        if (tLObject instanceof TLRPC.TL_auth_authorizationSignUpRequired) {
                            eitaApiHelper2.deliverResult(callback, new Result("ok", "SingUp", 502));
                            return;
                        } else {
                            // Any other successful reply is cast to an authorization; a different
                            // type throws ClassCastException.
                            eitaApiHelper2.deliverResult(callback, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                            return;
                        }
                    } else {
                        eitaApiHelper2.deliverResult(callback, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper2.handleFailure(tL_error.code, tL_error.text, callback);
                return;
            case 18:
                v10 eitaApiHelper3 = (v10) this.target;
                v21 responseHandler2 = (v21) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // This cast also assumes every successful reply is an authorization.
                        eitaApiHelper3.deliverResult(responseHandler2, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                        return;
                    } else {
                        eitaApiHelper3.deliverResult(responseHandler2, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper3.handleFailure(tL_error.code, tL_error.text, responseHandler2);
                return;
            case 19:
                v10 eitaApiHelper4 = (v10) this.target;
                v21 responseHandler3 = (v21) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        eitaApiHelper4.handleSentCode(tLObject, responseHandler3);
                        return;
                    } else {
                        eitaApiHelper4.deliverResult(responseHandler3, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper4.handleFailure(tL_error.code, tL_error.text, responseHandler3);
                return;
            case 20:
                v10 eitaApiHelper5 = (v10) this.target;
                v21 responseHandler4 = (v21) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        TLRPC.account_Password account_password = (TLRPC.TL_account_password_layer84) tLObject;
                        JsonBuilder jsonBuilder = new JsonBuilder();
                        // The salt is sent as hex text, and has_recovery as 1 or 0.
                        jsonBuilder.putString("current_salt", Utilities.bytesToHex(account_password.current_salt));
                        jsonBuilder.putString("hint", account_password.hint);
                        jsonBuilder.putString("email_unconfirmed_pattern", account_password.email_unconfirmed_pattern);
                        jsonBuilder.putNumber("has_recovery", account_password.has_recovery ? 1 : 0);
                        // The fields are serialized to JSON text with Gson before delivery.
                        eitaApiHelper5.deliverResult(responseHandler4, new Result("ok", new Gson().toJson(jsonBuilder), 200));
                        return;
                    }
                    eitaApiHelper5.deliverResult(responseHandler4, new Result("fail", "server_connection", 505));
                    return;
                }
                eitaApiHelper5.handleFailure(tL_error.code, tL_error.text, responseHandler4);
                return;
            default:
                v10 eitaApiHelper6 = (v10) this.target;
                v21 responseHandler5 = (v21) this.argument;
                if (tL_error == null) {
                    if (tLObject != null) {
                        // Here a reply that is not an authorization is checked and reported as
                        // "fail" with code 503 instead of being cast.
                        if (tLObject instanceof TLRPC.TL_auth_authorization) {
                            eitaApiHelper6.deliverResult(responseHandler5, new Result("ok", (TLRPC.TL_auth_authorization) tLObject, 200));
                            return;
                        } else {
                            eitaApiHelper6.deliverResult(responseHandler5, new Result("fail", "\u062e\u0637\u0627\u06cc\u06cc \u0627\u0632 \u0633\u0645\u062a \u0627\u06cc\u062a\u0627 \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0646\u0645\u0627\u06cc\u06cc\u062f", 503));
                            return;
                        }
                    } else {
                        eitaApiHelper6.deliverResult(responseHandler5, new Result("fail", "server_connection", 505));
                        return;
                    }
                }
                eitaApiHelper6.handleFailure(tL_error.code, tL_error.text, responseHandler5);
                return;
        }
    }

    /**
     * Argument-first order; fills the same fields as the other constructor.
     */
    public TaggedCallback(String str, Object obj, byte b) {
        this.kind = b;
        this.argument = str;
        this.target = obj;
    }
}
