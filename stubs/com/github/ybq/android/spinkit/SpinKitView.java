// Stand-in for com.github.ybq.android.spinkit.SpinKitView (ybq's Android-SpinKit, served by no
// registry): a spinning loading indicator, here the platform's indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
