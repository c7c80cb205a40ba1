// Stand-in for com.jaygoo.widget.RangeSeekBar (JayGoo's RangeSeekBar, served by no registry): a
// single-thumb seek bar over a float range, with the members the app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import ir.tapsell.plus.RangeChangedListener;

public class RangeSeekBar extends SeekBar {
    private float min, minInterval;
    private RangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Reports min plus the whole-number progress, so only whole steps from min reach
                // the listener; JayGoo's view reports float values.
                if (listener != null) listener.onRangeChanged(min + progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.minInterval = minInterval;
        setMax(Math.round(max - min));
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setProgress(float value) {
        setProgress(Math.round(value - min));
    }

    public void setOnRangeChangedListener(RangeChangedListener listener) {
        this.listener = listener;
    }
}
