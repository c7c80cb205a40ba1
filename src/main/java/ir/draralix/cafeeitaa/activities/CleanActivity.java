/*
 * Shows the user's chats from a single dialogs request and lets them leave every collected channel
 * at once. onCreate binds the views, shows a progress indicator and calls init, which sends a
 * getDialogs request and wires the back and clean buttons. onDialogsLoaded splits the reply's
 * chats into channels and groups, keeping the channels for leaveAllChannels. It then posts the
 * chat list or one of two no-data views to the UI thread, and each of these hides the progress.
 * The public static call* methods let outside listener and callback objects reach the private
 * methods.
 */
package ir.draralix.cafeeitaa.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.ChatsAdapter;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.EitaReplyCallback;
import ir.tapsell.plus.CleanActivityListener;
import ir.tapsell.plus.CleanActivityClickListener;
import ir.tapsell.plus.CleanActionRunnable;
import ir.tapsell.plus.MainThreadTask;

import java.util.ArrayList;

public class CleanActivity extends BaseActivity {

    RecyclerView recyclerView;
    AppCompatTextView no_data_tv, channel_iv, group_iv;
    /**
     * Counters filled in onDialogsLoaded and shown in populateChats; each chat in the reply adds
     * one to exactly one of them.
     */
    int channel_count = 0;
    int group_count = 0;
    /**
     * Broadcast chats from the dialogs reply; it stays empty until a reply has been handled, so
     * leaveAllChannels sends nothing before then.
     */
    private ArrayList<TLRPC.Chat> channels = new ArrayList<>();

    private void init() {
        EitaReplyCallback callback = new EitaReplyCallback(this, (byte) 4);
        // Requests the first 50 dialogs
        TLRPC.TL_messages_getDialogs request = new TLRPC.TL_messages_getDialogs();
        request.flags = 0;
        request.offset_date = 0;
        request.offset_id = 0;
        // Zero offset date, zero offset id and an empty input peer start the listing at the top
        // rather than after a given dialog; chats beyond the limit are never counted or listed.
        request.offset_peer = new TLRPC.TL_inputPeerEmpty();
        request.limit = 50;
        request.hash = 0L;
        eitaApi.getConnectionsManager(this).sendRequest(request, new EitaReplyCallback(eitaApi, callback, (byte) 17));
        findViewById(R.id.back_iv).setOnClickListener(new CleanActivityClickListener(this, (byte) 0));
        findViewById(R.id.clean_bt).setOnClickListener(new CleanActivityClickListener(this, (byte) 1));
    }

    private static void ignoreResult(Result result) {}

    private void onDialogsLoaded(Result result) {
        // Only an ok status with a messages_Dialogs payload counts as success; any other status or
        // payload type ends in the final else branch.
        if (result.getStatus().equals("ok") && result.getMessage() instanceof TLRPC.messages_Dialogs) {
            TLRPC.messages_Dialogs dialogs = (TLRPC.messages_Dialogs) result.getMessage();
            if (dialogs.chats.size() > 0) {
                for (TLRPC.Chat chat : dialogs.chats) {
                    // For example, chats [channel A, group B, channel C] give channel_count 2,
                    // group_count 1 and channels [A, C].
                    if (chat.broadcast) {
                        channels.add(chat);
                        channel_count++;
                    } else {
                        group_count++;
                    }
                }
                // View changes go through runOnUiThread so they run on the main thread, whichever
                // thread delivered the reply.
                runOnUiThread(new MainThreadTask(this, dialogs, (byte) 6));
            } else {
                // A successful reply with no chats shows the no-data view instead of an empty
                // list.
                runOnUiThread(new CleanActionRunnable(this, (byte) 0));
            }
        } else {
            runOnUiThread(new CleanActionRunnable(this, (byte) 1));
        }
    }

    private void populateChats(TLRPC.messages_Dialogs dialogs) {
        // The adapter receives every chat in the reply, channels and groups alike, while the
        // labels show the counters filled in onDialogsLoaded.
        ChatsAdapter adapter = new ChatsAdapter(this, eitaApi, dialogs.chats);
        recyclerView.setAdapter(adapter);
        channel_iv.setText("تعداد کانال ها : " + channel_count);
        group_iv.setText("تعداد گروه ها : " + group_count);
        HideProgress();
    }

    private void showNoChatsView() {
        recyclerView.setVisibility(View.GONE);
        no_data_tv.setVisibility(View.VISIBLE);
        HideProgress();
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        no_data_tv.setVisibility(View.VISIBLE);
        HideProgress();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void leaveAllChannels(View v) {
        // Sends one leaveChannel request per saved channel without waiting for the previous ones,
        // each with its own callback.
        for (TLRPC.Chat chat : channels) {
            CleanActivityListener leaveCallback = new CleanActivityListener((byte) 0);
            TLRPC.TL_channels_leaveChannel request = new TLRPC.TL_channels_leaveChannel();
            TLRPC.InputChannel inputChannel = new TLRPC.TL_inputChannel();
            // The id and access hash are converted to long through their string form; together
            // they identify the channel to the server.
            inputChannel.channel_id = Long.parseLong(String.valueOf(chat.id));
            inputChannel.access_hash = Long.parseLong(String.valueOf(chat.access_hash));
            request.channel = inputChannel;
            eitaApi.getConnectionsManager(this).sendRequest(request, new EitaReplyCallback(leaveCallback, (byte) 15));
        }
    }

    /**
     * Pads the view by the system bar insets so content stays clear of the status and navigation
     * bars under edge-to-edge. For example, a 63px top bar and a 126px bottom bar give top padding
     * 63 and bottom padding 126. Returning the same insets passes them on unchanged.
     */
    private static WindowInsetsCompat applySystemBarInsets(View v, WindowInsetsCompat insets) {
        androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    // Static entry points used by the listener and callback classes
    public static void callShowEmptyView(CleanActivity activity) {
        activity.showEmptyView();
    }

    public static WindowInsetsCompat callApplySystemBarInsets(View view, WindowInsetsCompat insets) {
        return applySystemBarInsets(view, insets);
    }

    public static void callShowNoChatsView(CleanActivity activity) {
        activity.showNoChatsView();
    }

    public static void callLeaveAllChannels(CleanActivity activity, View view) {
        activity.leaveAllChannels(view);
    }

    public static void callOnDialogsLoaded(CleanActivity activity, Result result) {
        activity.onDialogsLoaded(result);
    }

    public static void callOnBackClicked(CleanActivity activity, View view) {
        activity.onBackClicked(view);
    }

    public static void callIgnoreResult(Result result) {
        ignoreResult(result);
    }

    public static void callPopulateChats(CleanActivity activity, TLRPC.messages_Dialogs dialogs) {
        activity.populateChats(dialogs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new CleanActivityListener((byte) 1));
        recyclerView = findViewById(R.id.recyclerView);
        no_data_tv = findViewById(R.id.no_data_tv);
        channel_iv = findViewById(R.id.channel_iv);
        group_iv = findViewById(R.id.group_iv);
        // Progress is shown before init sends the request and is hidden by whichever result view
        // runs.
        ShowProgress();
        init();
    }
}
