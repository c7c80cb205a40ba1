package ir.draralix.cafeeitaa.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;
import ir.draralix.cafeeitaa.adapters.AdvanceAdapter;
import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.base.BaseFragment;
import ir.draralix.cafeeitaa.helper.AutoCollectService;
import ir.draralix.cafeeitaa.models.Account;
import ir.draralix.cafeeitaa.models.Orders;
import ir.draralix.cafeeitaa.models.Result;
import ir.draralix.cafeeitaa.server.eitaapi.ImageDownloader;
import ir.draralix.cafeeitaa.server.eitaapi.ImageLocation;
import ir.draralix.cafeeitaa.server.eitaapi.TLObject;
import ir.draralix.cafeeitaa.server.eitaapi.TLRPC;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.LinkChatPhotoListener;
import ir.tapsell.plus.InviteChatPhotoListener;
import ir.tapsell.plus.ViewAnimations;
import ir.tapsell.plus.ReportOrderCallback;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EventLog;
import ir.tapsell.plus.NoOpAnimatorListener;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.FieldCipher;
import ir.tapsell.plus.ResourceKeyCodec;
import ir.tapsell.plus.BackendRequest;
import ir.tapsell.plus.ResultCallback;
import ir.tapsell.plus.VideoCoinCallback;
import ir.tapsell.plus.OrderQueueCallback;
import ir.tapsell.plus.GetCoinPageCallback;
import ir.tapsell.plus.AdvanceService;
import ir.tapsell.plus.ChatPhotoListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCoinPage extends BaseFragment {
    private static final int REQ_BG_NOTIFICATION = 1001;
    private CardView multi_account,setting,report_bt,next_bt,video_ad;
    private LinearLayout reload_lyt,progress_lyt,do_order_bt;
    private CircleImageView image_iv;
    private AppCompatTextView username_tv,coin_tv,unfollow_txt,add_coin_number;
    private AppCompatImageView background_iv,anim_iv,submit_iv;
    private SpinKitView progressBar;
    private List<Orders> orders = new ArrayList<>();
    private boolean day_limit = false;
    private final String order_type;
    AdvanceService advanceService;
    private boolean adVisited=false;
    private boolean auto_loading=false;
    private Runnable pendingBgStart;
    private final ImageDownloader imageDownloader = ImageDownloader.getInstance();
    public GetCoinPage(String order_type) {
        this.order_type = order_type;
    }
    private Object res;
    private void DisableButton(){
        runOnUi(this::disableButtonsUi);
    }
    private void enableButtonsFromPage(){
        runOnUi(this::enableButtonsUi);
    }
    private void autoDialog(){
        Context context = getContext();
        Dialog autoDialog = new Dialog(context);
        autoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        autoDialog.setCancelable(true);
        autoDialog.setContentView(R.layout.auto_dialog);
        Window window = autoDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(!AdvanceService.backgroundRunning) {
            AdvanceAdapter.choose_account = new ArrayList<>();
            AdvanceAdapter.choose_account.add(AccountStore.getInstance().getCurrentUser());
        }
        List<Account> accountList= AccountDialogAdapter.ordered(AccountStore.getInstance().getAccounts());
        RecyclerView recyclerView = autoDialog.findViewById(R.id.recyclerView_auto);
        AdvanceAdapter adapter = new AdvanceAdapter(accountList, getActivity(),order_type);
        recyclerView.setAdapter(adapter);
        AppCompatTextView active_account_iv =  autoDialog.findViewById(R.id.active_account_iv);
        AppCompatTextView collected_coin_iv =  autoDialog.findViewById(R.id.collected_coin_iv);
        CardView auto_btn =  autoDialog.findViewById(R.id.auto_btn);
        CheckBox checkAll =  autoDialog.findViewById(R.id.checkAll);
        advanceService = new AdvanceService(getActivity(),
                Collections.singletonList(order_type),
                (action, message) -> runAutoDialogUpdate(recyclerView, accountList, autoDialog, auto_btn, checkAll, collected_coin_iv, action, message));
        coin = 0;
        Dialog inappDialogRef = autoDialog;
        auto_btn.setOnClickListener(btn -> {
            if(AdvanceService.backgroundRunning) {
                Toast("سکه‌گیری خارج برنامه فعال است؛ ابتدا آن را متوقف کنید");
                return;
            }
            if(!auto_loading) {
                if (AdvanceService.inAppRunning) {
                    recyclerView.setAdapter(new AdvanceAdapter(accountList, getActivity(), order_type));
                    ((AppCompatTextView)autoDialog.findViewById(R.id.button_text_iv)).setText("شروع حالت خودکار");
                    ((ImageView)autoDialog.findViewById(R.id.button_image_iv)).setImageResource(R.drawable.ic_checked);
                    autoDialog.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    autoDialog.findViewById(R.id.result_lyt).setVisibility(View.GONE);
                    ViewAnimations.slideOut(autoDialog.findViewById(R.id.progressBar));
                    auto_btn.setCardBackgroundColor(getResources().getColor(R.color.orange));
                    auto_loading = true;
                    new Handler().postDelayed(() -> auto_loading = false,4000);
                    AdvanceService.inAppRunning = false;
                    AdvanceService.backgroundRunning = false;
                    checkAll.setEnabled(true);
                } else {
                    if (!(AdvanceAdapter.choose_account).isEmpty()) {
                        recyclerView.setAdapter(new AdvanceAdapter(AdvanceAdapter.choose_account, getActivity(), order_type));
                        autoDialog.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                        View v = autoDialog.findViewById(R.id.progressBar);
                        v.setVisibility(View.VISIBLE);
                        v.setAlpha(0);
                        v.setTranslationY(v.getHeight());
                        v.animate().setDuration(200).translationY(0).setListener(new NoOpAnimatorListener((byte) 1)).alpha(1).start();
                        coin = 0;
                        collected_coin_iv.setText(String.valueOf(coin));
                        active_account_iv.setText(String.valueOf(AdvanceAdapter.choose_account.size()));
                        ((AppCompatTextView)autoDialog.findViewById(R.id.button_text_iv)).setText("توقف حالت خودکار");
                        ((ImageView)autoDialog.findViewById(R.id.button_image_iv)).setImageResource(R.drawable.ic_close);
                        auto_btn.setCardBackgroundColor(getResources().getColor(R.color.red));
                        autoDialog.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                        autoDialog.findViewById(R.id.result_lyt).setVisibility(View.VISIBLE);
                        AdvanceService.collectedCoins = 0;
                        advanceService.start();
                        EventLog.logEvent("auto_start_inapp","type="+order_type+";accounts="+AdvanceAdapter.choose_account.size());
                        checkAll.setEnabled(false);
                    } else {
                        Toast("یک حساب را برای حالت پیشرفته انتخاب کنید!");
                    }
                }
            }else{
                Toast("لطفا چند ثانیه صبر کنید ...");
            }

        });

        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) adapter.checkAll();
            else adapter.unCheckAll();
        });

        CardView tab_inapp = inappDialogRef.findViewById(R.id.tab_inapp);
        CardView tab_bg = inappDialogRef.findViewById(R.id.tab_bg);
        AppCompatTextView tab_inapp_tv = inappDialogRef.findViewById(R.id.tab_inapp_tv);
        AppCompatTextView tab_bg_tv = inappDialogRef.findViewById(R.id.tab_bg_tv);
        View section_inapp = inappDialogRef.findViewById(R.id.section_inapp);
        View section_bg = inappDialogRef.findViewById(R.id.section_bg);
        Runnable showInappTab = () -> {
            section_inapp.setVisibility(View.VISIBLE);
            section_bg.setVisibility(View.GONE);
            tab_inapp.setCardBackgroundColor(getResources().getColor(R.color.orange));
            tab_inapp_tv.setTextColor(getResources().getColor(R.color.white));
            tab_bg.setCardBackgroundColor(getResources().getColor(R.color.gray1));
            tab_bg_tv.setTextColor(getResources().getColor(R.color.gray5));
        };
        Runnable showBgTab = () -> {
            section_inapp.setVisibility(View.GONE);
            section_bg.setVisibility(View.VISIBLE);
            tab_bg.setCardBackgroundColor(getResources().getColor(R.color.orange));
            tab_bg_tv.setTextColor(getResources().getColor(R.color.white));
            tab_inapp.setCardBackgroundColor(getResources().getColor(R.color.gray1));
            tab_inapp_tv.setTextColor(getResources().getColor(R.color.gray5));
        };
        tab_inapp.setOnClickListener(v -> showInappTab.run());
        tab_bg.setOnClickListener(v -> showBgTab.run());
        CardView bg_btn = inappDialogRef.findViewById(R.id.bg_btn);
        AppCompatTextView bgBtnTextRef = inappDialogRef.findViewById(R.id.bg_btn_text);
        CheckBox type_channel = inappDialogRef.findViewById(R.id.type_channel);
        CheckBox type_group = inappDialogRef.findViewById(R.id.type_group);
        CheckBox type_view = inappDialogRef.findViewById(R.id.type_view);
        if (AdvanceService.backgroundRunning) {
            showBgTab.run();
            bgBtnTextRef.setText("توقف خارج برنامه");
            bg_btn.setCardBackgroundColor(getResources().getColor(R.color.red));
            type_channel.setChecked(AdvanceService.backgroundTypes.contains("channel_member"));
            type_group.setChecked(AdvanceService.backgroundTypes.contains("group_member"));
            type_view.setChecked(AdvanceService.backgroundTypes.contains("view"));
        }
        bg_btn.setOnClickListener(v ->{
            if (AdvanceService.backgroundRunning) {
                AdvanceService.inAppRunning = false;
                AdvanceService.backgroundRunning = false;
                getActivity().stopService(new Intent(getActivity(), AutoCollectService.class));
                bgBtnTextRef.setText("شروع خارج برنامه");
                bg_btn.setCardBackgroundColor(getResources().getColor(R.color.dark_orange));
                Toast("سکه‌گیری خودکار خارج برنامه متوقف شد");
                return;
            }
            if (AdvanceService.inAppRunning) {
                Toast("ابتدا حالت داخل برنامه را متوقف کنید");
                return;
            }
            if (AdvanceAdapter.choose_account.isEmpty()) {
                Toast("حداقل یک حساب را انتخاب کنید");
                return;
            }
            ArrayList<String> types = new ArrayList<>();
            if (type_channel.isChecked()) types.add("channel_member");
            if (type_group.isChecked()) types.add("group_member");
            if (type_view.isChecked()) types.add("view");
            if (types.isEmpty()) {
                Toast("حداقل یک نوع سکه‌گیری را انتخاب کنید");
                return;
            }
            Runnable startBgAuto = () -> startAutoCollect(types, inappDialogRef);
            if (!notificationsAllowed()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Start once the notification permission has been granted
                    pendingBgStart = startBgAuto;
                    requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, REQ_BG_NOTIFICATION);
                } else {
                    showNotificationSettingsHint();
                }
                return;
            }
            startBgAuto.run();
        });

        inappDialogRef.setOnCancelListener(dialog -> {
            if(AdvanceService.inAppRunning && !AdvanceService.backgroundRunning) {
                AdvanceService.inAppRunning = false;
                AdvanceService.backgroundRunning = false;
            }
        });
        autoDialog.show();

    }
    private synchronized void do_order() {
        runOnUi(this::doOrderByType);
    }
    private synchronized void fetchOrder(){
        runOnUi(this::showOrderLoading);
    }
    private void init(View view){
        switch (order_type){
            case "channel_member":
                unfollow_txt.setVisibility(View.VISIBLE);
                add_coin_number.setText("+" + appData.getSettings().getChannelMemberAddCoin());
                submit_iv.setImageResource(R.drawable.ic_users);
                anim_iv.setImageResource(R.drawable.ic_users);
                break;
            case "group_member":
                unfollow_txt.setText("در صورت ترک گروه سکه دریافتی از شما کسر خواهد شد");
                unfollow_txt.setVisibility(View.VISIBLE);
                add_coin_number.setText("+" + appData.getSettings().getGroupMemberAddCoin());
                submit_iv.setImageResource(R.drawable.ic_users);
                anim_iv.setImageResource(R.drawable.ic_users);
                break;
            case "view":
                unfollow_txt.setVisibility(View.GONE);
                add_coin_number.setText("+" + appData.getSettings().getViewAddCoin());
                submit_iv.setImageResource(R.drawable.baseline_remove_red_eye_24);
                anim_iv.setImageResource(R.drawable.baseline_remove_red_eye_24);
                break;

        }
        coin_tv.setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));

        Animation anim =
                AnimationUtils.loadAnimation(getContext(), R.anim.left_right_anim);
        video_ad.startAnimation(anim);

        reload_lyt.setOnClickListener(v -> fetchOrder());

        multi_account.setOnClickListener(v -> {
            autoDialog();
        });
        setting.setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            dialog.setContentView(R.layout.setting_dialog);
            dialog.setCancelable(true);
            SwitchButton show_pic = dialog.findViewById(R.id.show_pic);
            show_pic.setChecked(appData.prefs.getBoolean("ShowOrderImage", true));
            show_pic.setOnCheckedChangeListener((view1, isChecked) -> appData.prefs.edit().putBoolean("ShowOrderImage",isChecked).apply());
            dialog.show();
        });
        report_bt.setOnClickListener(v -> PopUpDialog("گزارش محتوا!","آیا از نامناسب بودن این محتوا اطمینان دارید؟" ,null," بله "," خیر " ,this::onReportClick,null,true));
        next_bt.setOnClickListener(v -> {
            DisableButton();
            Animation video_ad_anim = AnimationUtils.loadAnimation(getContext(), R.anim.out_follow_anim);
            image_iv.startAnimation(video_ad_anim);
            nextOrder();
        });
        do_order_bt.setOnClickListener(v -> {
            if(AdvanceService.backgroundRunning) {
                enableButtonsFromPage();
                PopUpDialog("سکه‌گیری خودکار خارج برنامه فعال است",
                        "تا زمانی که سکه‌گیری خودکار خارج برنامه فعال است، سکه‌گیری دستی غیرفعال است. برای ادامه، ابتدا آن را از نوتیفیکیشن یا از دیالوگِ سکه‌گیری هوشمند متوقف کنید.",
                        null, getString(R.string.understand), null, v1 -> {}, null, true);
                return;
            }
            if(!day_limit) {
                DisableButton();
                do_order();
            }else {
                enableButtonsFromPage();
                PopUpDialog("محدودیت روزانه!","کاربر گرامی به دلیل محدودیت های ایتا یا سرور به صورت خودکار مانع محدود شدن پیج شما خواهد شد.\n لطفا پس از 24 ساعت مجدد جهت سکه گیری اقدام نمایید." ,null,getString(R.string.understand),null,v1 -> {},null,false);
            }
        });
        video_ad.setOnClickListener(view1 ->{
            if(appData.getSettings().isAdvertiseEnable()) {
                ShowProgress();
                TapsellPlus.requestRewardedVideoAd(getActivity(), appData.getSettings().getTapsellAd(),
                        new AdRequestCallback() {
                            @Override
                            public void error(String error) {
                                super.error(error);
                                HideProgress();
                                Toast("در دریافت ویدیو تبلیغاتی خطایی رخ داد لطفا مجددا تلاش نمایید");
                            }

                            @Override
                            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                                super.response(tapsellPlusAdModel);
                                TapsellPlus.showRewardedVideoAd(getActivity(), tapsellPlusAdModel.getResponseId(),
                                        new AdShowListener() {
                                            @Override
                                            public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                                                super.onError(tapsellPlusErrorModel);
                                                HideProgress();
                                                Toast("خطایی در پخش ویدیو رخ داده است لطفا مجددا تلاش نمایید");
                                            }

                                            @Override
                                            public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                                                super.onOpened(tapsellPlusAdModel);
                                                HideProgress();
                                            }

                                            @Override
                                            public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                                                super.onRewarded(tapsellPlusAdModel);
                                                adVisited = true;
                                            }

                                            @Override
                                            public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                                                super.onClosed(tapsellPlusAdModel);
                                                if (adVisited) {
                                                    adVisited = false;
                                                    ShowProgress();
                                                    triggerAdvertise();
                                                }
                                            }
                                        });
                            }
                        });
            }else{
                Toast("شما حداکثر تعداد ویدیو تبلیغاتی روزانه را مشاهده کرده اید لطفا ساعتی دیگر مجدد تلاش نمایید.");
            }
        });
        if(order_type.equals("channel_member")){
            getOrderFirstTime();
        }
    }
    private void disableButtonsUi(){
        progressBar.setVisibility(View.VISIBLE);
        progress_lyt.setVisibility(View.VISIBLE);
        do_order_bt.setClickable(false);
        report_bt.setClickable(false);
        next_bt.setClickable(false);
    }
    private void enableButtonsUi(){
        progressBar.setVisibility(View.GONE);
        progress_lyt.setVisibility(View.GONE);
        do_order_bt.setClickable(true);
        report_bt.setClickable(true);
        next_bt.setClickable(true);
    }

    int coin=0;
    private void runAutoDialogUpdate(RecyclerView recyclerView, List<Account> accounts, Dialog dialog, CardView auto_btn, CheckBox checkAll, AppCompatTextView collected_coin_iv, String action, String msg){
        runOnUi(() -> handleAutoDialogAction(action, recyclerView, accounts, dialog, auto_btn, checkAll, msg, collected_coin_iv));
    }
    private void handleAutoDialogAction(String action, RecyclerView recyclerView, List<Account> accounts, Dialog dialog, CardView auto_btn, CheckBox checkAll, String msg, AppCompatTextView collected_coin_iv){
        switch(action){
            case "disableAll":{
                AdvanceAdapter.choose_account.add(AccountStore.getInstance().getCurrentUser());
                recyclerView.setAdapter(new AdvanceAdapter(accounts, getActivity(), order_type));
                ((AppCompatTextView) dialog.findViewById(R.id.button_text_iv)).setText("شروع حالت خودکار");
                ((ImageView)dialog.findViewById(R.id.button_image_iv)).setImageResource(R.drawable.ic_checked);
                dialog.findViewById(R.id.result_lyt).setVisibility(View.GONE);
                ViewAnimations.slideOut(dialog.findViewById(R.id.progressBar));
                auto_btn.setCardBackgroundColor(getResources().getColor(R.color.orange));
                auto_loading = true;
                new Handler().postDelayed(() -> auto_loading = false,3000);
                AdvanceService.inAppRunning = false;
                AdvanceService.backgroundRunning = false;
                checkAll.setEnabled(true);
                Toast("حساب ها غیرفعال شدند!");
                break;
            }
            case "no_order_found":
                Toast("سفارشی جهت نمایش یافت نشد!");
                break;
            case "connection":
                Toast(getString(R.string.server_error));
                recyclerView.setAdapter(new AdvanceAdapter(AdvanceAdapter.choose_account, getActivity(), order_type));
                break;
            case "update_coin":
                ((MainActivity)getActivity()).updateCoin();
                recyclerView.setAdapter(new AdvanceAdapter(AdvanceAdapter.choose_account, getActivity(), order_type));
                coin = AdvanceService.collectedCoins;
                collected_coin_iv.setText(String.valueOf(coin));
                break;
            case "error":
                Toast(msg);
                break;
            case "limit":
                Toast(AccountStore.getInstance().getAccount(msg).getPhone() + " به محدودیت روزانه رسیده است");
                recyclerView.setAdapter(new AdvanceAdapter(AdvanceAdapter.choose_account, getActivity(), order_type));
                break;
        }
    }

    private boolean notificationsAllowed() {
        if (getActivity() == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
    }

    private void showNotificationSettingsHint() {
        if (getActivity() == null || !isAdded()) return;
        PopUpDialog("اجازه‌ی اعلان",
                "سکه‌گیری خارج برنامه بدون اجازه‌ی نمایش اعلان ممکن نیست. لطفاً در تنظیمات، اعلان‌های برنامه را روشن کنید.",
                null,
                "تنظیمات",
                getString(R.string.close),
                this::openNotificationSettings,
                null,
                true);
    }

    private void openNotificationSettings(View view) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getActivity().getPackageName()));
            }
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /** DeferredTask kind 13: auto-collect starts with the chosen types. */
    public static void startAutoCollect(GetCoinPage page, List<String> types, Dialog inappDialogRef) {
        page.startAutoCollect(types, inappDialogRef);
    }

    private void startAutoCollect(List<String> types, Dialog inappDialogRef) {
        if (getActivity() == null || !isAdded()) return;
        AdvanceService.collectedCoins = 0;
        AdvanceService.backgroundTypes = new ArrayList<>(types);
        AdvanceService.backgroundAccountCount = AdvanceAdapter.choose_account.size();
        AdvanceService.backgroundRunning = true;
        new AdvanceService(getActivity(), types, (action, message) -> runAutoDialogAction(action, message)).start();

        EventLog.logEvent("auto_start_bg","types="+types+";accounts="+AdvanceAdapter.choose_account.size());
        ContextCompat.startForegroundService(getActivity(), new Intent(getActivity(), AutoCollectService.class));
        Toast("سکه‌گیری خودکار خارج برنامه شروع شد");
        inappDialogRef.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_BG_NOTIFICATION) return;
        Runnable task = pendingBgStart;
        pendingBgStart = null;
        if (notificationsAllowed()) {
            if (task != null) task.run();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            showNotificationSettingsHint();
        } else {
            Toast("برای سکه‌گیری خارج برنامه باید اجازه‌ی نمایش اعلان را بدهید");
        }
    }

    private void runAutoDialogAction(String action, String msg){
        runOnUi(() -> handleUpdateCoinAction(action));
    }

    private void handleUpdateCoinAction(String action){
        if (action.equals("update_coin")) {
            if(getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).updateCoin();
        }
    }
    private void showOrderLoading(){
        reload_lyt.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progress_lyt.setVisibility(View.VISIBLE);
        runOnUi(this::clearUsername);
        BackendRequest apiRequest = new BackendRequest(getActivity(), ResourceKeyCodec.decode("Z2V0T3JkZXJzLnBocA=="));
        apiRequest.addParam("order_type", order_type);
        apiRequest.send(new OrderQueueCallback(this), appData.getAuthToken());
    }
    private void showOrder() {
        if(!orders.isEmpty()){
            if(appData.prefs.getBoolean("ShowOrderImage",true)) {
                try {
                    if (orders.get(0).getAcHa() == null || orders.get(0).getAcHa().length() <=3)
                        eitaApi.resolveChannelLink(getActivity(), "https://eitaa.com/joinchat/" + orders.get(0).getChId(), this::loadInviteImage);
                    else
                       eitaApi.fetchFullChannel(getActivity(), orders.get(0).getChId(), orders.get(0).getAcHa(), this::loadOrderImage);
                }catch (Exception ignored){
                    Glide.with(Application.appContext).load(R.mipmap.ic_launcher).into(background_iv);
                    Glide.with(Application.appContext).load(R.mipmap.ic_launcher).into(image_iv);
                }
            }else{
                Glide.with(Application.appContext).load(R.mipmap.ic_launcher).into(background_iv);
                Glide.with(Application.appContext).load(R.mipmap.ic_launcher).into(image_iv);
            }
            runOnUi(() -> {
                Animation in_anim = AnimationUtils.loadAnimation(getContext(), R.anim.in_follow_anim);
                image_iv.startAnimation(in_anim);
                username_tv.setText(orders.get(0).getUsername());
            });
        }
        enableButtonsFromPage();
    }

    private void loadOrderImage(Result result) {
        if (result.getStatus().equals("ok")) {
            eitaApi.fetchPhotoPeer(getActivity(), ImageLocation.getForUserOrChat((TLObject) result.getMessage(), 1), new ChatPhotoListener(this));
        }
    }

    private void loadInviteImage(Result result) {
        if (result.getStatus().equals("ok")) {
            if (result.getMessage() instanceof TLRPC.TL_channel) {
                eitaApi.fetchPhotoPeer(getActivity(), ImageLocation.getForUserOrChat((TLRPC.TL_channel) result.getMessage(), 1), new LinkChatPhotoListener(this));
                return;
            }
            if (result.getMessage() instanceof TLRPC.ChatInvite) {
                TLRPC.Photo photo = ((TLRPC.ChatInvite) result.getMessage()).photo;
                if (photo != null && photo.sizes != null && photo.sizes.size() > 1) {
                    eitaApi.fetchPhoto(getActivity(), photo, photo.sizes.get(1), new InviteChatPhotoListener(this));
                    return;
                }
                runOnUi(this::showEmptyUserImage);
            }
        }
    }

    private void showEmptyUserImage() {
        Glide.with(Application.appContext).load(R.drawable.empty_user).into(background_iv);
        Glide.with(Application.appContext).load(R.drawable.empty_user).into(image_iv);
    }

    private void updateOrder(String getCoinFlag, String errorText){
        runOnUi(() -> sendUpdateOrder(getCoinFlag, errorText));
    }

    /** DeferredTask kind 14: the order's outcome goes to the server. */
    public static void sendUpdateOrder(GetCoinPage page, String getCoinFlag, String errorText) {
        page.sendUpdateOrder(getCoinFlag, errorText);
    }

    private void sendUpdateOrder(String getCoinFlag, String errorText) {
        if (orders.isEmpty()) {
            fetchOrder();
            return;
        }
        BackendRequest apiRequest = new BackendRequest(getActivity(), ResourceKeyCodec.decode("dXBkYXRlT3JkZXIucGhw"));
        String encodedOrderId = FieldCipher.encrypt(orders.get(0).getOrderId(), ResourceKeyCodec.decode(getResources().getStringArray(R.array.keys)[0]));
        apiRequest.addParam("order_id", new String(Base64.encode(encodedOrderId.getBytes(), Base64.NO_WRAP)));
        apiRequest.addParam("order_type", order_type);
        apiRequest.addParam("get_coin", getCoinFlag);
        apiRequest.addParam("error", errorText);
        // Ids of up to 150 orders still queued after the current one
        StringBuilder pendingIds = new StringBuilder();
        for (int i = 1; i < orders.size() && i <= 150; i++) {
            if (orders.get(i).getOrderId() != null) {
                if (pendingIds.length() > 0) {
                    pendingIds.append(',');
                }
                pendingIds.append(orders.get(i).getOrderId());
            }
        }
        apiRequest.addParam("pending_ids", pendingIds.toString());
        apiRequest.send(new GetCoinPageCallback(this, getCoinFlag, errorText), appData.getAuthToken());
    }

    private void triggerAdvertise(){
        runOnUi(() -> {
            BackendRequest apiRequest = new BackendRequest(getActivity(), ResourceKeyCodec.decode("dXBkYXRlQWR2ZXJ0aXNlLnBocA=="));
            apiRequest.send(new VideoCoinCallback(this), appData.getAuthToken());
        });
    }

    public void getOrderFirstTime(){
        if(orders.isEmpty() && reload_lyt.getVisibility() == View.GONE)
            fetchOrder();
    }

    private void doOrderByType() {
        if(!orders.isEmpty()){
            switch (order_type){
                case "channel_member":{
                    if(orders.get(0).getAcHa() == null || orders.get(0).getAcHa().length() < 3){
                        eitaApi.resolveChannelLink(getActivity(), "https://eitaa.com/joinchat/" + orders.get(0).getChId(), this::handleChannelJoinResult);
                    }else {
                        eitaApi.fetchFullChannel(getActivity(), orders.get(0).getChId(), orders.get(0).getAcHa(), this::handleLeftCheckResult);
                    }
                    break;
                }
                case "group_member":{
                    eitaApi.resolveChannelLink(getActivity(), "https://eitaa.com/joinchat/" + orders.get(0).getChId(), this::handleGroupJoinResult);
                    break;
                }
                case "view":
                    id.clear();
                    String order_id = orders.get(0).getPostId() == null ? "" : orders.get(0).getPostId();
                    for (String s: order_id.split(",")){
                        try {
                            id.add(Integer.parseInt(s.trim()));
                        } catch (NumberFormatException ignored) { }
                    }
                    if(id.isEmpty())
                        updateOrder("false","Post not exist");
                    else{
                        // Posts are requested in batches of 10
                        if (id.size() > 10){
                            int n = (id.size() + 10 - 1)/10;
                            AtomicInteger counter = new AtomicInteger(n);
                            AtomicReference<Result> lastResult = new AtomicReference<>();
                            for (int i = 0;i < id.size(); i+=10){
                                int end = Math.min(i+10, id.size());
                                ArrayList<Integer> batch = new ArrayList<>(id.subList(i,end));
                                eitaApi.fetchMessageViews(getActivity(), orders.get(0).getChId(), orders.get(0).getAcHa(), batch, result -> collectBatchResult(lastResult, counter, result));
                            }
                        }else {
                            eitaApi.fetchMessageViews(getActivity(), orders.get(0).getChId(), orders.get(0).getAcHa(), id, onRequestResult);
                        }
                    }
                    break;
            }
        }else {
            fetchOrder();
        }
    }
    private ArrayList<Integer> id = new ArrayList<>();

    private void handleChannelJoinResult(Result result) {
        if(result.getStatus().equals("ok"))
            if(result.getMessage() instanceof TLRPC.ChatInvite) {
                eitaApi.importChatInvite(getActivity(), orders.get(0).getChId(), onRequestResult);
            } else {
                updateOrder("false", "joined_before");
            }
        else if(result.getStatus().equals("fail") && result.getCode() == 103)
            updateOrder("false","channel_invalid");
        else
            updateOrder("false",result.getMessage().toString());
    }

    private void handleLeftCheckResult(Result result) {
        if(result.getStatus().equals("ok")){
            try {
                JSONObject jsonObject = new JSONObject(new com.google.gson.Gson().toJson(result.getMessage()));
                if(jsonObject.getBoolean("left")){
                    eitaApi.joinChannel(getActivity(), orders.get(0).getChId(), orders.get(0).getAcHa(), onRequestResult);
                }else{
                    updateOrder("false", "joined_before");
                }
            }catch (JSONException e) {nextOrder();}
        }else{
            updateOrder("false",result.getMessage().toString());
        }
    }

    private void handleGroupJoinResult(Result result) {
        if(result.getStatus().equals("ok"))
            if(result.getMessage() instanceof TLRPC.ChatInvite) {
                eitaApi.importChatInvite(getActivity(), orders.get(0).getChId(), onRequestResult);
            } else {
                updateOrder("false", "joined_before");
            }
        else if(result.getStatus().equals("fail") && result.getCode() == 103)
            updateOrder("false","group_invalid");
        else
            updateOrder("false",result.getMessage().toString());
    }

    /** TransportTaskRunner mode 6: one answer of the views fetched ten posts a request. */
    public static void collectBatchResult(GetCoinPage page, AtomicReference<Result> lastResult, AtomicInteger counter, Result result) {
        page.collectBatchResult(lastResult, counter, result);
    }

    private void collectBatchResult(AtomicReference<Result> lastResult, AtomicInteger counter, Result result) {
        if(result.getStatus().equals("ok"))
            res = result.getMessage();
        else
            while (!lastResult.compareAndSet(null,result) && (lastResult.get() == null)){}
        if(counter.decrementAndGet() == 0){
            onRequestResult.onResult(lastResult.get()!= null? lastResult.get() : new Result("ok",res,200));
        }
    }

    private void reportOrder(){
        runOnUi(this::sendReportOrder);
    }

    private void sendReportOrder() {
        if (orders.isEmpty()) {
            HideProgress();
            return;
        }
        BackendRequest apiRequest = new BackendRequest(getActivity(), ResourceKeyCodec.decode("cmVwb3J0T3JkZXIucGhw"));
        apiRequest.addParam("order_id", orders.get(0).getOrderId());
        apiRequest.send(new ReportOrderCallback(this), appData.getAuthToken());
    }

    private void runOnUi(Runnable task) {
        Activity activity = getActivity();
        if (activity == null || !isAdded()) return;
        activity.runOnUiThread(() -> {
            if (isAdded()) {
                task.run();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_coin_page, container, false);
        multi_account = view.findViewById(R.id.multi_account);
        setting = view.findViewById(R.id.setting);
        reload_lyt = view.findViewById(R.id.reload_lyt);
        do_order_bt = view.findViewById(R.id.do_order_bt);
        progress_lyt = view.findViewById(R.id.progress_lyt);
        report_bt = view.findViewById(R.id.report_bt);
        next_bt = view.findViewById(R.id.next_bt);
        video_ad = view.findViewById(R.id.video_ad);
        background_iv = view.findViewById(R.id.background_iv);
        anim_iv = view.findViewById(R.id.anim_iv);
        submit_iv = view.findViewById(R.id.submit_iv);
        username_tv = view.findViewById(R.id.username_tv);
        coin_tv = view.findViewById(R.id.coin_tv);
        unfollow_txt = view.findViewById(R.id.unfollow_txt);
        add_coin_number = view.findViewById(R.id.add_coin_number);
        progressBar = view.findViewById(R.id.progressBar);
        image_iv = view.findViewById(R.id.image_iv);
        init(view);
        onRequestResult = result -> postResultUi(result);
        return view;
    }

    private synchronized void nextOrder(){
        if(orders.size() > 1 ){
            orders.remove(0);
            showOrder();
        }else{
            fetchOrder();
        }
    }
    private ResultCallback onRequestResult;
    public void updateCoin(){
        if(coin_tv!= null) coin_tv.setText(String.valueOf(AccountStore.getInstance().getCurrentUser().getCoin()));
    }
    private void clearUsername() {
        username_tv.setText("");
    }

    private void onReportClick(View view){
        ShowProgress();
        reportOrder();
    }

    private void postResultUi(Result result){
        runOnUi(() -> onOrderViewResult(result));
    }

    private void onOrderViewResult(Result result) {
        if(result.getStatus().equals("ok")){
            if(order_type.equals("view") && result.getMessage() instanceof TLRPC.TL_messages_messageViews) {
                TLRPC.TL_messages_messageViews tl_messages_messageViews = (TLRPC.TL_messages_messageViews) result.getMessage();
                if(tl_messages_messageViews.views == null || tl_messages_messageViews.views.isEmpty() ||
                        tl_messages_messageViews.views.get(0).views == 0) {
                    updateOrder("false", "Post not exist");
                    return;
                }
            }
            updateOrder("true", "");
        }else if (result.getStatus().equals("fail")) {
            enableButtonsFromPage();
            if(result.getCode() == 517 || result.getCode() == 518)
                day_limit = true;
            PopUpDialog("محدودیت ایتا!", result.getMessage().toString(), null, getString(R.string.understand), null, v -> {}, null, false);
        }else
            updateOrder("false",result.getMessage().toString());
    }

    // Bridges for the page's callbacks in ir.tapsell.plus (OrderQueueCallback, GetCoinPageCallback, VideoCoinCallback, ReportOrderCallback, ChatPhotoListener, LinkChatPhotoListener, InviteChatPhotoListener, RetryClickListener).
    public static void enableButtonsFromPage(GetCoinPage page) {
        page.enableButtonsFromPage();
    }

    public static void setDayLimit(GetCoinPage page) {
        page.day_limit = true;
    }

    public static List<Orders> getOrders(GetCoinPage page) {
        return page.orders;
    }

    public static View getProgressBar(GetCoinPage page) {
        return page.progressBar;
    }

    public static View getProgressLyt(GetCoinPage page) {
        return page.progress_lyt;
    }

    public static View getReloadLyt(GetCoinPage page) {
        return page.reload_lyt;
    }

    public static ImageView getImageIv(GetCoinPage page) {
        return page.image_iv;
    }

    public static ImageView getBackgroundIv(GetCoinPage page) {
        return page.background_iv;
    }

    public static View getAnimIv(GetCoinPage page) {
        return page.anim_iv;
    }

    public static String getOrderType(GetCoinPage page) {
        return page.order_type;
    }

    public static void nextOrder(GetCoinPage page) {
        page.nextOrder();
    }

    public static void showOrder(GetCoinPage page) {
        page.showOrder();
    }

    public static void showEmptyUserImage(GetCoinPage page) {
        page.runOnUi(page::showEmptyUserImage);
    }

    public static void updateOrder(GetCoinPage page, String getCoinFlag, String errorText) {
        page.updateOrder(getCoinFlag, errorText);
    }
}
