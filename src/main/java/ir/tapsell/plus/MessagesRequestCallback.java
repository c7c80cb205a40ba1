/*
 * Handles one page of a channel-history fetch: an error goes to EitaApiHelper.handleFailure, a
 * reply of another type becomes a fail Result with code 505, and otherwise the posts are appended
 * to lastList. The next page is asked for through helper.fetchChannelMessages with the same
 * lastList, offsetId and listener, so each page adds to one list and only the page that stops the
 * loop delivers.
 */
package ir.tapsell.plus;

import android.app.Activity;

import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.RequestDelegate;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

import java.util.ArrayList;

/**
 * One page of EitaApiHelper.fetchChannelMessages: adds the posts that came back to lastList, then asks for
 * the ids below the page until limit posts are held or id 1 is passed, and delivers them all.
 */
public final class MessagesRequestCallback implements RequestDelegate {
    public final EitaApiHelper helper;
    /**
     * Shared by every page of one fetch; each callback appends to it rather than starting a new
     * list.
     */
    public final ArrayList lastList;
    public final int limit;
    public final ArrayList idList;
    public final int offsetId;
    public final Activity activity;
    public final String channelId;
    public final String channelHash;
    public final MessagesListener listener;

    public MessagesRequestCallback(EitaApiHelper helper, ArrayList lastList, int limit, ArrayList idList, int offsetId, Activity activity, String channelId, String channelHash, MessagesListener listener) {
        this.helper = helper;
        this.lastList = lastList;
        this.limit = limit;
        this.idList = idList;
        this.offsetId = offsetId;
        this.activity = activity;
        this.channelId = channelId;
        this.channelHash = channelHash;
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            EitaApiHelper.handleFailure(error.code, error.text, listener);
            return;
        }
        if (!(response instanceof TLRPC.messages_Messages)) {
            EitaApiHelper.deliverResult(listener, new Result("fail", "server_connection", 505));
            return;
        }
        lastList.addAll(((TLRPC.messages_Messages) response).messages);
        // The last entry of idList is taken as the lowest id asked for; an empty idList gives 0,
        // which makes the check below deliver at once.
        int lowestId = idList.isEmpty() ? 0 : (Integer) idList.get(idList.size() - 1);
        // Example: limit 50, 30 posts held and lowest id 101 asks again from id 100; with lowest
        // id 1 the 30 are delivered. A whole page is added first, so the count delivered can
        // exceed limit.
        if (lastList.size() >= limit || lowestId <= 1) {
            TLRPC.messages_Messages collected = new TLRPC.messages_Messages();
            // Delivers a new list, so the Result does not share the list the pages wrote into.
            collected.messages = new ArrayList<>(lastList);
            EitaApiHelper.deliverResult(listener, new Result("ok", collected, 200));
        } else {
            helper.fetchChannelMessages(activity, channelId, channelHash, limit, lowestId - 1, lastList, offsetId, listener);
        }
    }
}
