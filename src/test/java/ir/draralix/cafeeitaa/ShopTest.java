/*
 * Tests the coin shop fragment, the two lucky wheels of FreeCoinActivity and InviteActivity
 * against a local BackendServer. IAB serves as the store billing client: a purchase comes back
 * unpaid unless IAB.payNextPurchase was called first. signIn builds the signed-in state by hand.
 * It adds a server user with 100 coins, puts the same account in AccountStore and the default
 * preferences, loads the backend settings into AppData and installs the store package so the app
 * finds it. Tests then compare the server balance with the phone's, and check that paid purchases
 * no longer appear in IAB's owned list.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import backend.ShopEndpoints;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.activities.InviteActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.models.Account;
import ir.myket.billingclient.util.IAB;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;

/** The coin shop with Myket, the free lucky wheel and invitations, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private BackendServer backend;
    private BackendServer.User user;

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer().start(8580);
        // IAB and FreeCoinActivity.freeCoinInfo are static and outlive a test; without clearing
        // freeCoinInfo, a later await on it would pass before the new info loads.
        IAB.reset();
        FreeCoinActivity.freeCoinInfo = null;
        // The user starts with 100 coins, the base for every balance checked below.
        user = backend.addUser("1001", "989121234567", 100);
        Account account = new Account();
        account.setUserId(user.userId);
        account.setToken(user.token);
        account.setCoin(user.coin);
        AccountStore.getInstance().setAccount(account);
        // The token and user id are also stored in the default preferences under the keys Token
        // and UserID.
        PreferenceManager.getDefaultSharedPreferences(Application.appContext).edit()
                .putString("Token", user.token).putString("UserID", user.userId).apply();
        // The shop's displayed prices are computed from these backend settings.
        new AppData().setSettings(backend.settings.toString());
        PackageInfo myket = new PackageInfo();
        myket.packageName = IAB.STORE_PACKAGE;
        // Installs a package under the store's name so the app finds the store on the device.
        shadowOf(Application.appContext.getPackageManager()).installPackage(myket);
        // Gives the device a fixed id.
        Settings.Secure.putString(Application.appContext.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static String toast() {
        // Assumes a toast was already shown and reads the toastText view of the app's custom
        // layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private ShopFragment openShop() throws Exception {
        // A plain FragmentActivity hosts the fragment; commitNow attaches it at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShopFragment shop = new ShopFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shop).commitNow();
        RecyclerView products = ShopFragment.getRecyclerProducts(shop);
        // The adapter is set only once the catalogue has arrived from the backend.
        await(() -> products.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays the lists out
        // The first category lists two products.
        assertEquals(2, ((RecyclerView) products.getChildAt(0).findViewById(R.id.recyclerItems)).getChildCount());
        return shop;
    }

    @Test
    public void shopShowsTheCatalogueAndOnlyAPaidPurchaseIsCreditedOnce() throws Exception {
        ShopFragment shop = openShop();
        // The loading spinner is hidden once the catalogue is shown.
        assertEquals(View.GONE, ShopFragment.getSpinKitView(shop).getVisibility());
        RecyclerView items = ShopFragment.getRecyclerProducts(shop).getChildAt(0).findViewById(R.id.recyclerItems);
        View first = items.getChildAt(0);
        // 1000 coins of channel members at channel_member_add_coin coins each.
        assertEquals("1000 سکه = 500 ممبر درون برنامه ای", ((TextView) first.findViewById(R.id.coin_discount)).getText().toString());
        View special = ((RecyclerView) ShopFragment.getRecyclerSpecialProducts(shop).getChildAt(0)).getChildAt(0);
        assertEquals("1200", ((TextView) special.findViewById(R.id.coin_discount_tv)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        // The store answers unpaid: nothing is reported, nothing is credited.
        first.findViewById(R.id.product_item).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("پرداخت ناموفق!", toast());
        assertEquals(100, user.coin);

        // Paid: reported to the backend, credited, then consumed; the receipt shows the package.
        IAB.payNextPurchase();
        first.findViewById(R.id.product_item).performClick();
        // 100 + 1000 = 1100 on the server, and the receipt dialog has appeared.
        await(() -> user.coin == 1100 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.coin_tv) != null);
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("1000", text(receipt, R.id.coin_tv));
        // The receipt date ends in a time as hh:mm:ss.
        assertTrue(text(receipt, R.id.date_tv).matches(".* \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(1100, AccountStore.getInstance().getCurrentUser().getCoin());
        // An empty owned list means the purchase was consumed after crediting.
        await(() -> new IAB().owned().isEmpty());
    }

    @Test
    public void freeWheelSpinsOnceADay() throws Exception {
        // A wheel of one slice, which is also its last.
        while (backend.shop.freeWheel.size() > 1) backend.shop.freeWheel.remove(1);
        FreeCoinActivity activity = Robolectric.buildActivity(FreeCoinActivity.class).setup().get();
        // The wheel's slices come from the backend, so the test waits for the info to load.
        await(() -> FreeCoinActivity.freeCoinInfo != null);
        activity.findViewById(R.id.free_lucky).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.play).performClick();
        // Seven seconds of looper time let the spin animation finish and the result be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        await(() -> !wheel.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.noticeDescription) != null);
        int won = user.coin - 100;
        // With one slice left, the win must be that slice's coin.
        assertEquals(backend.shop.freeWheel.get(0).getAsJsonObject().get("coin").getAsInt(), won);
        assertEquals(won + " سکه با موفقیت به حساب شما افزوده شد.", text(ShadowDialog.getLatestDialog(), R.id.noticeDescription));
        assertEquals(user.coin, AccountStore.getInstance().getCurrentUser().getCoin());

        // The second spin of the day: the app shows the server's message and spins nothing.
        activity.findViewById(R.id.free_lucky).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.noticeDescription).contains("فردا"));
        // The balance still holds only the first win.
        assertEquals(100 + won, user.coin);
    }

    @Test
    public void premiumWheelOpensOnlyForAPaidPurchaseAndCreditsItsSliceOnce() throws Exception {
        openShop(); // the catalogue names the wheel's product
        FreeCoinActivity activity = Robolectric.buildActivity(FreeCoinActivity.class).setup().get();
        await(() -> FreeCoinActivity.freeCoinInfo != null);
        activity.findViewById(R.id.premium_lucky).performClick();
        // Confirms buying the premium spin; the unpaid answer produces only a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("پرداخت ناموفق!", toast());
        assertEquals(100, user.coin);

        IAB.payNextPurchase();
        activity.findViewById(R.id.premium_lucky).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();
        // A paid purchase opens the wheel dialog with its play button.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.play) != null);
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        await(() -> !wheel.isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.noticeDescription) != null);
        int won = user.coin - 100;
        // The win must equal the coin of some premium slice.
        assertTrue(FreeCoinActivity.freeCoinInfo.getPremiumLucky().stream().anyMatch(slice -> slice.getCoin() == won));
        assertEquals(won + " سکه با موفقیت به حساب شما افزوده شد.", text(ShadowDialog.getLatestDialog(), R.id.noticeDescription));
        assertEquals(user.coin, AccountStore.getInstance().getCurrentUser().getCoin());
        await(() -> new IAB().owned().isEmpty());
    }

    @Test
    public void anInviteCodeIsAcceptedOnceAndOwnOrWrongCodesAreRefused() throws Exception {
        // The user whose code is entered below; starts with 0 coins.
        BackendServer.User inviter = backend.addUser("2001", "989120000000", 0);
        Intent intent = new Intent(Application.appContext, InviteActivity.class)
                .putExtra("info", "{\"invite_code\":\"CE1001\",\"invite_count\":0,\"subdivided\":false}");
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        TextView code = activity.findViewById(R.id.code_edt);
        View send = activity.findViewById(R.id.send_code_bt);

        // Your own code: refused by the app, and (written otherwise) by the server.
        code.setText("CE1001");
        send.performClick();
        // The exact own code is refused by the app without a server call, so the toast is already
        // there.
        assertEquals("شما نمی توانید خود را به عنوان معرف ثبت نمایید", toast());
        // In lower case the app's check passes and the server refuses it with the same text, so
        // the test waits for a second toast.
        code.setText("ce1001");
        send.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("شما نمی توانید خود را به عنوان معرف ثبت نمایید", toast());
        code.setText("CE9999");
        send.performClick();
        await(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("کد معرف نامعتبر است", toast());
        // Neither refusal changed the balance.
        assertEquals(100, user.coin);

        code.setText(ShopEndpoints.inviteCode(inviter));
        send.performClick();
        // After acceptance the referred view is shown and the referral card is hidden.
        await(() -> activity.findViewById(R.id.inv_before).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.referral_card).getVisibility());
        // Accepting the code gives the user 20 coins (100 → 120) and the inviter 30.
        assertEquals(120, user.coin);
        assertEquals(30, inviter.coin);
        assertEquals(120, AccountStore.getInstance().getCurrentUser().getCoin());

        // Resending the same valid code is refused by the server, and the inviter gets nothing
        // more.
        send.performClick();
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("شما قبلا معرف خود را ثبت کرده اید", toast());
        assertEquals(30, inviter.coin);
    }
}
