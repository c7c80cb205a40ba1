package ir.tapsell.plus;

import android.view.View;

/** View animation helpers: the expand duration, and sliding a view out of sight. */
public final class ViewAnimations {
    public static final long EXPAND_DURATION = 300;

    /** Lets the view take touches (true) or not (false). */
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Slides the view down while fading it out, then hides it (the reverse of the slide-in). */
    public static void slideOut(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        view.setTranslationY(0);
        view.animate().setDuration(200).translationY(view.getHeight()).alpha(0f)
                .withEndAction(() -> view.setVisibility(View.GONE)).start();
    }
}
