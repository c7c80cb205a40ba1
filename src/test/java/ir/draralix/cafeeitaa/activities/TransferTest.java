/*
 * Checks coin transfers, group transfers, the payment and transfer history lists, and the chat
 * cleaner under Robolectric. Before each test a BackendServer on port 8580 holds two users, a with
 * 500 coins and b with 100. Its settings (minimum 10, maximum 1000, 10 percent tax) are copied
 * into AppData. The app-side balance is set separately by signIn, so a test can make it disagree
 * with the backend. Screens are driven by filling fields and clicking, and results are read back
 * from pop-ups, toasts and lists through popUp, toast and transfers, all of which wait with
 * StartTest.await. The cleaner test runs an EitaaServer instead and talks to it through its own
 * rpc.
 */
package ir.draralix.cafeeitaa.activities;

import static ir.draralix.cafeeitaa.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import backend.TransferEndpoints;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.TransferAdapter;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.EitaApiHelper;

/** Coin transfers, group transfers and the history lists against the backend stand-in; the chat cleaner against the Eitaa one. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * Reassigned when a test restarts the server, so stop() tears down the instance the field
     * holds last.
     */
    private BackendServer backend;
    /**
     * These are the same User objects the server keeps in usersByToken, so their coin fields show
     * the backend's balances as requests change them.
     */
    private BackendServer.User a, b;

    @Before
    public void start() throws Exception {
        backend = new BackendServer().start(8580);
        a = backend.addUser("1001", "989121111111", 500);
        b = backend.addUser("1002", "989122222222", 100);
        // Copies the settings as JSON text, so the app's minimum, maximum and tax checks use the
        // server's numbers.
        new AppData().setSettings(backend.settings.toString());
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * appCoin is the balance the app believes, independent of user.coin on the backend. The group
     * transfer test calls this twice and relies on the earlier account staying in AccountStore.
     */
    private static void signIn(BackendServer.User user, int appCoin) {
        Account account = new Account();
        account.setUserId(user.userId);
        account.setToken(user.token);
        account.setPhone(user.phone);
        account.setCoin(appCoin);
        AccountStore.getInstance().setAccount(account);
        PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit()
                .putBoolean("Login", true).putString("Token", user.token).putString("UserID", user.userId).apply();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The latest pop-up once one with this title is showing. */
    private static Dialog popUp(String title) throws InterruptedException {
        await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.noticeTitle) != null && text(d, R.id.noticeTitle).equals(title);
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads the toastText view inside the latest toast's custom view, so it throws if no toast has
     * been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    /**
     * Clicks transfer right after setting the fields, so any validation toast or confirmation
     * pop-up follows from this one click.
     */
    private static TransferActivity transferScreen(String coin, String phone) {
        TransferActivity activity = Robolectric.setupActivity(TransferActivity.class);
        activity.coin_et.setText(coin);
        activity.phone_et.setText(phone);
        activity.findViewById(R.id.transfer_bt).performClick();
        return activity;
    }

    private static RecyclerActivity history(String type) {
        return Robolectric.buildActivity(RecyclerActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static TransferAdapter transfers(RecyclerActivity activity) {
        return RecyclerActivity.getTransferAdapter(activity);
    }

    /** A transfer sent straight to the backend, as the app sends it. */
    private void post(BackendServer.User from, String phone, int coin) throws Exception {
        // The fifth entry of R.array.keys is used with FieldCipher for the target phone. The path
        // is the endpoint token exactly as the app writes it, and BackendServer routes on an exact
        // match.
        String key = Application.appContext.getResources().getStringArray(R.array.keys)[4];
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8580/dHJhbnNmZXJDb2luLnBocA==").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Token", from.token);
        // The cipher text is URL-encoded so that the server's URLDecoder gives back exactly the
        // encrypted phone.
        c.getOutputStream().write(("target_phone=" + URLEncoder.encode(FieldCipher.encrypt(phone, key), "UTF-8") + "&coin=" + coin).getBytes(StandardCharsets.UTF_8));
        // A fail answer carries status "fail", so this assertion stops the test at the first
        // refused post.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ok\""));
    }

    @Test
    public void transferMovesCoinsLessTaxAndWritesBothHistories() throws Exception {
        signIn(a, 500);
        TransferActivity activity = transferScreen("200", "09122222222");
        // At 10 percent tax, 200 sent yields 180 received. a therefore goes from 500 to 300 and b
        // from 100 to 280.
        assertEquals("( 180 )", activity.coin_tv.getText().toString());
        // Nothing is sent until the confirmation is submitted. The success pop-up then marks the
        // transfer as done.
        popUp("انتقال سکه").findViewById(R.id.noticeSubmit).performClick();
        popUp("عملیات موفق");

        assertEquals(300, a.coin);
        assertEquals(280, b.coin);
        assertEquals(300, AccountStore.getInstance().getCurrentUser().getCoin());
        assertEquals("300", activity.user_coin_tv.getText().toString());

        // a's history holds one transfer shown as -200 out. Signing in as b with its new 280 shows
        // the same transfer as +180 in.
        RecyclerActivity sent = history("transfer_history");
        await(() -> transfers(sent).getDataCount() == 1);
        assertEquals("-200", ((TextView) sent.findViewById(R.id.out_total_tv)).getText().toString());
        signIn(b, 280);
        RecyclerActivity got = history("transfer_history");
        await(() -> transfers(got).getDataCount() == 1);
        assertEquals("+180", ((TextView) got.findViewById(R.id.in_total_tv)).getText().toString());
    }

    @Test
    public void transfersBelowMinimumOrBeyondBalanceAreRefused() throws Exception {
        signIn(a, 500);
        // 5 is below min_transfer 10, and 600 exceeds the app's own 500, so both are refused by
        // toast before any confirmation.
        transferScreen("5", "09122222222");
        assertEquals("حداقل سکه قابل انتقال 10 می باشد!", toast());
        transferScreen("600", "09122222222");
        assertEquals("تعداد سکه های شما جهت انتقال کافی نمی باشد!", toast());

        // The app's balance is stale: the backend refuses and its message is shown.
        a.coin = 50;
        // 100 passes the app's checks against its stale 500. The refusal, and b staying at 100,
        // therefore come from the backend's balance of 50.
        transferScreen("100", "09122222222");
        popUp("انتقال سکه").findViewById(R.id.noticeSubmit).performClick();
        Dialog refused = popUp(Application.appContext.getString(R.string.error));
        assertEquals("تعداد سکه های شما جهت انتقال کافی نمی باشد!", text(refused, R.id.noticeDescription));
        assertEquals(100, b.coin);

        // An unknown number is refused too.
        transferScreen("20", "09123333333");
        // 20 fits within a's 50, so the only thing that fails is the unknown target number, and
        // a's balance stays at 50.
        popUp("انتقال سکه").findViewById(R.id.noticeSubmit).performClick();
        popUp(Application.appContext.getString(R.string.error));
        assertEquals(50, a.coin);
    }

    @Test
    public void transferRetriesWhenTheServerWasUnreachable() throws Exception {
        signIn(a, 500);
        // With the server stopped, the confirmed request fails and the error pop-up shows
        // server_error.
        backend.stop();
        transferScreen("100", "09122222222");
        popUp("انتقال سکه").findViewById(R.id.noticeSubmit).performClick();
        Dialog failed = popUp(Application.appContext.getString(R.string.error));
        assertEquals(Application.appContext.getString(R.string.server_error), text(failed, R.id.noticeDescription));

        // A new server starts with no users, so the old User objects are put back under their
        // tokens. The retry then moves 100: a goes from 500 to 400, and b gains 90 after tax,
        // reaching 190.
        backend = new BackendServer().start(8580);
        backend.usersByToken.put(a.token, a);
        backend.usersByToken.put(b.token, b);
        failed.findViewById(R.id.noticeSubmit).performClick();
        popUp("عملیات موفق");
        assertEquals(400, a.coin);
        assertEquals(190, b.coin);
    }

    @Test
    public void groupTransferSendsFromEachAccountWithItsOwnToken() throws Exception {
        // c holds 250 on the backend but 300 in the app. Signing in c and then a leaves both
        // accounts stored for the group screen.
        BackendServer.User c = backend.addUser("1003", "989123333333", 250);
        signIn(c, 300);
        signIn(a, 500);
        GroupTransferActivity activity = Robolectric.setupActivity(GroupTransferActivity.class);
        // check_all selects every stored account, and the confirmation shows the sum of the app
        // balances: 500 + 300 = 800.
        activity.findViewById(R.id.check_all).performClick();
        ((TextView) activity.findViewById(R.id.target_phone_et)).setText("09122222222");
        activity.findViewById(R.id.group_transfer_bt).performClick();
        Dialog confirm = popUp("انتقال گروهی سکه");
        assertTrue(text(confirm, R.id.noticeDescription).contains("800"));
        confirm.findViewById(R.id.noticeSubmit).performClick();
        // Waits until both backend balances reach zero. Each account's transfer carries its own
        // token, so each account is debited separately.
        await(() -> a.coin == 0 && c.coin == 0);
        // c's stale 300 is clamped by the backend to the 250 it holds.
        assertEquals(100 + 450 + 225, b.coin);
        Dialog summary = popUp("انتقال گروهی سکه");
        // The summary starts with the count of accounts that succeeded and the count selected,
        // here 2 and 2.
        assertTrue(text(summary, R.id.noticeDescription).startsWith("2 از 2"));
        // c's stored app balance has been replaced by the backend's 0.
        assertEquals(0, AccountStore.getInstance().getAccount("1003").getCoin());
        // The rows and a second try go by the new balances.
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling, so the rows have been rebound with the new balances.
        RecyclerView rows = activity.findViewById(R.id.accounts_rv);
        assertEquals("0", ((TextView) rows.getChildAt(0).findViewById(R.id.coin_tv)).getText().toString());
        // With every selected balance at 0, a second click gives a toast instead of a
        // confirmation.
        activity.findViewById(R.id.group_transfer_bt).performClick();
        assertTrue(toast().startsWith("هیچ حسابی"));
    }

    @Test
    public void paymentHistoryListsTheAccountsPayments() throws Exception {
        signIn(a, 500);
        RecyclerActivity empty = history("payment_history");
        // With no payments yet, the empty-state text becomes visible.
        await(() -> empty.no_data_tv.getVisibility() == View.VISIBLE);

        // Payments are written straight into the backend for a and b. Only a's two are listed, and
        // GPA.2, the later of a's two, must be the first row.
        TransferEndpoints.addPayment(a, "GPA.1", 1000, 50000, "myket", false);
        TransferEndpoints.addPayment(a, "GPA.2", 3000, 120000, "zarinpal", true);
        TransferEndpoints.addPayment(b, "GPA.3", 1000, 50000, "myket", false);
        RecyclerActivity list = history("payment_history");
        await(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2);
        // Idling 100 ms lets the RecyclerView lay out its children before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView newest = list.recyclerView.getChildAt(0).findViewById(R.id.token_tv);
        assertEquals("GPA.2", newest.getText().toString());
    }

    @Test
    public void transferHistoryPagesAndFiltersByDirection() throws Exception {
        // 1000 coins cover a's 25 posts of 10, and b's 100 covers its 3 posts of 20.
        a.coin = 1000;
        for (int i = 0; i < 25; i++) post(a, "989122222222", 10);
        for (int i = 0; i < 3; i++) post(b, "989121111111", 20);
        // a's backend balance is now 1000 - 250 + 54 = 804, and the app is given the same figure.
        signIn(a, a.coin);
        RecyclerActivity activity = history("transfer_history");
        // The posts produce transfers 1 to 25 from a and 26 to 28 from b. The first page of 20,
        // newest first, spans 28 down to 9, so getLastId is 9.
        await(() -> transfers(activity).getDataCount() == 20);
        assertEquals(9, transfers(activity).getLastId());
        assertEquals("25 تراکنش", ((TextView) activity.findViewById(R.id.out_count_tv)).getText().toString());
        // +54 is b's three transfers of 20 less 10 percent, that is 3 × 18.
        assertEquals("+54", ((TextView) activity.findViewById(R.id.in_total_tv)).getText().toString());

        // Scrolling to the last loaded row should load the next page. Each round also advances the
        // looper 20 ms so posted work runs. The remaining 8 (ids 8 to 1) bring the total to 28,
        // the last id to 1, and no pages remain.
        activity.recyclerView.scrollToPosition(19);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return transfers(activity).getDataCount() == 28;
        });
        assertEquals(1, transfers(activity).getLastId());
        assertTrue(!RecyclerActivity.getTransferHasMore(activity));

        // The incoming filter shows only b's 3 transfers, 28 to 26, so the last id is 26. The
        // outgoing filter shows the first 20 of a's 25, ids 25 down to 6.
        activity.findViewById(R.id.filter_in_tv).performClick();
        await(() -> transfers(activity).getDataCount() == 3);
        assertEquals(26, transfers(activity).getLastId());
        activity.findViewById(R.id.filter_out_tv).performClick();
        await(() -> transfers(activity).getDataCount() == 20 && transfers(activity).getLastId() == 6);
    }

    /**
     * Unlike StartTest.rpc, which blocks on a future, this waits through await and so runs the
     * main looper while the reply comes. An error takes precedence over a response.
     */
    private static TLObject rpc(EitaApiHelper api, TLObject request) throws InterruptedException {
        AtomicReference<TLObject> reply = new AtomicReference<>();
        api.getConnectionsManager(null).sendRequest(request, (response, error) -> reply.set(error != null ? error : response));
        await(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * Builds the input channel from the id and access hash that the Eitaa server gave the created
     * channel.
     */
    private static TLObject join(EitaApiHelper api, TLRPC.TL_channel channel) throws InterruptedException {
        TLRPC.TL_channels_joinChannel request = new TLRPC.TL_channels_joinChannel();
        request.channel = new TLRPC.TL_inputChannel();
        request.channel.channel_id = channel.id;
        request.channel.access_hash = channel.access_hash;
        return rpc(api, request);
    }

    private static int dialogs(EitaApiHelper api) throws InterruptedException {
        TLRPC.TL_messages_getDialogs request = new TLRPC.TL_messages_getDialogs();
        // The limit of 50 is well above the few chats here, so the returned count is every chat
        // the user is in.
        request.limit = 50;
        return ((TLRPC.messages_Dialogs) rpc(api, request)).chats.size();
    }

    @Test
    public void cleanerListsJoinedChatsAndLeavesEveryChannel() throws Exception {
        // The Eitaa server is stopped in finally, so its port is freed even when an assertion
        // fails.
        EitaaServer eitaa = new EitaaServer();
        eitaa.start(EitaaServer.DEFAULT_PORT);
        try {
            eitaa.addUser("+989121111111", "Ali", null, null);
            // This helper has empty credentials and is used only for sendCode and signIn.
            EitaApiHelper login = new EitaApiHelper("", "", "", "imei-1");
            TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
            sendCode.phone_number = "+989121111111";
            TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
            signIn.phone_number = sendCode.phone_number;
            signIn.phone_code_hash = ((TLRPC.auth_SentCode) rpc(login, sendCode)).phone_code_hash;
            signIn.phone_code = eitaa.lastCode(sendCode.phone_number);
            TLRPC.TL_auth_authorization auth = (TLRPC.TL_auth_authorization) rpc(login, signIn);
            EitaApiHelper api = new EitaApiHelper(String.valueOf(auth.user.id), auth.token, String.valueOf(auth.user.access_hash), "imei-1");
            // Joins two chats made with true and one made with false, and creates a fourth it
            // never joins. The cleaner must list only the three joined ones: 2 counted as channels
            // and 1 as a group.
            join(api, eitaa.addChannel("news", "News", true));
            join(api, eitaa.addChannel("sport", "Sport", true));
            join(api, eitaa.addChannel("chat", "Chat", false));
            eitaa.addChannel("other", "Other", true);

            // The account carries only Eitaa credentials and no backend token, as the cleaner
            // talks only to the Eitaa server.
            Account account = new Account();
            account.setUserId(api.userId);
            account.setAuth(auth.token);
            account.setAccess(String.valueOf(auth.user.access_hash));
            account.setImei("imei-1");
            AccountStore.getInstance().setAccount(account);
            PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit().putBoolean("Login", true).putString("UserID", api.userId).apply();

            CleanActivity activity = Robolectric.setupActivity(CleanActivity.class);
            await(() -> activity.recyclerView.getAdapter() != null);
            assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
            assertEquals("تعداد کانال ها : 2", activity.channel_iv.getText().toString());
            assertEquals("تعداد گروه ها : 1", activity.group_iv.getText().toString());

            activity.findViewById(R.id.clean_bt).performClick();
            // Polls up to 100 times. Each dialogs call waits through await, which also runs the
            // main looper and lets the cleaner proceed. One chat left, the group, means every
            // channel was left.
            for (int i = 0; i < 100 && dialogs(api) != 1; i++) Thread.sleep(20);
            assertEquals(1, dialogs(api));
        } finally {
            eitaa.stop();
        }
    }
}
