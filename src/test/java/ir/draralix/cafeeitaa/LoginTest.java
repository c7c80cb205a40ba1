/*
 * Signs accounts in through the real LoginActivity against local Eitaa and backend servers. A
 * phone number asks Eitaa for a code, the five code boxes are filled from the code the server
 * recorded, and success starts SplashActivity. requestCode, typeCode and signIn are static and
 * package-visible, so other test classes can use the same sign-in path. The tests cover a wrong
 * code, the resend countdown, an empty phone, a new number that must sign up and a two-step
 * password; errors are read from the notice dialog's description.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static ir.draralix.cafeeitaa.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;

/** Signing an Eitaa account in through LoginActivity against the Eitaa and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "989121110000";
    private BackendServer backend;
    private EitaaServer eitaa;

    @Before
    public void startServers() throws Exception {
        backend = new BackendServer().start(8580);
        eitaa = new EitaaServer();
        eitaa.start(EitaaServer.DEFAULT_PORT);
    }

    @After
    public void stopServers() {
        backend.stop();
        eitaa.stop();
    }

    /** Opens the login screen and asks for a code for the phone; returns when the code boxes show. */
    static LoginActivity requestCode(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
        login.findViewById(R.id.cardNext).performClick();
        // The code layout appears only after the server has answered, so this waits instead of
        // checking at once.
        await(() -> login.findViewById(R.id.enterCodeLayout).getVisibility() == View.VISIBLE);
        return login;
    }

    static void typeCode(LoginActivity login, String code) {
        // The code must have at least five characters, or substring throws; each box is focused
        // before it gets its digit, as typing would do.
        EditText[] boxes = {login.firstNum, login.secondNum, login.thirdNum, login.fourthNum, login.fifthNum};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].requestFocus();
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    /** Signs a seeded Eitaa user in through the real screen and returns the stored account. */
    static Account signIn(EitaaServer eitaa, String phone) throws InterruptedException {
        LoginActivity login = requestCode(phone);
        // lastCode reads the code the Eitaa server issued for this phone, so no real message is
        // needed.
        typeCode(login, eitaa.lastCode(phone));
        assertEquals(SplashActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        return AccountStore.getInstance().getCurrentUser();
    }

    private static String shownError() throws InterruptedException {
        // The wait needs a showing dialog that has the description view, so other dialogs do not
        // end it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.noticeDescription) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.noticeDescription)).getText().toString();
    }

    @Test
    public void signInStoresTheAccountAndStartsMainWithTheProfile() throws Exception {
        eitaa.addUser(PHONE, "Ali", null, null);
        Account account = signIn(eitaa, PHONE);
        assertEquals(PHONE, account.getPhone());
        assertNotNull(account.getAuth());
        // The stored token must be known to the backend, which shows that the sign-in registered
        // the user there.
        assertTrue(backend.usersByToken.containsKey(account.getToken()));

        // Splash, run after the sign-in, must start MainActivity with the full Eitaa profile as
        // the userInfo extra.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getSerializableExtra("userInfo") instanceof TLRPC.TL_userFull);
        // The Eitaa account's name reaches the backend and Home.
        assertEquals("Ali", backend.usersByToken.get(account.getToken()).fullName);
        // MainActivity is built from Splash's own intent, so Home gets the same extras.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Ali", ((TextView) home.findViewById(R.id.tevFullName)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndTheBoxesEmptied() throws Exception {
        eitaa.addUser(PHONE, "Ali", null, null);
        LoginActivity login = requestCode(PHONE);
        // Picks a code that differs from the issued one whatever it is: 22222 when the real code
        // is 11111, otherwise 11111.
        String wrong = eitaa.lastCode(PHONE).equals("11111") ? "22222" : "11111";
        typeCode(login, wrong);
        assertTrue(shownError().length() > 0);
        assertEquals("", login.firstNum.getText().toString());
        // A refused code stores no account.
        assertEquals(0, AccountStore.getInstance().getAccounts().size());
    }

    @Test
    public void resendIsOfferedWhenTheCountdownEndsAndSendsANewCode() throws Exception {
        eitaa.addUser(PHONE, "Ali", null, null);
        LoginActivity login = requestCode(PHONE);
        assertTrue(!login.tevResendCode.isClickable());
        // Moving the main looper 61 s on ends the countdown that keeps resend disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.tevResendCode.isClickable());

        String before = eitaa.lastCode(PHONE);
        login.tevResendCode.performClick();
        // && binds tighter than ||, so the wait ends when resend is disabled again and a new code
        // was issued, or when the activity is already finishing.
        await(() -> !login.tevResendCode.isClickable() && !before.equals(eitaa.lastCode(PHONE)) || login.isFinishing());
        typeCode(login, eitaa.lastCode(PHONE));
        assertEquals(SplashActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyPhoneIsRefused() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.cardNext).performClick();
        assertTrue(shownError().length() > 0);
        // After the refusal the phone step is still the visible one.
        assertEquals(View.VISIBLE, login.findViewById(R.id.enterPhoneLayout).getVisibility());
    }

    @Test
    public void newNumberSignsUpWithItsName() throws Exception {
        // PHONE was never added to the Eitaa server in this test, so the code leads to the sign-up
        // step.
        LoginActivity login = requestCode(PHONE);
        typeCode(login, eitaa.lastCode(PHONE));
        await(() -> login.findViewById(R.id.signupLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.edtFirstName)).setText("Sara");
        ((EditText) login.findViewById(R.id.edtLastName)).setText("Ahmadi");
        login.findViewById(R.id.btnSubmit).performClick();
        nextStarted(login);
        // First and last names are joined with one space into the stored full name.
        assertEquals("Sara Ahmadi", AccountStore.getInstance().getCurrentUser().getFullName());
    }

    @Test
    public void twoStepPasswordIsAskedAndChecked() throws Exception {
        // The last two arguments give the user a password and its hint, and the hint must appear
        // on the password box.
        eitaa.addUser(PHONE, "Ali", "secret", "pet name");
        LoginActivity login = requestCode(PHONE);
        typeCode(login, eitaa.lastCode(PHONE));
        await(() -> login.findViewById(R.id.twoStepLayout).getVisibility() == View.VISIBLE);
        EditText password = login.findViewById(R.id.edtTwoStep);
        assertEquals("pet name", password.getHint().toString());

        password.setText("wrong");
        login.findViewById(R.id.btnSubmit).performClick();
        assertTrue(shownError().length() > 0);
        // The error dialog is dismissed so the second attempt starts with no dialog showing.
        ShadowDialog.getLatestDialog().dismiss();

        password.setText("secret");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
