/*
 * Drives the earn-coins page of MainActivity in Robolectric against a local BackendServer and
 * EitaaServer, and checks coins both on the server user and on the stored account. Each test
 * starts with a signed-in user holding 100 coins and an owner whose channel orders, made by
 * channelOrder, fill the page's queue. page() then waits for the GetCoinPage of the wanted order
 * type. Clicks run at once on the test thread, but server answers arrive later, so every result
 * that depends on them is polled with await. stop clears the static run flags and the queued video
 * outcome after each test.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;
import backend.OrderEndpoints;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.draralix.cafeeitaa.fragments.GetCoinFragment;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.helper.AutoCollectService;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AdvanceService;

/** The earn-coins page against both stand-in servers: orders of other users are joined for coins. */
@RunWith(RobolectricTestRunner.class)
public class GetCoinTest {
    private static final String PHONE = "+989121114455";
    private BackendServer backend;
    private final EitaaServer eitaa = new EitaaServer();
    /**
     * user is the account that earns coins; owner only places the orders it joins.
     */
    private BackendServer.User user, owner;
    private ActivityController<MainActivity> main;

    @Before
    public void signIn() throws Exception {
        backend = new BackendServer().start(8580);
        eitaa.start(EitaaServer.DEFAULT_PORT);
        eitaa.addUser(PHONE, "Reza", null, null);
        // signedIn returns the client Account, and its token looks up the matching server-side
        // user whose coin field the tests assert on; 100 is the starting balance behind sums such
        // as 100 + 2 = 102.
        user = backend.usersByToken.get(StartTest.signedIn(backend, eitaa, PHONE, 100).getToken());
        // A second server user with 1000 coins, the owner of every order made by channelOrder.
        owner = backend.addUser("7001", "989120000000", 1000);
    }

    @After
    public void stop() {
        // The auto-collect tests set these static flags, so they are cleared here before the
        // servers stop.
        AdvanceService.inAppRunning = AdvanceService.backgroundRunning = false;
        TapsellPlus.setNextVideo(null);
        backend.stop();
        eitaa.stop();
    }

    /** A channel order of the owner, reachable by its id and access hash. */
    private OrderEndpoints.Order channelOrder(String username) {
        // The channel is created on the Eitaa side first, so its id and access hash exist before
        // the backend order points at them.
        TLRPC.TL_channel channel = eitaa.addChannel(username, username, true);
        return backend.getCoin.addOrder(owner, "channel_member", String.valueOf(channel.id), String.valueOf(channel.access_hash), null, username, 5);
    }

    @Test
    public void joiningTheShownOrderEarnsItsCoinsAndDropsOrdersClosedMeanwhile() throws Exception {
        OrderEndpoints.Order news = channelOrder("news");
        OrderEndpoints.Order sport = channelOrder("sport");
        GetCoinPage page = page("channel_member");
        // The first order is shown first, and its reward reads "+2", the amount the later balance
        // checks add to 100.
        await(() -> "news".equals(text(page, R.id.username_tv)));
        assertEquals("+2", text(page, R.id.add_coin_number));

        // Filled by others while queued: the answer's closed_ids drop it from the phone's queue.
        sport.orderReceive = sport.orderCount;
        sport.status = "Completed";
        // Joining news credits 2 coins (100 + 2 = 102); the wait also needs reload_lyt visible,
        // since nothing is left after news once the answer has dropped sport.
        page.getView().findViewById(R.id.do_order_bt).performClick();
        await(() -> user.coin == 102 && page.getView().findViewById(R.id.reload_lyt).getVisibility() == View.VISIBLE);
        assertEquals(1, news.orderReceive);
        assertEquals("InProgress", news.status);
        // The stored account and the page's coin label must both follow the server's new balance.
        assertEquals(102, AccountStore.getInstance().getCurrentUser().getCoin());
        assertEquals("102", text(page, R.id.coin_tv));
        assertFalse("sport".equals(text(page, R.id.username_tv)));
    }

