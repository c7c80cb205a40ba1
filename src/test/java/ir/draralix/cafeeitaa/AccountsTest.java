/*
 * Robolectric tests of multiple Eitaa accounts, run against a local backend on port 8580 and a
 * local Eitaa server holding two users. Each test signs accounts in through LoginTest.signIn, then
 * drives screens by clicking their views and checks the shared AccountStore singleton. nextStarted
 * gives the Intent an activity launched, so tests follow the app from screen to screen, and
 * openMain feeds Splash's Intent into MainActivity. await is used wherever a list, dialog or toast
 * only appears after asynchronous work.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static ir.draralix.cafeeitaa.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.activities.FirstActivity;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.RecyclerActivity;
import ir.draralix.cafeeitaa.activities.SplashActivity;
import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.SelectAccountAdapter;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AccountDragCallback;

import java.util.List;
import java.util.Map;

/** Several Eitaa accounts: adding one from Home's accounts dialog, switching, deleting. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private BackendServer backend;
    private EitaaServer eitaa;

    /**
     * New servers for each test; the two phone numbers added here are the ones the tests sign in
     * with.
     */
    @Before
    public void startServers() throws Exception {
        backend = new BackendServer().start(8580);
        eitaa = new EitaaServer();
        eitaa.start(EitaaServer.DEFAULT_PORT);
        eitaa.addUser("989120000001", "Ali", null, null);
        eitaa.addUser("989120000002", "Reza", null, null);
    }

    /**
     * Stops both servers after each test so the next test can start them on the same ports.
     */
    @After
    public void stopServers() {
        backend.stop();
        eitaa.stop();
    }

    /** Starts the app at Splash, as the sign-in does, and returns the main screen it opens. */
    private static MainActivity openMain() throws InterruptedException {
        // Splash picks its next screen from the stored account; its launched Intent is reused so
        // MainActivity starts with whatever extras Splash put in it.
        Intent main = nextStarted(Robolectric.setupActivity(SplashActivity.class));
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Opens Home's accounts dialog and returns its list, laid out. */
    private static RecyclerView accountsDialog(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.add_account_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.accounts_rv);
        // The list is measured and laid out by hand at 480x800 on every check, since a
        // RecyclerView creates no child rows until laid out; the wait ends once there is one row
        // per stored account.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() == AccountStore.getInstance().getAccounts().size();
        });
        return list;
    }

    /**
     * Searches only the laid-out children, matching the phone text exactly, and fails the test
     * when no row matches.
     */
    private static View row(RecyclerView list, String phone) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.phone_tv)).getText().toString().equals(phone)) return row;
        }
        throw new AssertionError("no row for " + phone);
    }

    @Test
    public void addASecondAccountThenSwitchBack() throws Exception {
        Account first = LoginTest.signIn(eitaa, "989120000001");
        MainActivity main = openMain();
        RecyclerView list = accountsDialog(main);
        Dialog accounts = ShadowDialog.getLatestDialog();
        // A search no phone matches empties the list.
        ((android.widget.TextView) accounts.findViewById(R.id.search_et)).setText("5555");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.empty_tv).getVisibility());
        // The dialog's add button opens the login screen rather than adding an account itself.
        accounts.findViewById(R.id.add_account_bt).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Signing in a second number adds an account and makes it current while the first stays
        // stored.
        Account second = LoginTest.signIn(eitaa, "989120000002");
        assertEquals(2, AccountStore.getInstance().getAccounts().size());
        assertEquals(second.getUserId(), AccountStore.getInstance().getCurrentUser().getUserId());

        // A new main screen is opened so its dialog lists both accounts.
        main = openMain();
        list = accountsDialog(main);
        // Tapping another account's row makes it current and restarts the app from Splash.
        row(list, first.getPhone()).findViewById(R.id.row_lyt).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(first.getUserId(), AccountStore.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void draggingARowReordersTheAccountsForGood() throws Exception {
        Account first = LoginTest.signIn(eitaa, "989120000001");
        Account second = LoginTest.signIn(eitaa, "989120000002");
        RecyclerView list = accountsDialog(openMain());
        // Drives the drag helper directly instead of a touch gesture: onMove moves row 0 onto row
        // 1, then clearView ends the drag; the order is then read back from AccountStore through
        // AccountDialogAdapter.ordered, not from the list.
        AccountDragCallback drag = new AccountDragCallback((AccountDialogAdapter) list.getAdapter());
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        drag.clearView(list, list.findViewHolderForAdapterPosition(1));

        List<Account> order = AccountDialogAdapter.ordered(AccountStore.getInstance().getAccounts());
        assertEquals(second.getUserId(), order.get(0).getUserId());
        assertEquals(first.getUserId(), order.get(1).getUserId());
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsSignsTheAccountOut() throws Exception {
        Account account = LoginTest.signIn(eitaa, "989120000001");
        // Dropping the token from the backend makes it treat the account's later requests as
        // unknown.
        backend.usersByToken.remove(account.getToken());
        RecyclerActivity history = Robolectric.buildActivity(RecyclerActivity.class,
                new Intent().putExtra("type", "payment_history")).setup().get();
        // Waits until the notice dialog with a submit button is showing; clicking it signs the
        // account out.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();

        // Sign-out returns to Splash with no account left, and a new Splash then sends the user to
        // FirstActivity.
        assertEquals(SplashActivity.class.getName(), nextStarted(history).getComponent().getClassName());
        assertEquals(0, AccountStore.getInstance().getAccounts().size());
        Intent first = nextStarted(Robolectric.setupActivity(SplashActivity.class));
        assertEquals(FirstActivity.class.getName(), first.getComponent().getClassName());
    }

    /**
     * Reads one pixel at the picture's centre, which the test uses to tell two profile pictures
     * apart.
     */
    private static int centre(Bitmap picture) {
        return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
    }

    /**
     * Native graphics give the bitmaps real pixels, which centre compares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void manageAccountsJoinsEveryChosenAccountToTheConfirmedChannel() throws Exception {
        LoginTest.signIn(eitaa, "989120000001");
        LoginTest.signIn(eitaa, "989120000002");
        eitaa.addChannel("cafe_news", "Cafe News", true, 5);
        AccountJoinActivity join = Robolectric.buildActivity(AccountJoinActivity.class).setup().get();
        // A row bound to another account before its own picture came shows only the other's picture.
        RecyclerView rows = join.findViewById(R.id.accounts_rv);
        List<Account> accounts = AccountStore.getInstance().getAccounts();
        Map<String, Bitmap> pictures = SelectAccountAdapter.getProfileCache();
        await(() -> pictures.containsKey(accounts.get(0).getUserId()) && pictures.containsKey(accounts.get(1).getUserId()));
        // Dropping the first account's cached picture makes binding row 0 start a new load, then
        // the same holder is rebound to account 1 before that load is over.
        pictures.remove(accounts.get(0).getUserId());
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        rows.getAdapter().bindViewHolder(row, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        // Waits for the first account's late picture, then idles the main looper repeatedly so any
        // pending delivery of it to the row runs before the check.
        await(() -> pictures.containsKey(accounts.get(0).getUserId()));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The rebound row has to show account 1's picture, not account 0's picture that arrived
        // later.
        assertEquals(centre(pictures.get(accounts.get(1).getUserId())),
                centre(((BitmapDrawable) ((ImageView) row.itemView.findViewById(R.id.profile_iv)).getDrawable()).getBitmap()));

        ((android.widget.EditText) join.findViewById(R.id.channel_et)).setText("https://eitaa.com/cafe_news");
        // Checking the channel link opens a confirm dialog; accepting it shows the
        // confirmed-channel card.
        join.findViewById(R.id.check_channel_bt).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_accept) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_accept).performClick();
        assertEquals(View.VISIBLE, join.findViewById(R.id.channel_confirmed_card).getVisibility());

        ((android.widget.CheckBox) join.findViewById(R.id.check_all)).setChecked(true);
        // With every account checked, the join toast reports joined over total, so both accounts
        // joining gives "2 / 2".
        join.findViewById(R.id.join_bt).performClick();
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("2 / 2", ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toastText)).getText().toString());
    }

    @Test
    public void deletingTheCurrentAccountMakesTheOtherCurrent() throws Exception {
        Account first = LoginTest.signIn(eitaa, "989120000001");
        Account second = LoginTest.signIn(eitaa, "989120000002");
        MainActivity main = openMain();
        RecyclerView list = accountsDialog(main);
        // The second account, signed in last, is the current one; deleting it and confirming
        // leaves the first as the only account and makes it current.
        row(list, second.getPhone()).findViewById(R.id.delete_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();

        assertEquals(SplashActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(1, AccountStore.getInstance().getAccounts().size());
        assertEquals(first.getUserId(), AccountStore.getInstance().getCurrentUser().getUserId());
    }
}
