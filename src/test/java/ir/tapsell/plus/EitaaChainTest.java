/*
 * Exercises EitaApiHelper and its ConnectionsManager against an EitaaServer on its default port,
 * started with one registered phone before each test and stopped after it. The main test walks one
 * session in order: it requests a code, fails and then succeeds at sign-in, and builds an
 * authorized helper from the authorization. It then resolves, inspects, joins and reads a public
 * channel, fetches its photo, and joins a private group through its invite. Replies arrive on
 * transport threads, so every request goes through call, which collects the Result in an
 * AtomicReference and runs the main looper until it appears. Results are checked by their code,
 * status or message type.
 */
package ir.tapsell.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;

/** EitaApiHelper and the ConnectionsManager stand-in against the Eitaa server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EitaaChainTest {
    /**
     * Registered in startServer, and used for both the code request and the sign-in.
     */
    private static final String PHONE = "+989121234567";
    private final EitaaServer server = new EitaaServer();

    @Before
    public void startServer() throws Exception {
        server.start(EitaaServer.DEFAULT_PORT);
        server.addUser(PHONE, "Ali", null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInThenJoinChannelAndReadViews() throws Exception {
        // Sign-in replies are read the way TaggedCallback reads them (kinds 16 and 17).
        EitaApiHelper login = new EitaApiHelper("", "", "", "imei-1");
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = PHONE;
        Result sent = call(cb -> login.getConnectionsManager(null).sendRequest(sendCode,
                (response, error) -> { if (error == null) EitaApiHelper.handleSentCode(response, cb); else EitaApiHelper.handleFailure(error.code, error.text, cb); }));
        // handleSentCode delivers JSON text as the message, and phone_code_hash is read out of it.
        String hash = JsonParser.parseString((String) sent.getMessage()).getAsJsonObject().get("phone_code_hash").getAsString();

        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = PHONE;
        signIn.phone_code_hash = hash;
        // A wrong code comes back through handleFailure as 510. The real code, read from
        // server.lastCode, then gives 200 with the authorization as the message.
        signIn.phone_code = "00000";
        assertEquals(510, signInResult(login, signIn).getCode());
        signIn.phone_code = server.lastCode(PHONE);
        Result signedIn = signInResult(login, signIn);
        assertEquals(200, signedIn.getCode());
        TLRPC.TL_auth_authorization auth = (TLRPC.TL_auth_authorization) signedIn.getMessage();

        EitaApiHelper api = new EitaApiHelper(String.valueOf(auth.user.id), auth.token, String.valueOf(auth.user.access_hash), "imei-1");
        // Seeds a public channel whose posts 1, 2 and 3 carry 5, 7 and 9 views. Its id and access
        // hash are passed as strings because the helper's methods take them that way.
        TLRPC.TL_channel seeded = server.addChannel("news", "News", true, 5, 7, 9);
        String id = String.valueOf(seeded.id);
        String accessHash = String.valueOf(seeded.access_hash);

        TLRPC.TL_channel found = (TLRPC.TL_channel) call(cb -> api.resolveChannelLink(null, "https://eitaa.com/news", cb)).getMessage();
        assertEquals(seeded.id, found.id);
        // left is true before the join and false after it, which shows the join took effect on the
        // server.
        assertTrue(left(call(cb -> api.fetchFullChannel(null, id, accessHash, cb))));
        assertEquals("ok", call(cb -> api.joinChannel(null, id, accessHash, cb)).getStatus());
        assertFalse(left(call(cb -> api.fetchFullChannel(null, id, accessHash, cb))));

        TLRPC.TL_messages_messageViews views = (TLRPC.TL_messages_messageViews) call(cb ->
                api.fetchMessageViews(null, id, accessHash, new ArrayList<>(Arrays.asList(1, 3, 4)), cb)).getMessage();
        // Views for ids 1, 3 and 4 come back in that order: 5 and 9 from the seeded posts, and 0
        // for 4, which is beyond the three seeded.
        assertEquals(5, views.views.get(0).views);
        assertEquals(9, views.views.get(1).views);
        assertEquals(0, views.views.get(2).views);

        // Asking for 2 posts returns the newest first: id 3, then id 2 with its 7 views.
        TLRPC.messages_Messages posts = (TLRPC.messages_Messages) call(cb -> api.getPeerDialogs(null, id, accessHash, 2, cb)).getMessage();
        assertEquals(3, posts.messages.get(0).id);
        assertEquals(7, posts.messages.get(1).views);

        AtomicReference<Object> photo = new AtomicReference<>();
        // The listener stores either the Bitmap or the error text. The assertion message prints
        // that value, so a failure shows why.
        api.fetchPhotoPeer(null, ImageLocation.getForUserOrChat(found, 1), new ImageResultListener() {
            @Override public void onSuccessImageReceived(Bitmap bitmap) { photo.set(bitmap); }
            @Override public void onFailImageReceived(String error) { photo.set(error); }
        });
        idleUntil(() -> photo.get() != null);
        assertTrue(String.valueOf(photo.get()), photo.get() instanceof Bitmap);

        // A private group: an invite until joined, the group itself after.
        TLRPC.TL_channel group = server.addChannel(null, "Group", false);
        // Resolving the invite link gives a chat invite until importChatInvite succeeds, and the
        // channel itself afterwards.
        String link = "https://eitaa.com/joinchat/" + server.inviteHash(group.id);
        assertTrue(call(cb -> api.resolveChannelLink(null, link, cb)).getMessage() instanceof TLRPC.TL_chatInvite_layer84);
        assertEquals("ok", call(cb -> api.importChatInvite(null, server.inviteHash(group.id), cb)).getStatus());
        assertTrue(call(cb -> api.resolveChannelLink(null, link, cb)).getMessage() instanceof TLRPC.TL_channel);
    }

    @Test
    public void serverDownIs505() throws Exception {
        server.stop();
        // With the server stopped, the helper reports code 505 instead of hanging.
        assertEquals(505, call(cb -> new EitaApiHelper("1", "token", "0", "imei-1").fetchFullChannel(null, "1", "2", cb)).getCode());
    }

    /**
     * Wraps a successful reply as an ok Result with code 200 and the raw response. Errors go
     * through handleFailure, which turns the wrong code above into 510.
     */
    private Result signInResult(EitaApiHelper login, TLRPC.TL_auth_signIn signIn) throws InterruptedException {
        return call(cb -> login.getConnectionsManager(null).sendRequest(signIn,
                (response, error) -> { if (error == null) EitaApiHelper.deliverResult(cb, new Result("ok", response, 200)); else EitaApiHelper.handleFailure(error.code, error.text, cb); }));
    }

    /**
     * Round-trips the message through Gson into JSON to read its "left" field without casting to a
     * specific class.
     */
    private static boolean left(Result result) throws Exception {
        return new JSONObject(new Gson().toJson(result.getMessage())).getBoolean("left");
    }

    /** Sends a request and runs the main looper until its Result comes (replies come from transport threads). */
    private static Result call(Consumer<ResultCallback> request) throws InterruptedException {
        AtomicReference<Result> result = new AtomicReference<>();
        // The callback is result::set. If no Result arrives, idleUntil fails with "timed out".
        request.accept(result::set);
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    /**
     * Works like StartTest.await: up to 500 rounds of idling the main looper and sleeping 10 ms,
     * then a final check.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
