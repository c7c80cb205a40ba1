/*
 * Drives the order screens of the app under Robolectric against a local BackendServer on port 8580
 * and an EitaaServer. It checks each coin charge twice: on the server's user record and on the
 * phone's AccountStore copy. Each test signs in fresh, then resolves a channel through
 * EitaApiHelper the way the app does. It builds SetOrderActivity or SetViewOrderActivity with that
 * channel in the intent, and submits through the confirm dialog. The order is then read back from
 * the TrackOrderPage of TrackOrdersActivity whose type matches. Network answers arrive
 * asynchronously, so every read-back goes through StartTest.await.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.SetOrderActivity;
import ir.draralix.cafeeitaa.activities.SetViewOrderActivity;
import ir.draralix.cafeeitaa.activities.TrackOrdersActivity;
import ir.draralix.cafeeitaa.adapters.OrderAdapter;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.fragments.TrackOrderPage;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EitaApiHelper;

/** Placing member and view orders, and tracking and cancelling them, against both stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Registered with the Eitaa server in signIn before signing in; signedIn cannot succeed for an
     * unknown number.
     */
    private static final String PHONE = "+989121112233";
    /**
     * Rebuilt in every signIn and stopped in stop, so each test starts from fresh server state.
     */
    private BackendServer backend;
    private final EitaaServer eitaa = new EitaaServer();
    /**
     * The server-side record of the signed-in user; tests read and set its coin field directly to
     * check or force the server balance.
     */
    private BackendServer.User user;
    /**
     * Built from the signed-in account's credentials so tests can resolve links outside the
     * screens, as the app would.
     */
    private EitaApiHelper api;

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer().start(8580);
        eitaa.start(EitaaServer.DEFAULT_PORT);
        eitaa.addUser(PHONE, "Ali", null, null);
        // The signed-in account starts with 500 coins, which
        // memberOrderChargesTheCoinsAndIsTracked sees on the order screen.
        Account account = StartTest.signedIn(backend, eitaa, PHONE, 500);
        user = backend.usersByToken.get(account.getToken());
        api = new EitaApiHelper(account.getUserId(), account.getAuth(), account.getAccess(), account.getImei());
    }

    @After
    public void stop() {
        // Both servers are stopped after every test so the next signIn can bind the same ports
        // again.
        backend.stop();
        eitaa.stop();
    }

    @Test
    public void memberOrderChargesTheCoinsAndIsTracked() throws Exception {
        eitaa.addChannel("news", "News", true);
        // A public channel resolved by username, ordered as "public_channel"; the screen shows the
        // phone's balance of 500.
        SetOrderActivity order = Robolectric.buildActivity(SetOrderActivity.class, orderIntent("news", "public_channel")).setup().get();
        assertEquals("عضو کانال", text(order, R.id.order_title));
        assertEquals("500", text(order, R.id.user_coin_tv));
        // A typed count is priced 2 s later: 40 members at 3 coins.
        ((EditText) order.findViewById(R.id.count_et)).setText("40");
        // Idling the main looper past the delay lets the pending price update run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // 40 members × 3 coins = 120.
        assertEquals("120 سکه", text(order, R.id.coin_tv));

        Dialog done = submit(order);
        assertTrue(description(done).contains("ثبت شد"));
        // 500 − 120 = 380, on the server and, on the next line, on the phone.
        assertEquals(380, user.coin);
        assertEquals(380, AccountStore.getInstance().getCurrentUser().getCoin());
        // Confirming the answer dialog closes the order screen.
        done.findViewById(R.id.noticeSubmit).performClick();
        assertTrue(order.isFinishing());

        TrackOrderPage page = page(Robolectric.buildActivity(TrackOrdersActivity.class).setup().get(), "channel_member");
        // The page fetches its orders after setup, so the list is polled rather than read at once.
        await(() -> TrackOrderPage.getOrders(page).size() == 1);
        Orders tracked = (Orders) TrackOrderPage.getOrders(page).get(0);
        assertEquals("news", tracked.getUsername());
        assertEquals(40, tracked.getOrderCount());
        assertEquals("Pending", tracked.getStatus());
        assertTrue(tracked.getCancelable());
        // The avatar is fetched separately and cached under the channel id.
        await(() -> OrderAdapter.getImageCache().get(tracked.getChId()) != null);
    }

    @Test
    public void privateGroupOrderByItsInviteLink() throws Exception {
        // A private group with no username, reachable only through its invite hash.
        String link = "https://eitaa.com/joinchat/" + eitaa.inviteHash(eitaa.addChannel(null, "Group", false).id);
        AtomicReference<Result> invite = new AtomicReference<>();
        // Resolving an invite link yields a TLRPC.ChatInvite rather than a TL_channel, so the
        // intent below passes that as channelInfo and sets no orderType.
        api.resolveChannelLink(null, link, invite::set);
        await(() -> invite.get() != null);
        Intent intent = new Intent(Application.appContext, SetOrderActivity.class).putExtra("channelUsername", link)
                .putExtra("channelInfo", (TLRPC.ChatInvite) invite.get().getMessage());
        SetOrderActivity order = Robolectric.buildActivity(SetOrderActivity.class, intent).setup().get();
        assertEquals("عضو گروه", text(order, R.id.order_title));
        assertTrue(description(submit(order)).contains("ثبت شد"));
        // 500 − 470 = 30 coins charged for the group order.
        assertEquals(470, user.coin);

        TrackOrderPage page = page(Robolectric.buildActivity(TrackOrdersActivity.class).setup().get(), "group_member");
        await(() -> TrackOrderPage.getOrders(page).size() == 1);
        Orders tracked = (Orders) TrackOrderPage.getOrders(page).get(0);
        // The group has no username, so its title appears where a public channel shows its
        // username.
        assertEquals("Group", tracked.getUsername());
        // Its avatar comes by the invite link.
        await(() -> OrderAdapter.getImageCache().get(tracked.getChId()) != null);
    }

    @Test
    public void tooFewCoinsAreRefusedByTheAppAndByTheServer() throws Exception {
        eitaa.addChannel("news", "News", true);
        // Server and phone are both set to 20 so the first refusal comes from the app itself.
        user.coin = 20;
        setLocalCoins(20);
        SetOrderActivity order = Robolectric.buildActivity(SetOrderActivity.class, orderIntent("news", "public_channel")).setup().get();
        // The local balance check refuses before any confirm dialog, so only a toast appears.
        order.findViewById(R.id.order_button).performClick();
        assertEquals("مقدار سکه های شما برای سفارش کافی نمی باشد.", toast());

        // A stale balance on the phone: the server still refuses and charges nothing.
        setLocalCoins(1000);
        // With 1000 on the phone the app's check passes, and the server's answer dialog carries
        // the same refusal text.
        Dialog refused = submit(order);
        assertEquals("مقدار سکه های شما برای سفارش کافی نمی باشد.", description(refused));
        assertEquals(20, user.coin);
        // A refused order leaves the order screen open.
        assertFalse(order.isFinishing());
    }

    @Test
    public void viewOrderForOnePostWithTheSpecialSurcharge() throws Exception {
        TLRPC.TL_channel channel = resolve(eitaa.addChannel("posts", "Posts", true, 5, 70, 9).username);
        Intent intent = new Intent(Application.appContext, SetViewOrderActivity.class)
                .putExtra("channelInfo", channel).putExtra("post_id", "2");
        SetViewOrderActivity order = Robolectric.buildActivity(SetViewOrderActivity.class, intent).setup().get();
        // The participant count loads asynchronously and matches the 70 passed to addChannel.
        await(() -> text(order, R.id.tevParticipants).equals("70"));
        assertEquals("50 سکه", text(order, R.id.coin_tv));
        ((SwitchButton) order.findViewById(R.id.special_order_cb)).setChecked(true);
        // Turning on the special switch adds 5 coins to the base price of 50.
        assertEquals("55 سکه", text(order, R.id.coin_tv));

        assertTrue(description(submit(order)).contains("ثبت شد"));
        // 500 − 55 = 445.
        assertEquals(445, user.coin);
        TrackOrderPage page = page(Robolectric.buildActivity(TrackOrdersActivity.class).setup().get(), "view");
        await(() -> TrackOrderPage.getOrders(page).size() == 1);
        Orders tracked = (Orders) TrackOrderPage.getOrders(page).get(0);
        // The post id from the intent extra is stored with the order.
        assertEquals("2", tracked.getPostId());
        assertTrue(tracked.getIsSpecial());
    }

    @Test
    public void latestPostsOrderReadsTheChannelPostsFirst() throws Exception {
        eitaa.addChannel("news", "News", true, 5, 7, 9);
        SetOrderActivity order = Robolectric.buildActivity(SetOrderActivity.class, orderIntent("news", "group_view")).setup().get();
        assertEquals("بازدید پست", text(order, R.id.order_title));
        RecyclerView options = order.findViewById(R.id.groupRecycler);
        // The channel offers three options in the latest-posts list.
        assertEquals(3, options.getAdapter().getItemCount());
        // Five posts asked of a channel with three: refused before anything is charged.
        order.onItemClick(2);
        // This refusal arrives as a toast instead of an answer dialog, so submit does not wait for
        // a dialog.
        submit(order, false);
        await(() -> toast() != null && toast().startsWith("تعداد پست های انتخابی"));
        // Nothing was charged; the balance is still 500.
        assertEquals(500, user.coin);

        // Three posts: the option's coin 0.5 divides the price of 50 views.
        order.onItemClick(1);
        assertEquals("100 سکه", text(order, R.id.coin_tv));
        assertTrue(description(submit(order)).contains("ثبت شد"));
        // 500 − 100 = 400.
        assertEquals(400, user.coin);
    }

    @Test
    public void ordersPageInTwoAndACancelRefundsTheRest() throws Exception {
        eitaa.addChannel("news", "News", true);
        user.coin = 1000;
        // Twelve orders from the order screen: a count typed below the minimum is raised to it, 10.
        SetOrderActivity order = Robolectric.buildActivity(SetOrderActivity.class, orderIntent("news", "public_channel")).setup().get();
        ((EditText) order.findViewById(R.id.count_et)).setText("5");
        // The raise to the minimum count happens after a delay, so the looper is idled past it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("10", text(order, R.id.count_et));
        submit(order);
        // Eleven more orders, counts 12 to 22, which sum to 187.
        for (int count = 12; count <= 22; count++) {
            ((EditText) order.findViewById(R.id.count_et)).setText(String.valueOf(count));
            submit(order);
        }
        // 10 and 12..22 members at 3 coins each.
        assertEquals(1000 - 3 * (10 + 187), user.coin);

        TrackOrdersActivity track = Robolectric.buildActivity(TrackOrdersActivity.class).setup().get();
        TrackOrderPage page = page(track, "channel_member");
        // The first page holds 10 orders, newest first, so the 22-member order is at index 0.
        await(() -> TrackOrderPage.getOrders(page).size() == 10);
        assertEquals(22, ((Orders) TrackOrderPage.getOrders(page).get(0)).getOrderCount());
        // The pending count covers all 12 orders, not only the loaded page.
        assertEquals(Integer.valueOf(12), page.getCounts().get("pending"));
        RecyclerView list = TrackOrderPage.getRecyclerView(page);
        // Scrolling to the end loads the second page of 2; its last row is the first order, of 10
        // members, and no more pages remain.
        list.scrollBy(0, 100000);
        await(() -> TrackOrderPage.getOrders(page).size() == 12);
        assertEquals(10, ((Orders) TrackOrderPage.getOrders(page).get(11)).getOrderCount());
        assertFalse(TrackOrderPage.getHasMore(page));

        // Scrolling back and idling makes the row at position 0 laid out, so its view holder
        // exists for the click below.
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        int before = user.coin;
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();
        Orders canceled = (Orders) TrackOrderPage.getOrders(page).get(0);
        await(() -> "Canceled".equals(canceled.getStatus()));
        assertFalse(canceled.getCancelable());
        // The refund is 66 = 22 members × 3 coins, on the server and on the phone.
        assertEquals(before + 66, user.coin);
        assertEquals(before + 66, AccountStore.getInstance().getCurrentUser().getCoin());
        // The status filter reloads the page with the canceled order alone.
        track.findViewById(R.id.filter_bt).performClick();
        ViewGroup rows = (ViewGroup) org.robolectric.Shadows.shadowOf(track.getApplication()).getLatestPopupWindow().getContentView();
        // The last row of the popup is the filter choice that leaves only the canceled order.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        await(() -> TrackOrderPage.getOrders(page).size() == 1);
        assertEquals(canceled.getOrderId(), ((Orders) TrackOrderPage.getOrders(page).get(0)).getOrderId());
        // An active filter keeps the filter bar shown.
        assertEquals(View.VISIBLE, track.findViewById(R.id.filter_bar).getVisibility());
    }

    /**
     * Builds the intent the order screen expects: the channel link, the resolved channel and the
     * order type.
     */
    private Intent orderIntent(String username, String orderType) throws Exception {
        return new Intent(Application.appContext, SetOrderActivity.class).putExtra("channelUsername", "https://eitaa.com/" + username)
                .putExtra("channelInfo", resolve(username)).putExtra("orderType", orderType);
    }

    /** The channel as the app finds it from its link. */
    private TLRPC.TL_channel resolve(String username) throws Exception {
        // Holds the asynchronous answer; await polls until the callback has set it.
        AtomicReference<Result> result = new AtomicReference<>();
        api.resolveChannelLink(null, "https://eitaa.com/" + username, result::set);
        await(() -> result.get() != null);
        // The cast holds only for public usernames; an invite link resolves to a ChatInvite
        // instead.
        return (TLRPC.TL_channel) result.get().getMessage();
    }

    /** Taps the order button and confirms; returns the dialog of the answer. */
    private static Dialog submit(Activity order) throws Exception {
        return submit(order, true);
    }

    /**
     * With answered false it returns null right after confirming, for refusals shown as a toast
     * rather than a dialog.
     */
    private static Dialog submit(Activity order, boolean answered) throws Exception {
        order.findViewById(R.id.order_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.noticeSubmit).performClick();
        if (!answered) return null;
        // The answer must be a dialog other than the confirm one and must carry a non-empty
        // description, so that the wait does not end on the confirm dialog or on an answer not yet
        // filled in.
        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().findViewById(R.id.noticeDescription) != null
                && !description(ShadowDialog.getLatestDialog()).isEmpty());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls the fragment manager until a TrackOrderPage of the given order type has been added;
     * pages may appear only after setup.
     */
    private static TrackOrderPage page(TrackOrdersActivity activity, String type) throws Exception {
        AtomicReference<TrackOrderPage> found = new AtomicReference<>();
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof TrackOrderPage && ((TrackOrderPage) f).getOrderType().equals(type)) found.set((TrackOrderPage) f);
            return found.get() != null;
        });
        return found.get();
    }

    /**
     * Changes only the phone's copy of the balance; it is saved back through setAccount, and the
     * server record is untouched.
     */
    private void setLocalCoins(int coin) {
        Account account = AccountStore.getInstance().getCurrentUser();
        account.setCoin(coin);
        AccountStore.getInstance().setAccount(account);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String description(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.noticeDescription)).getText().toString();
    }

    /**
     * Returns null before any toast is shown; otherwise reads the toastText view of the app's
     * custom toast layout.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }
}
