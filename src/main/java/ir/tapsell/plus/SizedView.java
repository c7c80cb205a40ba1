package ir.tapsell.plus;

import android.view.ViewGroup;

/**
 * The size an extended floating action button takes in one of its states (Material keeps this
 * interface package-private): width, height, the paddings at its start and end, and its layout
 * parameters.
 */
public interface SizedView {
    int getWidth();

    int getHeight();

    int getIndex();

    int getPosition();

    ViewGroup.LayoutParams getLayoutParams();
}
