package ir.tapsell.plus;

import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

/**
 * Turns EitaApiHelper's account replies into Results holding the reply: mode 0 the user's own TL_userFull,
 * modes 1 (join channel) and 2 (join by invite) the Updates.
 */
public final class UserRequestCallback implements RequestDelegate {
    public final ResultCallback callback;
    public final byte mode;

    public UserRequestCallback(EitaApiHelper helper, ResultCallback callback, byte mode) {
        this.callback = callback;
        this.mode = mode;
    }

    /** The reply goes to the callback as it came: ChannelRequestCallback's mode 0. */
    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        new ChannelRequestCallback(null, callback, (byte) 0).run(response, error);
    }
}
