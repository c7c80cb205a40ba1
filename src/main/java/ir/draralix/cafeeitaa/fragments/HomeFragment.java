/*
 * Builds the home screen for the signed-in account and starts the flows reachable from it.
 * onCreateView reads the current Account and an optional profile extra, then init wires every
 * button and fires a questions request whose answers fill questionList for the support dialog.
 * Order submission is a chain: showSearchChannelDialog takes a link or username, and
 * getChannelInfo splits it into a post-link path or a channel path. The post-link path goes
 * onChannelInfoResult, then onPostInfoResult, then SetViewOrderActivity. The channel path goes
 * onChannelLookupResult, then a choice dialog or a private order, then SetOrderActivity. Each
 * async result handler first returns early if the fragment is no longer added.
 */
package ir.draralix.cafeeitaa.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.AccountJoinActivity;
import ir.draralix.cafeeitaa.activities.CleanActivity;
import ir.draralix.cafeeitaa.activities.FreeCoinActivity;
import ir.draralix.cafeeitaa.activities.SetOrderActivity;
import ir.draralix.cafeeitaa.activities.SetViewOrderActivity;
import ir.draralix.cafeeitaa.activities.TrackOrdersActivity;
import ir.draralix.cafeeitaa.activities.TransferActivity;
import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.AccountStackAdapter;
import ir.draralix.cafeeitaa.adapters.QuestionAdapter;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Question;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.utils.Tools;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EitaReplyCallback;
import ir.tapsell.plus.GiftCodeCallback;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.SettingsCache;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.AccountDragCallback;
import ir.tapsell.plus.AccountSearchWatcher;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    RecyclerView accounts;
    ImageView iv_profile;
    CardView academy;

    /**
     * Set in onCreateView before init runs, because init reads its full name and phone straight
     * away; a null current user would fail there.
     */
    private Account account;

    /**
     * Final, so its entries change in place rather than the reference; the static getQuestionList
     * hands this same list to other code, and showSupportDialog reads it each time the dialog
     * opens.
     */
    private final List<Question> questionList = new ArrayList<>();

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Read on every view creation, so a fragment rebuilt after an account switch shows
        // whichever user AccountStore reports as current at that moment.
        account = AccountStore.getInstance().getCurrentUser();

        accounts = view.findViewById(R.id.accounts);
        iv_profile = view.findViewById(R.id.iv_profile);
        academy = view.findViewById(R.id.academy);

        // The extra is read twice, once to test and once to cast; it must be a TLRPC.TL_userFull
        // or the cast throws.
        if (getActivity().getIntent().getSerializableExtra("userInfo") != null) {
            getSelfProfile((TLRPC.TL_userFull) getActivity().getIntent().getSerializableExtra("userInfo"));
        }

        init(view);
        return view;
    }

    private void getSelfProfile(TLRPC.TL_userFull userFull) {
        if (userFull != null) {
            // The photo fetch is asynchronous; its result goes to a ProfileImageListener that
            // holds this fragment.
            eitaApi.fetchPhotoPeer(getActivity(), ImageLocation.getForUserOrChat(userFull.user, 1), new ProfileImageListener(this));
        }
    }

    private void init(View view) {

        // A one-element array breaks the cycle: the adapter needs the runnable at construction,
        // and the runnable needs the adapter so the dialog can reload it later; the slot is filled
        // right after the runnable is built.
        final AccountStackAdapter[] accountStackAdapter = new AccountStackAdapter[1];
        Runnable showAccounts = () -> showAccountsDialog(accountStackAdapter);
        accountStackAdapter[0] = new AccountStackAdapter(getActivity(), showAccounts);
        accounts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        accounts.setAdapter(accountStackAdapter[0]);

        // The add-account button and the adapter both open the same accounts dialog through this
        // single runnable.
        view.findViewById(R.id.add_account_bt).setOnClickListener(v -> showAccounts.run());

        ((AppCompatTextView) view.findViewById(R.id.tevFullName)).setText(account.getFullName());
        ((AppCompatTextView) view.findViewById(R.id.tevPhone)).setText("+" + PhoneNumberUtils.formatNumber(account.getPhone(), "IR"));

        // The channel button is hidden when the join-channel link is null or empty, or when the
        // app strings are not loaded, since its label comes from those strings.
        if ((appData.getSettings().getJoinChannel() == null || appData.getSettings().getJoinChannel().isEmpty()) || Application.appStrings == null) {
            view.findViewById(R.id.channel_bt).setVisibility(View.GONE);
        } else {
            ((AppCompatTextView) view.findViewById(R.id.channel_iv)).setText(Application.appStrings.getJoinChannelBt().getBody());
        }

        // The academy card is made visible only for a link longer than 5 characters; otherwise it
        // keeps whatever visibility the layout gives it.
        if (appData.getSettings().getAcademy() != null && appData.getSettings().getAcademy().length() > 5) {
            academy.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.my_order_bt).setOnClickListener(v -> openTrackOrders(v));
        view.findViewById(R.id.free_coin_bt).setOnClickListener(v -> openFreeCoin(v));
        view.findViewById(R.id.submit_order).setOnClickListener(v -> showSearchChannelDialog(v));
        view.findViewById(R.id.gift_code_btn).setOnClickListener(v -> showEnterCodeDialog(v));
        view.findViewById(R.id.exchange_bt).setOnClickListener(v -> openTransfer(v));
        view.findViewById(R.id.left_mng).setOnClickListener(v -> startActivity(new Intent(getActivity(), CleanActivity.class)));

        View manageBt = view.findViewById(R.id.manage_accounts_bt);
        // Account management is offered only when isManageAccountsEnable() is true.
        if (!appData.getSettings().isManageAccountsEnable()) {
            manageBt.setVisibility(View.GONE);
        } else {
            manageBt.setVisibility(View.VISIBLE);
            manageBt.setOnClickListener(v -> openAccountJoin(v));
        }

        // This listener is attached even when the button was hidden above; it simply cannot be
        // tapped then.
        view.findViewById(R.id.channel_bt).setOnClickListener(v -> openChannelLink(v));
        view.findViewById(R.id.support_bt).setOnClickListener(v -> showSupportDialog(v));
        view.findViewById(R.id.academy).setOnClickListener(v -> openAcademyLink(v));

        // Runs on every init, so each recreated view sends a fresh questions request.
        getQuestion();
    }

    /**
     * Static accessor returning the live list, not a copy, so whoever holds the fragment can fill
     * it.
     */
    public static List<Question> getQuestionList(HomeFragment fragment) {
        return fragment.questionList;
    }

    private void getQuestion() {
        // The request is sent with the stored auth token; its answer goes to a SettingsCache built
        // from this fragment and mode 9.
        new BackendRequest(getActivity(), ResourceKeyCodec.decode("Z2V0UXVlc3Rpb25zLnBocA=="))
                .send(new SettingsCache(this, (byte) 9), appData.getAuthToken());
    }

    private void showSupportDialog(View view) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        dialog.setCancelable(true);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.support_dialog, null));

        // If the questions request has not answered yet, the list is empty and the recycler gets
        // no adapter, so the sheet shows only the support card.
        if (!questionList.isEmpty()) {
            final RecyclerView recyclerView = dialog.findViewById(R.id.recycler);
            QuestionAdapter adapter = new QuestionAdapter(questionList);
            recyclerView.setAdapter(adapter);
            // The layout animation is set and then scheduled so the items animate in on the first
            // layout pass.
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), R.anim.layout_animation);
            recyclerView.setLayoutAnimation(animationController);
            recyclerView.scheduleLayoutAnimation();
        }

        dialog.findViewById(R.id.supportCard).setOnClickListener(v -> openSupportLink(v));
        dialog.show();
    }

    private void openChannelLink(View view) {
        try {
            // Any failure, including a missing link or no app that can open it, lands in the
            // catch. The error toast appears only when the app strings are loaded.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getSettings().getJoinChannel())));
        } catch (Exception e) {
            if (Application.appStrings != null) {
                Toast(Application.appStrings.getJoinChannelError().getBody());
            }
        }
    }

    private void openSupportLink(View view) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getSettings().getSupport())));
        } catch (Exception e) {
            // Shown when the support link cannot be opened; it tells the user that replies are
            // unavailable until further notice.
            Toast("تا اطلاع ثانوی قادر به پاسخگویی نیستیم!");
        }
    }

    private void openAcademyLink(View view) {
        try {
            // Failures are dropped silently, with no message to the user.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appData.getSettings().getAcademy())));
        } catch (Exception ignore) {
        }
    }

    private void openAccountJoin(View view) {
        Intent intent = new Intent(getActivity(), AccountJoinActivity.class);
        startActivity(intent);
    }

    private void openTrackOrders(View view) {
        startActivity(new Intent(getActivity(), TrackOrdersActivity.class));
    }

    private void openFreeCoin(View view) {
        startActivity(new Intent(getActivity(), FreeCoinActivity.class));
    }

    private void openTransfer(View view) {
        startActivity(new Intent(getActivity(), TransferActivity.class));
    }

    /**
     * Reuses the gift-code layout, changing the hint, the submit label and, optionally, the
     * explanation text to suit a channel or post search.
     */
    private void showSearchChannelDialog(View view) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gift_code_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextInputEditText textInputEditText = dialog.findViewById(R.id.code_edt);
        textInputEditText.setHint("لینک کانال یا پست را وارد نمایید");
        if (Application.appStrings != null) {
            // The explanation is shown only when its body is longer than 5 characters; shorter or
            // missing bodies leave the view hidden.
            if (Application.appStrings.getSetOrderInfo() != null && Application.appStrings.getSetOrderInfo().getBody() != null && Application.appStrings.getSetOrderInfo().getBody().length() > 5) {
                AppCompatTextView tv = dialog.findViewById(R.id.explain);
                tv.setText(Application.appStrings.getSetOrderInfo().getBody());
                tv.setVisibility(View.VISIBLE);
            }
        }
        ((AppCompatTextView) dialog.findViewById(R.id.tevSubmit)).setText("جستجو کانال ، گروه یا پست");
        dialog.findViewById(R.id.enter_code_bt).setOnClickListener(v -> onSearchChannelClick(textInputEditText, dialog, v));

        dialog.show();
    }

    /**
     * The same gift-code layout, used with its default hint and labels.
     */
    private void showEnterCodeDialog(View view) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gift_code_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextInputEditText textInputEditText = dialog.findViewById(R.id.code_edt);
        dialog.findViewById(R.id.enter_code_bt).setOnClickListener(v -> submitGiftCode(textInputEditText, dialog, v));

        dialog.show();
    }

    private void submitGiftCode(TextInputEditText textInputEditText, Dialog dialog, View v) {
        // A gift code needs at least 3 characters, while a search needs more than 3. For example,
        // "abc" is accepted here but rejected by onSearchChannelClick.
        if (textInputEditText.getText().length() >= 3) {
            ShowProgress();
            BackendRequest apiRequest = new BackendRequest(getActivity(), ResourceKeyCodec.decode("c2V0R2lmdENvZGUucGhw"));
            // The code is passed through FieldCipher.encrypt together with entry 4 of R.array.keys, run three
            // times through ResourceKeyCodec.decode. The array must have at least 5 entries.
            apiRequest.addParam("gift_code", FieldCipher.encrypt(String.valueOf(textInputEditText.getText()), ResourceKeyCodec.decode(ResourceKeyCodec.decode(ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[4])))));
            // The encrypted code is sent with the auth token; GiftCodeCallback receives the dialog
            // so it can act on it once the answer arrives.
            apiRequest.send(new GiftCodeCallback(this, dialog), appData.getAuthToken());
        } else {
            Toast("لطفا کد هدیه را به صورت صحیح وارد نمایید");
        }
    }

    /**
     * The slot is read when the call runs, so the reload reaches whatever adapter is stored then;
     * an empty slot is ignored.
     */
    private static void reloadAdapter(AccountStackAdapter[] accountStackAdapter) {
        if (accountStackAdapter[0] != null) {
            accountStackAdapter[0].reload();
        }
    }

    /**
     * Bottom-anchored list of accounts; the window calls are guarded because getWindow may return
     * null.
     */
    private void showAccountsDialog(AccountStackAdapter[] accountStackAdapter) {
        FragmentActivity activity = getActivity();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.accounts_dialog);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }

        EditText etSearch = dialog.findViewById(R.id.search_et);
        RecyclerView recyclerTv = dialog.findViewById(R.id.accounts_rv);
        View emptyTv = dialog.findViewById(R.id.empty_tv);

        // The dialog adapter calls back into reloadAdapter, so changes made in the dialog also
        // refresh the horizontal account stack on the home screen.
        AccountDialogAdapter accountDialogAdapter = new AccountDialogAdapter(activity, () -> reloadAdapter(accountStackAdapter));

        recyclerTv.setLayoutManager(new LinearLayoutManager(activity));
        recyclerTv.setNestedScrollingEnabled(true);
        recyclerTv.setAdapter(accountDialogAdapter);
        // Drag gestures on the list are handled by AccountDragCallback working on the same
        // adapter.
        new ItemTouchHelper(new AccountDragCallback(accountDialogAdapter)).attachToRecyclerView(recyclerTv);

        // Each text change goes to AccountSearchWatcher, which gets the adapter and the
        // empty-state view.
        etSearch.addTextChangedListener(new AccountSearchWatcher(accountDialogAdapter, emptyTv));

        dialog.findViewById(R.id.add_account_bt).setOnClickListener(new ClickDispatcher(dialog, activity));
        dialog.show();
    }

    private void onSearchChannelClick(TextInputEditText textInputEditText, Dialog dialog, View v) {
        // The length is checked before trimming, so "  ab " has 5 characters and passes, then
        // reaches getChannelInfo as "ab".
        if (textInputEditText.getText().length() > 3) {
            ShowProgress();
            // The progress indicator stays up until one of the result handlers, or an early return
            // in getChannelInfo, hides it.
            getChannelInfo(textInputEditText.getText().toString().trim(), dialog);
        } else {
            Toast("لطفا لینک و یا ایدی را به صورت صحیح وارد نمایید");
        }
    }

    private void getChannelInfo(String postLink, Dialog dialog) {
        if (Tools.isPostLink(postLink)) {
            String channelName = postLink.split("/")[3];
            // An all-digit channel segment is treated as a private channel, and view orders are
            // refused for it.
            if (Tools.isNumeric(channelName)) {
                HideProgress();
                Toast("امکان سفارش بازدید برای کانال های خصوصی امکان پذیر نمی باشد.");
                return;
            }

            int id;
            try {
                // "123?x" is cut at "?" to give 123; a missing segment or a non-numeric id falls
                // into the catch and shows the post-not-found message.
                id = Integer.parseInt(postLink.split("/")[4].split("\\?")[0].trim());
            } catch (Exception e) {
                HideProgress();
                Toast("پست مورد نظر یافت نشد لطفا لینک را اصلاح و مجددا تلاش نمایید");
                return;
            }
            // The name is resolved with "@" prepended; the post id travels with it to
            // onChannelInfoResult.
            eitaApi.resolveChannelLink(getActivity(), "@" + channelName, result -> onChannelInfoResult(id, dialog, result));
        } else {
            // Every "@" is removed, so "@name" becomes "name"; input without "@" is passed on
            // unchanged.
            String channel = postLink.contains("@") ? postLink.replace("@", "") : postLink;
            eitaApi.resolveChannelLink(getActivity(), channel, result -> onChannelLookupResult(channel, dialog, result));
        }
    }

    /**
     * Second stage of the post-link flow: channelResult is the earlier channel lookup, and result
     * is the answer to the message fetch.
     */
    private void onPostInfoResult(Result channelResult, int id, Dialog dialog, Result result) {
        // The answer can arrive after the fragment is detached, when getActivity would be null, so
        // it is dropped.
        if (!isAdded()) {
            return;
        }
        if (result.getStatus().equals("ok")) {
            // The post counts as found only when the answer is a message list with at least one
            // entry.
            if (result.getMessage() instanceof TLRPC.messages_Messages && !((TLRPC.messages_Messages) result.getMessage()).messages.isEmpty()) {
                Intent intent = new Intent(getActivity(), SetViewOrderActivity.class);
                intent.putExtra("channelInfo", (TLRPC.TL_channel) channelResult.getMessage());
                // The post id is passed on as a String, not an int.
                intent.putExtra("post_id", String.valueOf(id));
                startActivity(intent);
                dialog.dismiss();
                HideProgress();
            } else {
                HideProgress();
                Toast("پست مورد نظر یافت نشد لطفا لینک را اصلاح و مجددا تلاش نمایید");
            }
        } else {
            HideProgress();
            Toast(result.getMessage().toString());
        }
    }

    /** TransportTaskRunner's default mode: the answer of the channel looked up for an order. */
    public static void onChannelLookupResult(HomeFragment fragment, String channel, Dialog dialog, Result result) {
        fragment.onChannelLookupResult(channel, dialog, result);
    }

    /**
     * Handles lookups for non-post input; the message may be a channel, an invite for a chat the
     * user already belongs to, or any other invite.
     */
    private void onChannelLookupResult(String channel, Dialog dialog, Result result) {
        if (!isAdded()) {
            return;
        }
        if (result.getStatus().equals("ok")) {
            Intent intent = new Intent(getActivity(), SetOrderActivity.class);
            intent.putExtra("channelUsername", channel);
            if (result.getMessage() instanceof TLRPC.TL_channel) {
                intent.putExtra("channelInfo", (TLRPC.TL_channel) result.getMessage());
            } else if (result.getMessage() instanceof TLRPC.TL_chatInviteAlready) {
                // For an already-joined invite, the chat it carries is passed on instead of the
                // invite itself.
                intent.putExtra("channelInfo", ((TLRPC.TL_chatInviteAlready) result.getMessage()).chat);
            } else {
                intent.putExtra("channelInfo", (TLRPC.ChatInvite) result.getMessage());
            }

            // Public channels get a dialog to choose the order type. Private ones go straight to
            // SetOrderActivity with orderType "private".
            if (!Tools.isPrivateChannel(channel)) {
                final Dialog chooseOrder = new Dialog(getActivity());
                chooseOrder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chooseOrder.setContentView(R.layout.chose_order_dialog);
                chooseOrder.setCancelable(true);

                Window window = chooseOrder.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


                // Both listeners share one intent; the orderType extra is set only at click time,
                // so the chosen option decides it.
                chooseOrder.findViewById(R.id.channel_member).setOnClickListener(v -> onPublicChannelClick(intent, chooseOrder, dialog, v));

                chooseOrder.findViewById(R.id.post_view).setOnClickListener(v -> onGroupViewClick(intent, chooseOrder, dialog, v));
                // The progress indicator is hidden before the choice dialog appears, because the
                // user now has to pick.
                HideProgress();
                chooseOrder.show();
            } else {
                intent.putExtra("orderType", "private");
                startActivity(intent);
                dialog.dismiss();
                HideProgress();
            }
        } else {
            HideProgress();
            Toast(String.valueOf(result.getMessage()));
        }
    }

    /**
     * Both the choice dialog and the search dialog are dismissed after the activity is started.
     */
    private void onPublicChannelClick(Intent intent, Dialog chooseOrder, Dialog dialog, View view) {
        intent.putExtra("orderType", "public_channel");
        startActivity(intent);
        chooseOrder.dismiss();
        dialog.dismiss();
    }

    private void onGroupViewClick(Intent intent, Dialog chooseOrder, Dialog dialog, View view) {
        intent.putExtra("orderType", "group_view");
        startActivity(intent);
        chooseOrder.dismiss();
        dialog.dismiss();
    }

    /**
     * First stage of the post-link flow: it confirms the name resolves to a channel, then asks for
     * the single post with the given id.
     */
    private void onChannelInfoResult(int id, Dialog dialog, Result result) {
        if (!isAdded()) {
            return;
        }
        if (result.getStatus().equals("ok") && result.getMessage() instanceof TLRPC.TL_channel) {
            FragmentActivity activity = getActivity();
            // The id and access hash are turned into strings and parsed back into longs, which
            // gives the same values for the input channel.
            String channelId = String.valueOf(((TLRPC.TL_channel) result.getMessage()).id);
            String accessHash = String.valueOf(((TLRPC.TL_channel) result.getMessage()).access_hash);
            // Fetch the post by id from the channel to check that it exists
            TLRPC.TL_channels_getMessages request = new TLRPC.TL_channels_getMessages();
            request.channel = new TLRPC.TL_inputChannel();
            request.channel.channel_id = Long.parseLong(channelId);
            request.channel.access_hash = Long.parseLong(accessHash);
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(id);
            request.id = ids;
            // The answer is wrapped in an EitaReplyCallback with mode 14. It is forwarded to
            // onPostInfoResult together with this channel result, which that method needs for the
            // order intent.
            eitaApi.getConnectionsManager(activity).sendRequest(request, new EitaReplyCallback(eitaApi, postResult -> onPostInfoResult(result, id, dialog, postResult), (byte) 14));
        } else {
            HideProgress();
            // An "ok" answer that is not a channel means the username belongs to something else,
            // so the user is told it is not a channel; any other answer shows its message.
            Toast(result.getStatus().equals("ok") ? "یوزرنیم متعلق به کانال نیست" : String.valueOf(result.getMessage()));
        }
    }
}
