/*
 * Base fragment that gives subclasses helpers for a bottom sheet, a pop-up notice, a full-screen
 * progress dialog and a custom toast. It also rebuilds a shared API helper in onCreate when the
 * saved login flag is set. Each UI helper except HideProgress first checks that the fragment is
 * attached and its activity exists and is not finishing, and silently does nothing otherwise.
 * ShowProgress and HideProgress share the single dialog field, so only the latest progress dialog
 * is tracked.
 */
package ir.draralix.cafeeitaa.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.components.BaseBottomSheetDialog;
import ir.draralix.cafeeitaa.models.Account;
import ir.tapsell.plus.AccountStore;
import ir.tapsell.plus.AppData;
import ir.tapsell.plus.EitaApiHelper;

public class BaseFragment extends Fragment {

    /**
     * Created anew in every onCreate; its prefs supply the login flag read there.
     */
    public AppData appData;
    /**
     * Progress dialog used by ShowProgress and HideProgress; it stays set after cancel, so a later
     * HideProgress cancels it again.
     */
    private Dialog dialog;


    /**
     * Shows a BaseBottomSheetDialog with the given texts and listeners; cancelable decides whether
     * back press or an outside touch closes it.
     */
    public void BottomDialog(String title, String description, String postiveTitle, String negativeTitle, View.OnClickListener postiveClick,
                             View.OnClickListener negativeClick, boolean cancelable) {

        // The isStateSaved check skips showing after the state is saved, where committing the show
        // transaction would throw IllegalStateException.
        if (this.isAdded() && getActivity() != null && !getActivity().isFinishing() && !getParentFragmentManager().isStateSaved()) {
            DialogFragment bottomSheetDialogFragment = BaseBottomSheetDialog.newInstance(title, postiveTitle, negativeTitle,
                    description, postiveClick, negativeClick);
            bottomSheetDialogFragment.setCancelable(cancelable);
            bottomSheetDialogFragment.show(getFragmentManager(), "");
        }
    }

    /**
     * A null title hides the title view, a null imageUrl leaves the image card as the layout has
     * it, and a null closeTitle leaves the close card as the layout has it; a null postiveClick
     * hides the submit card.
     */
    public void PopUpDialog(String title, String description, String imageUrl, String postiveTitle, String closeTitle,
                            View.OnClickListener postiveClick, View.OnClickListener negativeClick, boolean cancelable) {
        if (this.isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.notice_dialog);
            dialog.setCancelable(cancelable);

            Window window = dialog.getWindow();
            // Full width with height fitted to content; the transparent background lets the
            // layout's own shape show instead of the window frame.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (imageUrl != null) {
                ImageView noticeImage = dialog.findViewById(R.id.noticeImage);

                Glide.with(Application.appContext)
                        .as(Drawable.class)
                        .load(imageUrl)
                        .into(noticeImage);

                dialog.findViewById(R.id.cardImage).setVisibility(View.VISIBLE);
            }

            if (title != null) {
                ((AppCompatTextView) dialog.findViewById(R.id.noticeTitle)).setText(title);
            }
            else {
                dialog.findViewById(R.id.noticeTitle).setVisibility(View.GONE);
            }

            ((AppCompatTextView) dialog.findViewById(R.id.noticeDescription)).setText(description);
            ((AppCompatTextView) dialog.findViewById(R.id.noticeSubmit)).setText(postiveTitle);

            if (closeTitle != null) {
                ((AppCompatTextView) dialog.findViewById(R.id.noticeClose)).setText(closeTitle);
                dialog.findViewById(R.id.closeCard).setVisibility(View.VISIBLE);
            }

            if (postiveClick != null) {
                // Each button cancels the dialog first, then passes the clicked view to the
                // caller's listener.
                dialog.findViewById(R.id.noticeSubmit).setOnClickListener(v -> {
                    dialog.cancel();
                    postiveClick.onClick(v);
                });
            } else {
                dialog.findViewById(R.id.submitCard).setVisibility(View.GONE);
            }
            if (negativeClick != null) {
                dialog.findViewById(R.id.noticeClose).setOnClickListener(v -> {
                    dialog.cancel();
                    negativeClick.onClick(v);
                });
            } else {
                // With no negative listener the click target is the close card, not the
                // noticeClose text, and it only cancels the dialog.
                dialog.findViewById(R.id.closeCard).setOnClickListener(v -> dialog.cancel());
            }
            dialog.show();
        }
    }

    /**
     * Cancels any earlier progress dialog first so the field holds at most one, then shows a
     * non-cancelable full-screen dialog until HideProgress runs.
     */
    public void ShowProgress() {
        HideProgress();
        if (this.isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.progress_dialog);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    public void HideProgress() {
        if (dialog != null) {
            try {
                // Any exception from cancel is swallowed, so callers never see a failure here.
                dialog.cancel();
            } catch (Exception e) {

            }
        }
    }

    public static void cancelDialog(Dialog dialog, View v) {
        dialog.cancel();
    }

    public void Toast(String text) {
        if (this.isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            // findViewById returns null when the activity has no toast_layout view, and then the
            // inflated layout is returned unattached; the toast shows it at the bottom for the
            // long duration.
            View layout = getLayoutInflater().inflate(R.layout.toast_layout, getActivity().findViewById(R.id.toast_layout));
            ((AppCompatTextView) layout.findViewById(R.id.toastText)).setText(text);

            Toast mToast = new Toast(getActivity());
            mToast.setGravity(Gravity.BOTTOM, 0, 0);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setView(layout);
            mToast.show();
        }
    }

    /**
     * Static, so every fragment shares it and each logged-in onCreate overwrites it with the
     * current account's values.
     */
    public static EitaApiHelper eitaApi;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appData = new AppData();
        // When the flag is false or missing, eitaApi keeps whatever value it already held.
        if (appData.prefs.getBoolean("Login", false)) {

            // Build the API client from the saved account of the logged-in user
            Account account = AccountStore.getInstance().getCurrentUser();
            eitaApi = new EitaApiHelper(
                    account.getUserId(),
                    account.getAuth(),
                    account.getAccess(),
                    account.getImei());
        }
    }
}
