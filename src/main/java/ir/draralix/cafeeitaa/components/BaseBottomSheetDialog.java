/*
 * Bottom sheet that shows a title, a description, and up to two buttons whose listeners come
 * through newInstance. onCreateView fills bottom_dialog from the fields set in the constructor and
 * hides the button card whose listener is null. It wires each present listener so the sheet
 * dismisses before the callback runs. An optional gravity aligns the description text, and the
 * sheet can also show its own progress dialog and a custom toast tied to its activity.
 */
package ir.draralix.cafeeitaa.components;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.draralix.cafeeitaa.R;
import ir.tapsell.plus.ApiLevelCompat;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Progress dialog used by ShowProgress and HideProgress.
     */
    Dialog dialog;
    private final String title;
    private final String description;
    private final String positive_title;
    private final String negative_title;
    private final View.OnClickListener positive_click;
    private final View.OnClickListener negative_click;
    /**
     * -1 marks that no gravity was given; any other value is applied to the description in
     * onCreateView.
     */
    int gravity = -1;

    /**
     * These two methods are wired only when the matching listener is non-null, so the callback
     * after dismiss never runs on a null listener.
     */
    private void dismissAndClickPositive(View view) {
        dismiss();
        positive_click.onClick(view);
    }
    private void dismissAndClickNegative(View view) {
        dismiss();
        negative_click.onClick(view);
    }

    /**
     * Used when there is no negative listener, so the close text then only dismisses.
     */
    private void dismissSheet(View view) {
        dismiss();
    }

    /**
     * Cancels the current progress dialog if one was shown; there is no try here, so an exception
     * from cancel reaches the caller.
     */
    public void HideProgress() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Cancels any previous dialog, then shows a non-cancelable dialog filling the width with
     * height fitted to content; getActivity() must be non-null when this runs.
     */
    public void ShowProgress() {
        HideProgress();
        dialog = new Dialog(getActivity());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * shortT true picks LENGTH_SHORT and false picks LENGTH_LONG; the layout, text and bottom
     * placement match BaseFragment.Toast, and getActivity() must be non-null.
     */
    public void Toast(String text, boolean shortT) {
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, getActivity().findViewById(R.id.toast_layout));

        ((AppCompatTextView) layout.findViewById(R.id.toastText)).setText(text);

        Toast mToast = new Toast(getActivity());
        mToast.setGravity(Gravity.BOTTOM, 0, 0);
        mToast.setDuration(shortT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        mToast.setView(layout);
        mToast.show();
    }

    /**
     * Leaves gravity at -1, so the description keeps the alignment from the layout.
     */
    public BaseBottomSheetDialog(String title, String positive_title, String negative_title, String description, View.OnClickListener positive_click,
                                 View.OnClickListener negative_click) {
        this.title = title;
        this.positive_title = positive_title;
        this.negative_title = negative_title;
        this.description = description;
        this.positive_click = positive_click;
        this.negative_click = negative_click;
    }

    /**
     * The fragment manager re-creates a sheet after rotation or process death with this
     * constructor. The texts and listeners are gone, so onCreate closes the sheet.
     */
    public BaseBottomSheetDialog() {
        this("", "", "", "", null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh sheet from newInstance has no saved state, so only a restored one closes here.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * This overload leaves gravity at -1; the other one also takes a gravity for the description.
     */
    public static BaseBottomSheetDialog newInstance(String title, String positive_title, String negative_title, String description, View.OnClickListener positive_click, View.OnClickListener negative_click) {
        return new BaseBottomSheetDialog(title, positive_title, negative_title, description, positive_click, negative_click);

    }

    public BaseBottomSheetDialog(String title, String positive_title, String negative_title, String description,
                                 View.OnClickListener positive_click, View.OnClickListener negative_click, int gravity) {
        this.title = title;
        this.positive_title = positive_title;
        this.negative_title = negative_title;
        this.description = description;
        this.positive_click = positive_click;
        this.negative_click = negative_click;
        this.gravity = gravity;
    }

    /**
     * gravity takes a Gravity constant, for example Gravity.CENTER, which onCreateView applies to
     * the description view.
     */
    public static BaseBottomSheetDialog newInstance(String title, String positive_title, String negative_title, String description,
                                                    View.OnClickListener positive_click, View.OnClickListener negative_click, int gravity) {
        return new BaseBottomSheetDialog(title, positive_title, negative_title, description, positive_click, negative_click, gravity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment adds the returned view itself.
        View view = inflater.inflate(R.layout.bottom_dialog, container, false);
        ((AppCompatTextView) view.findViewById(R.id.bottomTitle)).setText(title);

        // From API 24 (N), the description is passed through ApiLevelCompat.fromHtml before display. Older versions
        // show the raw string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((AppCompatTextView) view.findViewById(R.id.bottomDescription)).setText(
                    ApiLevelCompat.fromHtml(
                            description
                    ));
        } else {
            ((AppCompatTextView) view.findViewById(R.id.bottomDescription)).setText(description);
        }

        if (gravity != -1) {
            ((AppCompatTextView) view.findViewById(R.id.bottomDescription)).setGravity(gravity);
        }

        ((AppCompatTextView) view.findViewById(R.id.bottomClose)).setText(negative_title);
        ((AppCompatTextView) view.findViewById(R.id.bottomSubmit)).setText(positive_title);

        // A null positive listener hides the whole submit card; for example newInstance(t, "OK",
        // "Close", d, null, listener) leaves only the close button.
        if (positive_click != null) {
            view.findViewById(R.id.bottomSubmit).setOnClickListener(this::dismissAndClickPositive);
        } else {
            view.findViewById(R.id.submitCard).setVisibility(View.GONE);
        }

        // With no negative listener the close card is hidden, yet the close text still gets a
        // dismiss-only listener.
        if (negative_click != null) {
            view.findViewById(R.id.bottomClose).setOnClickListener(this::dismissAndClickNegative);
        } else {
            view.findViewById(R.id.closeCard).setVisibility(View.GONE);
            view.findViewById(R.id.bottomClose)
                    .setOnClickListener(this::dismissSheet);
        }


        return view;
    }
}
