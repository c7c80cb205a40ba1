package ir.draralix.cafeeitaa.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.SelectAccountAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.utils.Tools;
import ir.tapsell.plus.DeferredTask;
import ir.tapsell.plus.ErrorReporter;
import ir.tapsell.plus.TaggedCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.DialogButtonListener;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.EitaApiHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manage accounts: joins several of the signed-in accounts to one channel or group. The link is
 * resolved on Eitaa and confirmed in a dialog, which fixes the target; then each chosen account
 * joins it with its own credentials.
 */
public class AccountJoinActivity extends BaseActivity {

    private EditText channelEt;
    private SelectAccountAdapter adapter;
    private Object target;
    private String link;

    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /** The accept button of the channel dialog: the resolved channel becomes the target. */
    public static void dismissAndLockChannel(AccountJoinActivity activity, Dialog dialog, View v) {
        dialog.dismiss();
        activity.target = dialog.findViewById(R.id.dialog_title).getTag();
        ((TextView) activity.findViewById(R.id.confirmed_title_tv)).setText(((TextView) dialog.findViewById(R.id.dialog_title)).getText());
        ((TextView) activity.findViewById(R.id.confirmed_members_tv)).setText(((TextView) dialog.findViewById(R.id.dialog_members)).getText());
        activity.findViewById(R.id.channel_confirmed_card).setVisibility(View.VISIBLE);
        activity.channelEt.setEnabled(false);
    }

    public static void postResolveResult(AccountJoinActivity activity, Result result, String link) {
        activity.runOnUiThread(new DeferredTask(link, activity, result, (byte) 5));
    }

    public static void onChannelResolved(AccountJoinActivity activity, Result result, String link) {
        activity.HideProgress();
        if (!"ok".equals(result.getStatus())) {
            activity.Toast(String.valueOf(result.getMessage()));
            return;
        }
        activity.link = link;
        activity.showChannel(result.getMessage());
    }

    private void showChannel(Object chat) {
        String title;
        int members;
        String username = null;
        if (chat instanceof TLRPC.ChatInvite) {
            title = ((TLRPC.ChatInvite) chat).title;
            members = ((TLRPC.ChatInvite) chat).participants_count;
        } else if (chat instanceof TLRPC.TL_channel) {
            title = ((TLRPC.TL_channel) chat).title;
            members = ((TLRPC.TL_channel) chat).participants_count;
            username = ((TLRPC.TL_channel) chat).username;
        } else {
            Toast(getString(R.string.error));
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.join_channel_dialog);
        TextView titleTv = dialog.findViewById(R.id.dialog_title);
        titleTv.setText(title);
        titleTv.setTag(chat);
        ((TextView) dialog.findViewById(R.id.dialog_username)).setText(username == null ? "" : "@" + username);
        ((TextView) dialog.findViewById(R.id.dialog_members)).setText(String.valueOf(members));
        dialog.findViewById(R.id.dialog_accept).setOnClickListener(new ClickDispatcher(this, dialog, (byte) 0));
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogButtonListener(dialog, (byte) 1));
        dialog.show();
    }

    /** Each chosen account joins the target with its own Eitaa client; the count that joined is shown at the end. */
    private void joinChosen() {
        List<Account> chosen = adapter.getSelected();
        if (target == null || chosen.isEmpty()) {
            Toast(getString(R.string.choose_account_to_add));
            return;
        }
        ShowProgress();
        AtomicInteger remaining = new AtomicInteger(chosen.size());
        AtomicInteger joined = new AtomicInteger();
        for (Account account : chosen) {
            EitaApiHelper api = new EitaApiHelper(account.getUserId(), account.getAuth(), account.getAccess(), account.getImei());
            ir.tapsell.plus.ResultCallback done = result -> {
                if ("ok".equals(result.getStatus())) joined.incrementAndGet();
                if (remaining.decrementAndGet() == 0) {
                    HideProgress();
                    Toast(joined.get() + " / " + chosen.size());
                }
            };
            if (target instanceof TLRPC.TL_channel)
                api.joinChannel(this, String.valueOf(((TLRPC.TL_channel) target).id), String.valueOf(((TLRPC.TL_channel) target).access_hash), done);
            else
                api.importChatInvite(this, Tools.getCleanEitaPrivateLink(link), done);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_account_join);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ErrorReporter((byte) 4));
        channelEt = findViewById(R.id.channel_et);
        adapter = new SelectAccountAdapter(AccountStore.getInstance().getAccounts(), this);
        RecyclerView accounts = findViewById(R.id.accounts_rv);
        accounts.setLayoutManager(new LinearLayoutManager(this));
        accounts.setAdapter(adapter);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.check_channel_bt).setOnClickListener(v -> {
            ShowProgress();
            String typed = channelEt.getText().toString().trim();
            eitaApi.resolveChannelLink(this, typed, new TaggedCallback(this, typed, (byte) 0));
        });
        ((CheckBox) findViewById(R.id.check_all)).setOnCheckedChangeListener((v, all) -> {
            if (all) adapter.selectAll();
            else adapter.clearAll();
        });
        findViewById(R.id.join_bt).setOnClickListener(v -> joinChosen());
    }
}
