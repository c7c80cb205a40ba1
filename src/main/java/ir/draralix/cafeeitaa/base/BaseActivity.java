/*
 * Base activity that gives subclasses shared UI helpers: a bottom-sheet dialog, a popup notice
 * dialog, a single full-screen progress dialog, a custom toast and an orange status-bar strip. On
 * creation it builds AppData and, when the stored Login flag is true, replaces the process-wide
 * eitaApi with one built from the current account's credentials. On stop it flushes EventLog. The
 * progress dialog is the only dialog kept in a field, so HideProgress closes that one alone.
 */
package ir.draralix.cafeeitaa.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.components.BaseBottomSheetDialog;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.EventLog;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.EitaApiHelper;

public class BaseActivity extends AppCompatActivity {

    /**
     * Only ShowProgress assigns this. It is not cleared after cancel, so it keeps referring to the
     * last progress dialog.
     */
    private Dialog dialog;
    public AppData appData;

    /**
     * Static, so every activity shares the last client built. It stays null until a logged-in
     * activity is created and is replaced in each such onCreate.
     */
    public static EitaApiHelper eitaApi = null;

    /**
     * Cancels before calling the listener, so the dialog is already closing when the close action
     * runs.
     */
    private static void cancelAndClickClose(Dialog dialog, View.OnClickListener listener, View v) {
        dialog.cancel();
        listener.onClick(v);
    }

    /**
     * Sizes the strip to the top system-bar inset; for example, a 63 px status bar gives a height
     * of 63. Layout params are reset only when the height changes, and the insets are returned
     * unchanged.
     */
    public static WindowInsetsCompat applyStatusBarInsets(View statusBarView, WindowInsetsCompat insets) {
        Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        if (params.height != statusBarInsets.top) {
            params.height = statusBarInsets.top;
            statusBarView.setLayoutParams(params);
        }
        return insets;
    }

    private static void cancelAndClickSubmit(Dialog dialog, View.OnClickListener listener, View v) {
        dialog.cancel();
        listener.onClick(v);
    }

    public static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    /**
     * Returns without showing anything when the activity is finishing, is destroyed or has saved
     * its state, since showing a fragment after state is saved throws. The arguments reach
     * newInstance in the order title, submit, close, description.
     */
    public void BottomDialog(String title, String description, String submit, String close, View.OnClickListener submitListener, View.OnClickListener closeListener, boolean cancelable) {
        if (isFinishing() || isDestroyed())
            return;
        if (getSupportFragmentManager().isStateSaved())
            return;

        DialogFragment bottomSheetFragment = BaseBottomSheetDialog.newInstance(title, submit, close, description, submitListener, closeListener);
        bottomSheetFragment.setCancelable(cancelable);
        bottomSheetFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Any exception from cancel is swallowed, so hiding never crashes the caller.
     */
    public void HideProgress() {
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Builds a new dialog each time in a local variable, so HideProgress cannot close it. It
     * closes only through its buttons or, when cancelable, by the user.
     */
    public void PopUpDialog(String title, String description, String image, String submit, String close, View.OnClickListener submitListener, View.OnClickListener closeListener, boolean cancelable) {
        if (isFinishing() || isDestroyed())
            return;


        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notice_dialog);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (image != null) {
            ImageView imageView = dialog.findViewById(R.id.noticeImage);
            // Loaded with the application context, so the Glide request is not tied to this
            // activity's lifecycle.
            Glide.with(Application.appContext).as(Drawable.class).load(image).into(imageView);
            dialog.findViewById(R.id.cardImage).setVisibility(View.VISIBLE);
        }

        if (title != null)
            ((AppCompatTextView) dialog.findViewById(R.id.noticeTitle)).setText(title);
        else
            dialog.findViewById(R.id.noticeTitle).setVisibility(View.GONE);

        ((AppCompatTextView) dialog.findViewById(R.id.noticeDescription)).setText(description);
        ((AppCompatTextView) dialog.findViewById(R.id.noticeSubmit)).setText(submit);

        if (close != null) {
            ((AppCompatTextView) dialog.findViewById(R.id.noticeClose)).setText(close);
            dialog.findViewById(R.id.closeCard).setVisibility(View.VISIBLE);
        }

        if (submitListener != null)
            dialog.findViewById(R.id.noticeSubmit).setOnClickListener(v -> cancelAndClickSubmit(dialog, submitListener, v));
        else
            dialog.findViewById(R.id.submitCard).setVisibility(View.GONE);

        // Without a close listener, tapping closeCard only cancels the dialog; with one, the tap
        // target is noticeClose.
        if (closeListener != null)
            dialog.findViewById(R.id.noticeClose).setOnClickListener(v -> cancelAndClickClose(dialog, closeListener, v));
        else
            dialog.findViewById(R.id.closeCard).setOnClickListener(v -> cancelDialog(dialog, v));

        dialog.show();
    }

    /**
     * Cancels any previous progress dialog first, so a repeated call does not leave an older one
     * showing, then checks the activity state. The new dialog cannot be dismissed by the user.
     */
    public void ShowProgress() {
        HideProgress();

        if (isFinishing() || isDestroyed())
            return;


        this.dialog = new Dialog(this);
        this.dialog.setCancelable(false);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.progress_dialog);
        Window window = this.dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.show();
    }

    public void Toast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
        AppCompatTextView textView = layout.findViewById(R.id.toastText);
        textView.setText(message);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Adds an orange view at the top of the decor view, or reuses one found by its tag, and keeps
     * its height equal to the status-bar inset. The tag lookup stops repeated calls from stacking
     * views. Any failure is swallowed, which leaves the default bar.
     */
    public void applyOrangeStatusBar() {
        try {
            Window window = getWindow();

            // Keep status bar icons/text light (white).
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            controller.setAppearanceLightStatusBars(false);

            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusBarView = decorView.findViewWithTag("cafe_status_bg");

            if (statusBarView == null) {
                statusBarView = new View(this);
                statusBarView.setTag("cafe_status_bg");
                statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        Gravity.TOP
                );
                decorView.addView(statusBarView, params);
            }

            ViewCompat.setOnApplyWindowInsetsListener(statusBarView, (v, insets) -> applyStatusBarInsets(v, insets));
            // Asks for a fresh inset dispatch, so the listener sizes the strip even when insets
            // were already delivered.
            ViewCompat.requestApplyInsets(decorView);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The Login flag defaults to false, so when it is missing the shared client is left as it was.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appData = new AppData();

        if (appData.prefs.getBoolean("Login", false)) {
            Account account = AccountStore.getInstance().getCurrentUser();
            eitaApi = new EitaApiHelper(
                    account.getUserId(),
                    account.getAuth(),
                    account.getAccess(),
                    account.getImei()
            );
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Errors from EventLog.flush are swallowed so onStop always completes.
        try {
            EventLog.flush(this);
        } catch (Throwable ex) {
        }
    }
}
