/*
 * Runs MainActivity in Robolectric against local backend and Eitaa servers. It covers the
 * three-page shell, notices and an offer passed as extras, the exit question, the order check, and
 * the Home page's gift code, support sheet, order search and cleaner button, plus FcmService.
 * Every test but the push-message one calls signIn first, which leaves a stored account with 250
 * coins and Application.appStrings parsed from the backend's strings; launch then builds the
 * activity from an intent with optional extras. Dialogs are found among the shown dialogs by a
 * view they contain, and results that depend on the server are polled with await.
 */
package ir.draralix.cafeeitaa;

import static ir.draralix.cafeeitaa.StartTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.CleanActivity;
import ir.draralix.cafeeitaa.activities.SetOrderActivity;
import ir.draralix.cafeeitaa.activities.SetViewOrderActivity;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.fragments.GetCoinFragment;
import ir.draralix.cafeeitaa.fragments.HomeFragment;
import ir.draralix.cafeeitaa.fragments.ShopFragment;
import ir.draralix.cafeeitaa.helper.FcmService;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Splash;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.FcmTokenState;
import ir.tapsell.plus.AccountStore;

/** The main screen (its pages, offer, notices, exit, order check) and the Home page's jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private static final String PHONE = "+989121234567";
    private BackendServer backend;
    private final EitaaServer eitaa = new EitaaServer();
    private BackendServer.User user;

    @Before
    public void start() throws Exception {
        backend = new BackendServer().start(8580);
        eitaa.start(EitaaServer.DEFAULT_PORT);
        // Each test is a fresh start of the app: no push token sent yet.
        FcmTokenState.sentUserIds.clear();
    }

    @After
    public void stop() {
        backend.stop();
        eitaa.stop();
    }

    /** A signed-in account with its Eitaa session and the server's settings, as start-up leaves them. */
    private void signIn() throws Exception {
        eitaa.addUser(PHONE, "Ali", null, null);
        // 250 is the starting balance that the gift-code and order-check sums start from.
        Account account = StartTest.signedIn(backend, eitaa, PHONE, 250);
        account.setFullName("Ali");
        // Stores the renamed account as the current one, so the launched screens read the name
        // Ali.
        AccountStore.getInstance().setAccount(account);
        user = backend.usersByToken.get(account.getToken());
        // appStrings is static; filling it from the backend's strings lets Home show the server's
        // texts, such as the channel button checked later.
        Application.appStrings = new Gson().fromJson(backend.strings, Splash.AppStrings.class);
    }

    private MainActivity launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // extras may be null for a plain launch; otherwise they are copied onto the intent.
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The latest shown dialog that has the view. */
    private static Dialog dialogWith(int id) {
        // Walks the shown dialogs from newest to oldest, so when several contain the view the
        // latest wins; null if none does.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--)
            if (ShadowDialog.getShownDialogs().get(i).findViewById(id) != null) return ShadowDialog.getShownDialogs().get(i);
        return null;
    }

    private static String toastText() {
        // Expects a toast to have been shown; with none, getLatestToast is null and the call
        // throws NullPointerException.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    @Test
    public void threePagesSwitchedByTheBottomBarAndThePushTokenIsSent() throws Exception {
        signIn();
        MainActivity main = launch(null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The pager holds exactly three pages, checked by index: 0 Home, 1 GetCoin, 2 Shop.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof GetCoinFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof ShopFragment);

        // Home shows the account and the server's channel button.
        assertEquals("Ali", ((TextView) main.findViewById(R.id.tevFullName)).getText().toString());
        assertEquals(backend.strings.getAsJsonObject("join_channel_bt").get("body").getAsString(),
                ((TextView) main.findViewById(R.id.channel_iv)).getText().toString());

        BottomNavigationView nav = main.findViewById(R.id.bottomNav);
        // Each bottom bar item selects its page index: shop 2, getCoin 1, home 0.
        nav.findViewById(R.id.shop).performClick();
        assertEquals(2, pager.getCurrentItem());
        nav.findViewById(R.id.getCoin).performClick();
        assertEquals(1, pager.getCurrentItem());
        nav.findViewById(R.id.home).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The push token is sent in the background after launch, and the value sent must equal the
        // FcmToken stored in default preferences.
        await(() -> backend.main.pushTokens.containsKey(user.userId));
        assertEquals(PreferenceManager.getDefaultSharedPreferences(Application.appContext).getString("FcmToken", null),
                backend.main.pushTokens.get(user.userId));
    }

    @Test
    public void offerPayOpensTheShopAndMainNoticesOpenTheirLink() throws Exception {
        signIn();
        Intent extras = new Intent();
        // The offer arrives as a JSON string extra with a title and a body.
        extras.putExtra("offer", "{\"title\":\"50% off\",\"body\":\"coins at half price\"}");
        JsonArray notices = new JsonArray();
        // The two notices differ only in show_place, main or shop, so the test can tell which
        // place MainActivity shows.
        for (String place : new String[]{"main", "shop"}) {
            JsonObject notice = new JsonObject();
            notice.addProperty("title", "notice-" + place);
            notice.addProperty("description", "d");
            notice.addProperty("btn_text", "open");
            notice.addProperty("show_place", place);
            notice.addProperty("click_type", "link");
            notice.addProperty("click_value", "https://eitaa.com/" + place);
            notice.addProperty("closeable", true);
            notices.add(notice);
        }
        extras.putExtra("notices", notices.toString());
        MainActivity main = launch(extras);

        // Only the "main" notice shows.
        Dialog notice = dialogWith(R.id.noticeTitle);
        assertEquals("notice-main", ((TextView) notice.findViewById(R.id.noticeTitle)).getText().toString());
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown.findViewById(R.id.noticeTitle) != null)
                assertFalse(((TextView) shown.findViewById(R.id.noticeTitle)).getText().toString().equals("notice-shop"));
        // Submitting a link notice starts an ACTION_VIEW intent on its click_value.
        notice.findViewById(R.id.noticeSubmit).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://eitaa.com/main"), view.getData());

        // Paying from the offer closes it and switches to the shop page, index 2, with the bottom
        // bar's third item checked.
        Dialog offer = dialogWith(R.id.pay_bt);
        assertEquals("50% off", ((TextView) offer.findViewById(R.id.title_tv)).getText().toString());
        offer.findViewById(R.id.pay_bt).performClick();
        assertFalse(offer.isShowing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((BottomNavigationView) main.findViewById(R.id.bottomNav)).getMenu().getItem(2).isChecked());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        signIn();
        MainActivity main = launch(null);
        // The first back press only asks; the activity finishes on the dialog's submit.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.noticeSubmit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLeftChannelFoundByTheOrderCheckCostsItsCoins() throws Exception {
        // Turns the order check on in the server's settings before the activity is launched.
        backend.settings.addProperty("order_checker", true);
        signIn();
        TLRPC.TL_channel news = eitaa.addChannel("news", "News", true);
        BackendServer.User owner = backend.addUser("2002", "989120000000", 0);
        // The backend records the user as having joined the news order, though the user never
        // joined the channel on Eitaa in this test.
        backend.main.joined(user, backend.getCoin.addOrder(owner, "channel_member",
                String.valueOf(news.id), String.valueOf(news.access_hash), null, "news", 10));
        // The penalty is read from the same settings, so the test holds for any value: with 250
        // coins and an add coin of n, the balance becomes 250 − n.
        int addCoin = backend.settings.get("channel_member_add_coin").getAsInt();

        launch(null);
        await(() -> AccountStore.getInstance().getCurrentUser().getCoin() == 250 - addCoin);
        assertEquals(250 - addCoin, user.coin);
        // The order also leaves the user's joined list, and the toast names the amount taken.
        assertTrue(backend.main.joined.get(user).isEmpty());
        assertTrue(toastText().contains(addCoin + " سکه"));
    }

    @Test
    public void giftCodeIsRedeemedOnceAgainstTheBackend() throws Exception {
        signIn();
        // GIFT50 is worth 50 coins, so the first redemption gives 250 + 50 = 300.
        backend.home.giftCodes.put("GIFT50", 50);
        MainActivity main = launch(null);

        main.findViewById(R.id.gift_code_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.code_edt)).setText("GIFT50");
        dialog.findViewById(R.id.enter_code_bt).performClick();
        await(() -> AccountStore.getInstance().getCurrentUser().getCoin() == 300);
        assertFalse(dialog.isShowing());
        assertEquals(300, user.coin);

        // A second use of the same code is refused with a toast; the dialog stays open and the
        // balance stays at 300.
        main.findViewById(R.id.gift_code_btn).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.code_edt)).setText("GIFT50");
        again.findViewById(R.id.enter_code_bt).performClick();
        await(() -> toastText().contains("قبلا"));
        assertTrue(again.isShowing());
        assertEquals(300, user.coin);

        // A too-short code never reaches the server.
        ((TextView) again.findViewById(R.id.code_edt)).setText("ab");
        again.findViewById(R.id.enter_code_bt).performClick();
        assertEquals("لطفا کد هدیه را به صورت صحیح وارد نمایید", toastText());
    }

    @Test
    public void supportSheetListsTheServersQuestionsAndOpensOne() throws Exception {
        signIn();
        // Home loads its question list from the server, so the list is awaited until the added
        // question makes it three.
        backend.home.addQuestion("q3", "third answer");
        MainActivity main = launch(null);
        HomeFragment home = (HomeFragment) ((androidx.fragment.app.FragmentPagerAdapter)
                ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        await(() -> HomeFragment.getQuestionList(home).size() == 3);

        main.findViewById(R.id.support_bt).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView recycler = sheet.findViewById(R.id.recycler);
        // The dialog's list is measured and laid out by hand, 480 px wide, so its view holders
        // exist for findViewHolderForAdapterPosition.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 480, 2000);
        assertEquals(3, recycler.getAdapter().getItemCount());
        View third = recycler.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("q3", ((TextView) third.findViewById(R.id.title_tv)).getText().toString());
        // Toggling the third item expands its answer; laying out again rebinds the item before its
        // expanded part is read.
        third.findViewById(R.id.bt_toggle).performClick();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 480, 2000);
        View opened = recycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.lyt_expand_text);
        assertEquals(View.VISIBLE, opened.getVisibility());
        assertEquals("third answer", ((TextView) opened.findViewById(R.id.description_tv)).getText().toString());

        // The support card opens the link from the server's support setting.
        sheet.findViewById(R.id.supportCard).performClick();
        assertEquals(Uri.parse(backend.settings.get("support").getAsString()), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void orderSearchFindsAChannelToOrderMembersForAndAPostToOrderViewsFor() throws Exception {
        signIn();
        TLRPC.TL_channel news = eitaa.addChannel("news", "News", true, 5, 7, 9);
        MainActivity main = launch(null);

        // A channel link leads to a dialog of order kinds; choosing channel_member starts
        // SetOrderActivity for a public channel with the resolved channel.
        main.findViewById(R.id.submit_order).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        assertEquals("لینک کانال یا پست را وارد نمایید", ((TextView) search.findViewById(R.id.code_edt)).getHint().toString());
        ((TextView) search.findViewById(R.id.code_edt)).setText("https://eitaa.com/news");
        search.findViewById(R.id.enter_code_bt).performClick();
        await(() -> dialogWith(R.id.channel_member) != null);
        dialogWith(R.id.channel_member).findViewById(R.id.channel_member).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(SetOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("public_channel", order.getStringExtra("orderType"));
        assertEquals(news.id, ((TLRPC.TL_channel) order.getSerializableExtra("channelInfo")).id);
        assertFalse(search.isShowing());

        main.findViewById(R.id.submit_order).performClick();
        Dialog post = ShadowDialog.getLatestDialog();
        ((TextView) post.findViewById(R.id.code_edt)).setText("https://eitaa.com/news/3");
        post.findViewById(R.id.enter_code_bt).performClick();
        Intent views = StartTest.nextStarted(main);
        assertEquals(SetViewOrderActivity.class.getName(), views.getComponent().getClassName());
        assertEquals("3", views.getStringExtra("post_id"));
    }

    @Test
    public void leaveChannelsOpensTheCleaner() throws Exception {
        signIn();
        MainActivity main = launch(null);
        main.findViewById(R.id.left_mng).performClick();
        assertEquals(CleanActivity.class.getName(), StartTest.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensMain() {
        // The service is driven directly, with no sign-in or activity.
        FcmService service = Robolectric.setupService(FcmService.class);
        Bundle push = new Bundle();
        push.putString("title", "سکه رایگان");
        push.putString("body", "امروز سکه بیشتری بگیرید");
        // The push carries its title and body in the data bundle; the service turns them into a
        // notification whose tap opens MainActivity.
        service.onMessageReceived(new RemoteMessage(push));
        Notification shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("سکه رایگان", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("امروز سکه بیشتری بگیرید", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // A new token is saved under FcmToken in default preferences, the key the shell's
        // push-token test reads.
        service.onNewToken("token-2");
        assertEquals("token-2", PreferenceManager.getDefaultSharedPreferences(Application.appContext).getString("FcmToken", null));
    }
}
