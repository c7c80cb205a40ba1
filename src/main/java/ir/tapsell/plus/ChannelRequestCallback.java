package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

/**
 * Turns EitaApiHelper's channel replies into Results. Mode 0 (message views) and any other reply: the reply
 * itself. Mode 1 (full channel): the channel, which carries "left". Mode 2 (invite check): the
 * invite, or the chat itself when the user is already in it. Mode 3 (username): the channel.
 */
public final class ChannelRequestCallback implements RequestDelegate {
    public final ResultCallback callback;
    public final byte mode;

    public ChannelRequestCallback(EitaApiHelper helper, ResultCallback callback, byte mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            EitaApiHelper.handleFailure(error.code, error.text, callback);
            return;
        }
        Object message = response;
        if (mode == 1 && response instanceof TLRPC.messages_ChatFull && !((TLRPC.messages_ChatFull) response).chats.isEmpty()) {
            message = ((TLRPC.messages_ChatFull) response).chats.get(0);
        } else if (mode == 2 && response instanceof TLRPC.TL_chatInviteAlready) {
            message = ((TLRPC.TL_chatInviteAlready) response).chat;
        } else if (mode == 3 && response instanceof TLRPC.contacts_ResolvedPeer && !((TLRPC.contacts_ResolvedPeer) response).chats.isEmpty()) {
            message = ((TLRPC.contacts_ResolvedPeer) response).chats.get(0);
        }
        EitaApiHelper.deliverResult(callback, message == null ? new Result("fail", "server_connection", 505) : new Result("ok", message, 200));
    }
}