    @Test
    public void skippedOrderComesBackButAReportedOneDoesNot() throws Exception {
        OrderEndpoints.Order news = channelOrder("news");
        OrderEndpoints.Order sport = channelOrder("sport");
        GetCoinPage page = page("channel_member");
        await(() -> "news".equals(text(page, R.id.username_tv)));
        // next_bt skips news without joining it and moves on to sport.
        page.getView().findViewById(R.id.next_bt).performClick();
        await(() -> "sport".equals(text(page, R.id.username_tv)));

        // Reporting sport moves on again: news, only skipped, comes back to the front, while sport
        // is recorded in the backend's reports and never credited.
        report(page);
        await(() -> "news".equals(text(page, R.id.username_tv)));
        assertTrue(backend.getCoin.reports.get(sport.id).contains(user));
        assertEquals(0, sport.orderReceive);
        assertEquals(100, user.coin);

        // With the queue empty the button still answers, and a report names no order.
        report(page);
        await(() -> "سفارشی جهت نمایش یافت نشد!".equals(toast()));
        assertTrue(page.getView().findViewById(R.id.report_bt).isClickable());
        // With nothing shown, report still opens the confirm dialog, but submitting it closes the
        // dialog and adds no entry, so news keeps its single report.
        report(page);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, backend.getCoin.reports.get(news.id).size());
    }

    /**
     * Clicks report, checks the confirm dialog by its title text and submits it; the caller awaits
     * whatever follows.
     */
    private static void report(GetCoinPage page) {
        page.getView().findViewById(R.id.report_bt).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("گزارش محتوا!", title(confirm));
        confirm.findViewById(R.id.noticeSubmit).performClick();
    }

    @Test
    public void dayLimitStopsEarningAndTheButtonThenAsksNothing() throws Exception {
        // With a day limit of one join, the first click earns 100 + 2 = 102 and the second is
        // refused with the limit dialog, leaving sport untouched.
        backend.getCoin.dayLimit = 1;
        channelOrder("news");
        OrderEndpoints.Order sport = channelOrder("sport");
        GetCoinPage page = page("channel_member");
        await(() -> "news".equals(text(page, R.id.username_tv)));
        page.getView().findViewById(R.id.do_order_bt).performClick();
        await(() -> "sport".equals(text(page, R.id.username_tv)));
        page.getView().findViewById(R.id.do_order_bt).performClick();
        // title gives "" when no dialog exists yet, so this poll can run before the limit dialog
        // appears.
        await(() -> title(ShadowDialog.getLatestDialog()).equals("محدودیت روزانه!"));
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals(102, user.coin);
        assertEquals(0, sport.orderReceive);

        limit.findViewById(R.id.noticeSubmit).performClick();
        // This click is checked without await, so the new limit dialog must come straight from the
        // click and not from a server answer.
        page.getView().findViewById(R.id.do_order_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != limit && title(ShadowDialog.getLatestDialog()).equals("محدودیت روزانه!"));
    }

    @Test
    public void watchedRewardedVideoEarnsTheServersCoins() throws Exception {
        GetCoinPage page = page("channel_member");
        page.getView().findViewById(R.id.video_ad).performClick();
        // The first click uses the default video outcome, and the server adds 5 coins: 100 + 5 =
        // 105 on both the server user and the stored account.
        await(() -> user.coin == 105 && AccountStore.getInstance().getCurrentUser().getCoin() == 105);
        assertEquals("5 سکه به حساب شما افزوده شد", toast());

        // A video closed before its end earns nothing; one that is missing or fails to play says so.
        TapsellPlus.setNextVideo(TapsellPlus.NextVideo.CLOSED_EARLY);
        page.getView().findViewById(R.id.video_ad).performClick();
        // An early close shows no dialog and, unlike the two failures below, is not checked for a
        // toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TapsellPlus.setNextVideo(TapsellPlus.NextVideo.UNAVAILABLE);
        page.getView().findViewById(R.id.video_ad).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("در دریافت ویدیو تبلیغاتی خطایی رخ داد لطفا مجددا تلاش نمایید", toast());
        TapsellPlus.setNextVideo(TapsellPlus.NextVideo.FAILS_TO_PLAY);
        page.getView().findViewById(R.id.video_ad).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("خطایی در پخش ویدیو رخ داده است لطفا مجددا تلاش نمایید", toast());
        // None of the three outcomes reaches the server, so the balance stays at 105.
        assertEquals(105, user.coin);
    }

    @Test
    public void aCollectAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        channelOrder("news");
        GetCoinPage page = page("channel_member");
        await(() -> "news".equals(text(page, R.id.username_tv)));
        // The account is signed out on the server meanwhile; its answer is held until the screen is gone.
        CountDownLatch asked = new CountDownLatch(1), closed = new CountDownLatch(1);
        // The handler for this request blocks its server thread on closed, so the answer is held
        // until the test releases it; asked tells the test that the request has arrived.
        backend.on("dXBkYXRlT3JkZXIucGhw", (account, form) -> {
            asked.countDown();
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return BackendServer.signedIn(null);
        });
        page.getView().findViewById(R.id.do_order_bt).performClick();
        await(() -> asked.getCount() == 0);
        // The activity is torn down and the main looper drained before the server thread is
        // released, so the answer can only arrive after the page is detached.
        main.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        closed.countDown();
        // Polls for up to 500 × 10 ms = 5 s while the main looper stays idle, that is until the
        // answer's callback has been posted, and then runs it.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        ShadowLooper.idleMainLooper();
        // The late answer finds the page detached and credits nothing.
        assertFalse(page.isAdded());
        assertEquals(100, user.coin);
    }

    @Test
    public void inAppAutoCollectJoinsWithTheChosenAccountUntilNoOrderIsLeft() throws Exception {
        OrderEndpoints.Order news = channelOrder("news");
        GetCoinPage page = page("channel_member");
        // multi_account opens the auto-collect dialog, whose account list holds the single
        // signed-in account.
        page.getView().findViewById(R.id.multi_account).performClick();
        Dialog auto = ShadowDialog.getLatestDialog();
        assertEquals(1, AdvanceAdapter.choose_account.size());
        auto.findViewById(R.id.auto_btn).performClick();
        assertTrue(AdvanceService.inAppRunning);
        // The engine waits 1.5 s between orders: the clock is moved on while waiting
        await(() -> {
            // Each poll moves the clock 300 ms, so five polls cover one 1.5 s wait; the loop ends
            // on the toast shown when the queue is empty.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return "سفارشی جهت نمایش یافت نشد!".equals(toast());
        });
        assertEquals(102, user.coin);
        assertEquals(1, news.orderReceive);
        // The dialog's counter shows the 2 coins collected in this run.
        assertEquals("2", ((TextView) auto.findViewById(R.id.collected_coin_iv)).getText().toString());
        // A second click on the same button stops the engine.
        auto.findViewById(R.id.auto_btn).performClick();
        assertFalse(AdvanceService.inAppRunning);
    }

    @Test
    public void outsideTheAppAutoCollectJoinsShowsItsCountAndStopsFromTheNotification() throws Exception {
        OrderEndpoints.Order news = channelOrder("news");
        GetCoinPage page = page("channel_member");
        // The notification permission is granted so the service's progress notification can be
        // posted and read below.
        shadowOf(page.getActivity().getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        page.getView().findViewById(R.id.multi_account).performClick();
        Dialog auto = ShadowDialog.getLatestDialog();
        // tab_bg switches the dialog to its background mode, and bg_btn asks the activity to start
        // a service, which Robolectric records instead of running.
        auto.findViewById(R.id.tab_bg).performClick();
        auto.findViewById(R.id.bg_btn).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedService();
        // The recorded intent is replayed into a service built by hand, and startCommand begins
        // the collection.
        AutoCollectService service = Robolectric.buildService(AutoCollectService.class, started).create().startCommand(0, 1).get();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        await(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Notification shown = shadowOf(notifications).getNotification(7788);
            // The wait ends when notification 7788 reports 2 collected coins; the trailing space
            // keeps a count such as 20 from matching.
            return shown != null && shadowOf(shown).getContentText().toString().startsWith("سکه جمع‌شده: 2 ");
        });
        assertEquals(102, user.coin);
        assertEquals(1, news.orderReceive);
        // Resolving the channel through the account's own Eitaa session shows the join really
        // happened: the channel's left flag is false.
        TLRPC.TL_contacts_resolveUsername resolve = new TLRPC.TL_contacts_resolveUsername();
        resolve.username = "news";
        assertFalse(((TLRPC.TL_channel) ((TLRPC.contacts_ResolvedPeer) StartTest.rpc(AccountStore.getInstance().getCurrentUser().getAuth(), resolve)).chats.get(0)).left);

        // The notification's first action carries the stop intent; fed back into onStartCommand,
        // it must make the service stop itself and clear backgroundRunning.
        service.onStartCommand(shadowOf(shadowOf(notifications).getNotification(7788).actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(AdvanceService.backgroundRunning);
    }

    /**
     * Builds a fresh MainActivity, kept in main so a test can destroy it, and waits until the
     * GetCoinFragment holds a GetCoinPage of the given type with its view created; found is a
     * one-slot array because the lambda cannot assign a local.
     */
    private GetCoinPage page(String type) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        GetCoinPage[] found = new GetCoinPage[1];
        await(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments())
                if (f instanceof GetCoinFragment)
                    for (Fragment p : f.getChildFragmentManager().getFragments())
                        if (p instanceof GetCoinPage && GetCoinPage.getOrderType((GetCoinPage) p).equals(type) && p.getView() != null)
                            found[0] = (GetCoinPage) p;
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static String title(Dialog dialog) {
        return dialog == null ? "" : ((TextView) dialog.findViewById(R.id.noticeTitle)).getText().toString();
    }

    /**
     * Reads the text of the custom toast layout, or null when no toast has been shown, so polls
     * can compare before the first toast.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }
}
