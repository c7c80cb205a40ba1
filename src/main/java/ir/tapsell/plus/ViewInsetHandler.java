package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Material's insets listener that is also given the view's padding from before any inset.
 */
public interface ViewInsetHandler {
    WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets, InsetPadding initialPadding);
}
