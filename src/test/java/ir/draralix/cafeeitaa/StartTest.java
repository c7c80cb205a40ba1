/*
 * Drives SplashActivity under Robolectric against a BackendServer on port 8580. The server is
 * started fresh before each test and stopped after it, so every test begins with only the users it
 * adds. The static helpers build on one another: await pumps the main looper until a condition
 * holds, because network replies arrive on other threads; nextStarted uses await to find the next
 * screen; signedIn chains two rpc calls through the Eitaa sign-in and then registers the same user
 * with the backend. Each test stores an account or leaves none, then checks which screen or dialog
 * the splash leads to. TransferTest imports await.
 */
package ir.draralix.cafeeitaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.FirstActivity;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.server.eitaapi.ConnectionsManager;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;

/** The launcher with the backend stand-in: where a new user, a signed-in user and a failed start go. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reassigned by the unreachable-backend test when it restarts the server, so stopBackend stops
     * whichever instance the field holds last.
     */
    private BackendServer backend;

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and then sleeping 10 ms, which gives a
        // condition about five seconds plus idle time. The condition is checked before each round,
        // so one that already holds returns at once.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a timeout fails the test with "timed out" instead
        // of returning quietly.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The next screen started (permission requests, which name no screen, are passed over). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // Intents with no component, such as permission requests, are consumed and skipped. If no
        // intent naming a screen ever follows, await fails with a timeout.
        while (true) {
            // Peeking waits without consuming the intent. getNextStartedActivity then removes it,
            // so the next call sees the screen started after this one.
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next.getComponent() != null) return next;
        }
    }

    /**
     * Signs the phone (a user of the Eitaa stand-in) in through the Eitaa client, registers it with the
     * backend with the given coins and stores it as the current account, as a finished sign-in leaves it.
     */
    public static Account signedIn(BackendServer backend, EitaaServer eitaa, String phone, int coin) throws Exception {
        // The hash returned by sendCode must go with the code. The code itself is read from the
        // Eitaa server's record of the last code sent to this phone. Both calls use the empty
        // session because nobody is signed in yet.
        TLRPC.TL_auth_sendCode sendCode = new TLRPC.TL_auth_sendCode();
        sendCode.phone_number = phone;
        TLRPC.TL_auth_signIn signIn = new TLRPC.TL_auth_signIn();
        signIn.phone_number = phone;
        signIn.phone_code_hash = ((TLRPC.auth_SentCode) rpc("", sendCode)).phone_code_hash;
        signIn.phone_code = eitaa.lastCode(phone);
        TLRPC.TL_auth_authorization auth = (TLRPC.TL_auth_authorization) rpc("", signIn);

        // The backend keeps phones without the leading plus, so "+98…" is stored as "98…". Its
        // user id is the Eitaa user id, so both sides name the same account.
        BackendServer.User user = backend.addUser(String.valueOf(auth.user.id), phone.replace("+", ""), coin);
        Account account = new Account();
        account.setUserId(user.userId);
        account.setPhone(user.phone);
        account.setToken(user.token);
        account.setCoin(user.coin);
        // The account carries two credentials: the backend token set above, and this Eitaa token
        // and access hash from the authorization.
        account.setAuth(auth.token);
        account.setAccess(String.valueOf(auth.user.access_hash));
        account.setImei("imei-1");
        AccountStore.getInstance().setAccount(account);
        // These are the same Login, Token and UserID preferences that stored() writes before the
        // signed-in splash test expects MainActivity.
        PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit()
                .putBoolean("Login", true).putString("Token", user.token).putString("UserID", user.userId).apply();
        new AppData().setSettings(backend.settings.toString());
        return account;
    }

    /** One request to the Eitaa stand-in in the session ("" for none): the reply, or its TL_error. */
    static TLObject rpc(String session, TLObject request) throws Exception {
        // The callback may run on a transport thread, so the reply is handed over through a
        // future. An error takes precedence over a response, so a failed request returns its
        // TL_error for the caller to inspect.
        CompletableFuture<TLObject> reply = new CompletableFuture<>();
        new ConnectionsManager(session, "imei-1", "", null).sendRequest(request, (response, error) -> reply.complete(error != null ? error : response));
        // Waits at most 10 seconds. If no reply arrives, get throws TimeoutException and the
        // calling test fails.
        return reply.get(10, TimeUnit.SECONDS);
    }

    @Before
    public void startBackend() throws Exception {
        // Every test binds port 8580 again, so stopBackend must release it before the next test
        // starts.
        backend = new BackendServer().start(8580);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void newUserReachesFirstActivityWithItsPrivacyPolicyAndLogin() throws Exception {
        // With no stored account, the splash is expected to open FirstActivity and finish itself.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = nextStarted(splash);
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        // The policy dialog's body is compared with the privacy text held in
        // Application.appStrings, and its submit button must dismiss it.
        first.findViewById(R.id.privacy_policy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertEquals(Application.appStrings.getPrivacy().getBody(),
                ((TextView) policy.findViewById(R.id.noticeDescription)).getText().toString());
        policy.findViewById(R.id.noticeSubmit).performClick();
        assertTrue(!policy.isShowing());

        first.findViewById(R.id.login_bt).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    /** An account stored on the device with its backend token, as an earlier sign-in left it. */
    private static void stored(String token) {
        Account account = new Account();
        account.setUserId("1001");
        account.setToken(token);
        AccountStore.getInstance().setAccount(account);
        PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit()
                .putBoolean("Login", true).putString("Token", token).putString("UserID", "1001").apply();
    }

    @Test
    public void signedInUserReachesMainWithTheServerCoinsAndOffer() throws Exception {
        // The backend holds 250 coins while the stored account has none set. The getSplash
        // endpoint adds a user object only when X-Token names a known account, and adds offers and
        // rsa_key only when they are set, so all three are set here.
        BackendServer.User user = backend.addUser("1001", "989121234567", 250);
        backend.offer = new JsonObject();
        backend.offer.addProperty("title", "offer-title");
        backend.settings.addProperty("order_checker", true);
        backend.rsaKey = "start-up-key";
        stored(user.token);

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getStringExtra("offer").contains("offer-title"));
        // 250 can only come from the splash answer's user object, because stored() set no coin.
        assertEquals(250, AccountStore.getInstance().getCurrentUser().getCoin());
        assertTrue(splash.appData.getSettings().isOrderChecker());
        // The rsa_key from the start-up answer is expected to end up as Application.sessionKey.
        assertEquals("start-up-key", Application.sessionKey);
    }

    @Test
    public void tokenTheBackendNoLongerKnowsSignsTheAccountOut() throws Exception {
        // A token missing from usersByToken makes BackendServer.handle answer fail with
        // login_required before any endpoint runs.
        stored("t-forgotten");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.login_required), ((TextView) dialog.findViewById(R.id.noticeDescription)).getText().toString());
        // Submitting starts a new splash. That second instance has no account left, so it goes to
        // FirstActivity, and the account store must be empty.
        dialog.findViewById(R.id.noticeSubmit).performClick();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, nextStarted(splash)).setup().get();
        assertEquals(FirstActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertTrue(AccountStore.getInstance().getAccounts().isEmpty());
    }

    @Test
    public void unreachableBackendOffersARetryThatGoesOn() throws Exception {
        // Stopped before the splash is created, so the splash's first request fails and the
        // server_error dialog appears.
        backend.stop();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.server_error),
                ((TextView) error.findViewById(R.id.noticeDescription)).getText().toString());

        // A new server binds the same port and is kept in the field so stopBackend stops it. The
        // retry then succeeds and, with no account stored, leads to FirstActivity.
        backend = new BackendServer().start(8580);
        error.findViewById(R.id.noticeSubmit).performClick();
        assertEquals(FirstActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
