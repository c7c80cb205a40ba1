/*
 * Lets the user set up and submit an order for members or post views on the channel or group
 * passed in through the launching Intent. onCreate binds the views, picks one of three order types
 * from the Intent's channel object, loads the avatar and the post-count options, and then calls
 * init to load that type's limits and coin rate and wire the controls. The count field, buttons,
 * seek bar and special switch all feed the shared coin_seek, and every shown price is coin_seek *
 * add_coin / divide, where divide comes from the selected post option. Submitting checks the
 * balance, asks for confirmation, and for post-view orders fetches the latest posts before
 * sendOrder posts everything to the backend.
 */
package ir.draralix.cafeeitaa.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaygoo.widget.RangeSeekBar;
import com.suke.widget.SwitchButton;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.GroupPostAdapter;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseActivity;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.draralix.cafeeitaa.server.eitaapi.utils.Tools;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.AvatarViewHolder;
import ir.tapsell.plus.ImageViewHolder;
import ir.tapsell.plus.OrderResultListener;
import ir.tapsell.plus.PostItemClickListener;
import ir.tapsell.plus.ResourceKeyCodec;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SetOrderActivity extends BaseActivity implements PostItemClickListener {

    ImageView imageView;
    /**
     * coin_seek is the count being priced, raised by special_percent while the special switch is
     * on; min_seek and max_seek bound the count and add_coin is the coin cost per unit, all loaded
     * in init.
     */
    int coin_seek, add_coin, min_seek, max_seek, special_percent, post_count;
    boolean is_special;
    AppCompatImageView increase_bt, decrease_bt;
    AppCompatTextView order_title, coin_tv, special_order_des_tv;
    EditText count_et;
    RangeSeekBar seekBar;
    RecyclerView groupRecycler;
    private String posts_view;
    private String post_ids;
    SwitchButton special_order_cb, show_image;
    private String username;
    private TLRPC.ChatInvite privateChannelInfo;
    private TLRPC.TL_channel channelInfo;
    private String order_type;
    private JSONArray json;
    /**
     * Starts at 1 so the price is simply count times add_coin until a post option supplies its own
     * divisor.
     */
    double divide = 1;
    /**
     * Makes a repeated init call reset only the settings and shown values, without adding the
     * listeners a second time.
     */
    private boolean listenersRegistered = false;
    /**
     * Set just before the increase and decrease buttons rewrite count_et, marking that change as
     * coming from a button rather than from typing.
     */
    boolean change_by_btn = false;

    /**
     * An empty or non-numeric field counts as min_seek, so an empty count_et gives the minimum
     * order.
     */
    private int getCount() {
        try {
            return Integer.parseInt(count_et.getText().toString().trim());
        } catch (Exception e) {
            return min_seek;
        }
    }

    /**
     * Static access to the parsed count for helpers that hold a reference to the activity.
     */
    static int currentCount(SetOrderActivity activity) {
        return activity.getCount();
    }

    /**
     * A public channel loads its peer photo, and an invite with more than one photo size loads the
     * last size in its list; otherwise the default avatar is set on the UI thread.
     */
    private void getProfile() {
        if (channelInfo != null)
            eitaApi.fetchPhotoPeer(this, ImageLocation.getForUserOrChat(channelInfo, 1),new ImageViewHolder(SetOrderActivity.this));
        else if (privateChannelInfo != null && privateChannelInfo.photo != null && privateChannelInfo.photo.sizes != null && privateChannelInfo.photo.sizes.size() > 1)
            eitaApi.fetchPhoto(this, privateChannelInfo.photo, privateChannelInfo.photo.sizes.get(privateChannelInfo.photo.sizes.size() - 1),new AvatarViewHolder(this));
        else
            runOnUiThread(this::loadDefaultAvatar);
    }

    private void init() {
        ((AppCompatTextView) findViewById(R.id.user_coin_tv)).setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));
        // Needs channelInfo or privateChannelInfo to be set; onCreate fills exactly one of them
        // when the Intent carries channelInfo.
        if (channelInfo != null) {
            ((AppCompatTextView) findViewById(R.id.tevParticipants)).setText(String.valueOf(channelInfo.participants_count));
        } else {
            ((AppCompatTextView) findViewById(R.id.tevParticipants)).setText(String.valueOf(privateChannelInfo.participants_count));
        }
        if (order_type.equals("channel_member")) {
            min_seek = appData.getSettings().getChannelMemberMinOrder();
            max_seek = appData.getSettings().getChannelMemberMaxOrder();
            add_coin = appData.getSettings().getChannelMemberOrderCoin();
            special_percent = appData.getSettings().getChannelMemberSpecialOrderPercent();
            // The seek bar spans 0 to max_seek - min_seek, so a 100..1000 setting gives it a width
            // of 900.
            seekBar.setRange(0, max_seek - min_seek, seekBar.getMinInterval());
        } else if (order_type.equals("group_member")) {
            min_seek = appData.getSettings().getGroupMemberMinOrder();
            max_seek = appData.getSettings().getGroupMemberMaxOrder();
            add_coin = appData.getSettings().getGroupMemberOrderCoin();
            special_percent = appData.getSettings().getGroupMemberSpecialOrderPercent();
            seekBar.setRange(0, max_seek - min_seek, seekBar.getMinInterval());
        } else {
            min_seek = appData.getSettings().getViewMinOrder();
            max_seek = appData.getSettings().getViewMaxOrder();
            add_coin = appData.getSettings().getViewOrderCoin();
            special_percent = appData.getSettings().getViewSpecialOrderPercent();
            seekBar.setRange(0, max_seek - min_seek, seekBar.getMinInterval());
        }
        // Every init starts the order at the minimum count, without the special increase.
        coin_seek = min_seek;
        count_et.setText(String.valueOf(min_seek));
        // coin_seek * add_coin is integer math, then divided by the double divide; with 100 units,
        // 2 coins each and divide 2.0 the label shows 100.
        coin_tv.setText(Math.round(coin_seek * add_coin / divide) + " سکه");
        special_order_des_tv.setText("سفارش ویژه با " + special_percent + "% سکه بیشتر");

        if (listenersRegistered)
            return;
        listenersRegistered = true;
        findViewById(R.id.back_iv).setOnClickListener(this::onBackClick);
        increase_bt.setOnClickListener(this::onIncreaseClick);
        decrease_bt.setOnClickListener(this::onDecreaseClick);
        count_et.addTextChangedListener(new CodeInputWatcher(this, (byte) 1));
        special_order_cb.setOnCheckedChangeListener(this::onSpecialOrderToggled);
        seekBar.setOnRangeChangedListener(new SetOrderSeekListener(this));
        findViewById(R.id.order_button).setOnClickListener(this::onOrderButtonClick);
    }

    private void loadDefaultAvatar() {
        Glide.with(Application.appContext).load(R.drawable.empty_user).into(imageView);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The bound is checked against coin_seek but the new text is based on the parsed field, and
     * setting the text notifies the watcher added in init.
     */
    private void onIncreaseClick(View v) {
        if (coin_seek < max_seek) {
            change_by_btn = true;
            count_et.setText(String.valueOf(getCount() + 1));
        }
    }

    private void onDecreaseClick(View v) {
        if (coin_seek > min_seek) {
            change_by_btn = true;
            count_et.setText(String.valueOf(getCount() - 1));
        }
    }

    /**
     * Turning the switch on raises coin_seek by special_percent, and turning it off resets
     * coin_seek to the count in the field, dropping the increase.
     */
    private void onSpecialOrderToggled(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            is_special = true;
            // special orders cost special_percent more coins
            coin_seek += Math.round(coin_seek * special_percent / 100);
        } else {
            is_special = false;
            coin_seek = getCount();
        }
        coin_tv.setText(Math.round(coin_seek * add_coin / divide) + " سکه");
    }

    private void onOrderButtonClick(View v) {
        // Uses the same formula as the shown price, so the balance check matches what the user
        // sees.
        if (AccountStore.getInstance().getCurrentUser().getCoin() >= Math.round(coin_seek * add_coin / divide)) {
            PopUpDialog("تایید سفارش", "آیا از ثبت سفارش برای این رسانه اطمینان دارید ؟",
                    null, "ثبت سفارش", "  بستن  ", this::onSubmitClick, null, false);
        } else
            Toast("مقدار سکه های شما برای سفارش کافی نمی باشد.");
    }

    private void onSubmitClick(View v) {
        // Only post-view orders fetch posts first, and onCreate assigns group_view only when
        // channelInfo is set, so channelInfo is non-null here.
        if (order_type.equals("group_view")) {
            ShowProgress();
            // fetch the channel's latest posts to record their ids and views with the order
            eitaApi.getPeerDialogs(
                    this,
                    String.valueOf(channelInfo.id),
                    String.valueOf(channelInfo.access_hash),
                    post_count,
                    this::onPostResult
            );
        } else
            sendOrder();
    }

    /**
     * The result is handed to the UI thread because handlePostsResult updates views and shows
     * toasts.
     */
    private void onPostResult(Result message) {
        runOnUiThread(() -> handlePostsResult(message));
    }

    private void handlePostsResult(Result message) {
        // Needs a non-null result with status ok carrying a messages list; anything else hides the
        // progress and shows the returned message or the server error text.
        if (message != null && message.getStatus().equals("ok") && message.getMessage() instanceof TLRPC.messages_Messages) {
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> views = new ArrayList<>();
            TLRPC.messages_Messages m = ((TLRPC.messages_Messages) message.getMessage());
            // The channel must return at least post_count posts; the first post_count messages of
            // the list are recorded in order.
            if (m.messages.size() >= post_count) {
                for (int i = 0; i < post_count; i++) {
                    ids.add(String.valueOf(m.messages.get(i).id));
                    views.add(String.valueOf(m.messages.get(i).views));
                }
                // A List prints as "[12, 13]", so cutting the brackets and removing spaces gives
                // "12,13".
                String ids_str = String.valueOf(ids);
                String views_str = String.valueOf(views);
                post_ids = ids_str.substring(1, ids_str.length() - 1).replace(" ", "");
                posts_view = views_str.substring(1, views_str.length() - 1).replace(" ", "");
                sendOrder();
            } else {
                // Progress is hidden here because sendOrder is not reached on this path.
                HideProgress();
                Toast("تعداد پست های انتخابی بیشتر از پست های کانال است\n تعداد پست های کانال : " + m.messages.size());
            }
        } else {
            HideProgress();
            Toast(message != null ? String.valueOf(message.getMessage()) : getString(R.string.server_error));
        }
    }

    /**
     * Pads the root by the system bar insets because EdgeToEdge lets content draw under the bars;
     * the insets are returned as they came in.
     */
    private static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void sendOrder() {
        BackendRequest request = new BackendRequest(this, ResourceKeyCodec.decode("c2V0T3JkZXIucGhw"));
        if (channelInfo != null) {
            // Both branches send the id, access hash and public username; order types other than
            // channel_member also send post_count and the id and view lists from
            // handlePostsResult.
            if (channelInfo.username != null) {
                if (order_type.equals("channel_member")) {
                    request.addParam("ch_id", String.valueOf(channelInfo.id));
                    request.addParam("ac_ha", String.valueOf(channelInfo.access_hash));
                    request.addParam("username", channelInfo.username);
                } else {
                    request.addParam("ch_id", String.valueOf(channelInfo.id));
                    request.addParam("ac_ha", String.valueOf(channelInfo.access_hash));
                    request.addParam("username", channelInfo.username);
                    request.addParam("post_count", String.valueOf(post_count));
                    request.addParam("posts_id", post_ids);
                    request.addParam("posts_view", posts_view);
                }
            } else {
                // Without a public username, a private invite link typed by the user is cleaned
                // and sent as both ch_id and ac_ha, while any other link sends the numeric id and
                // hash; the title stands in as username in both cases.
                if (Tools.isPrivateChannel(username)) {
                    String url = Tools.getCleanEitaPrivateLink(username);
                    request.addParam("ch_id", url);
                    request.addParam("ac_ha", url);
                } else {
                    request.addParam("ch_id", String.valueOf(channelInfo.id));
                    request.addParam("ac_ha", String.valueOf(channelInfo.access_hash));
                }
                request.addParam("username", channelInfo.title);
            }
            // start_count records the participant count at ordering time.
            request.addParam("start_count", String.valueOf(channelInfo.participants_count));
        } else {
            // An invite-only chat has no id or hash here, so its cleaned link fills both fields.
            String url = Tools.getCleanEitaPrivateLink(username);
            request.addParam("ch_id", url);
            request.addParam("ac_ha", url);
            request.addParam("username", privateChannelInfo.title);
            request.addParam("start_count", String.valueOf(privateChannelInfo.participants_count));
        }
        request.addParam("order_type", order_type);
        // The raw field text is sent, not coin_seek, so the special increase goes only through
        // is_special.
        request.addParam("order_count", count_et.getText().toString());
        request.addParam("is_special", String.valueOf(special_order_cb.isChecked()));
        request.addParam("show_profile", String.valueOf(show_image.isChecked()));
        request.send(new OrderResultListener(this), appData.getAuthToken());
    }

    /**
     * Settings are turned into JSON with Gson and parsed as a JSONArray, so the adapter and
     * onItemClick read each option's post and coin keys.
     */
    private void setGroupPostView() {
        try {
            json = new JSONArray(new com.google.gson.Gson().toJson(appData.getSettings().getPostViewOrder()));
            groupRecycler.setAdapter(new GroupPostAdapter(this, json, this));
            // Only the post-view layout, shown for group_view, selects the first option; this runs
            // before init, which then prints the price using that option's divide.
            if (findViewById(R.id.group_post_view).getVisibility() == View.VISIBLE)
                onItemClick(0);
        } catch (JSONException e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_set_order);
        applyOrangeStatusBar();
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), SetOrderActivity::applySystemBarInsets);
        imageView = findViewById(R.id.imageView);
        count_et = findViewById(R.id.count_et);
        seekBar = findViewById(R.id.seekBar);
        groupRecycler = findViewById(R.id.groupRecycler);
        order_title = findViewById(R.id.order_title);
        coin_tv = findViewById(R.id.coin_tv);
        special_order_des_tv = findViewById(R.id.special_order_des_tv);
        increase_bt = findViewById(R.id.increase_bt);
        decrease_bt = findViewById(R.id.decrease_bt);
        special_order_cb = findViewById(R.id.special_order_cb);
        show_image = findViewById(R.id.show_image);
        Intent intent = getIntent();
        username = intent.getStringExtra("channelUsername");
        if (intent.getSerializableExtra("channelInfo") != null) {
            // A TL_channel is either a broadcast channel or a group, and the orderType extra is
            // read only for broadcast channels to choose between views and members.
            if (intent.getSerializableExtra("channelInfo") instanceof TLRPC.TL_channel) {
                channelInfo = ((TLRPC.TL_channel) intent.getSerializableExtra("channelInfo"));
                if (channelInfo.broadcast) {
                    if ((intent.getStringExtra("orderType").equals("group_view"))) {
                        order_type = "group_view";
                        order_title.setText("بازدید پست");
                        findViewById(R.id.group_post_view).setVisibility(View.VISIBLE);
                    } else {
                        order_type = "channel_member";
                        order_title.setText("عضو کانال");
                    }
                } else {
                    order_type = "group_member";
                    order_title.setText("عضو گروه");
                }
            } else {
                // Any other channelInfo object is cast to an invite, which offers only member
                // orders.
                privateChannelInfo = ((TLRPC.ChatInvite) intent.getSerializableExtra("channelInfo"));
                if (privateChannelInfo.broadcast) {
                    order_type = "channel_member";
                    order_title.setText("عضو کانال");
                } else {
                    order_type = "group_member";
                    order_title.setText("عضو گروه");
                }
            }
        }
        // Order matters: setGroupPostView sets divide and post_count before init, and init needs
        // the order_type chosen above.
        getProfile();
        setGroupPostView();
        init();
    }

    @Override
    public void onItemClick(int position) {
        try {
            post_count = json.getJSONObject(position).getInt("post");
            divide = json.getJSONObject(position).getDouble("coin");
            coin_tv.setText(Math.round(coin_seek * add_coin / divide) + " سکه");
        } catch (JSONException e) {
        }
    }
}
