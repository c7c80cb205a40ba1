package ir.tapsell.plus;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Font callback of a TextMeasurer (kind 1): a font that arrives later, or fails, makes the cached
 * measurements stale and tells the owner its text size changed.
 */
public final class MeasureCallback extends TextAppearanceFontCallback {
    public final Object owner;
    public final byte kind;

    public MeasureCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (fontResolvedSynchronously) {
            return;
        }
        textSizeChanged();
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        textSizeChanged();
    }

    private void textSizeChanged() {
        TextMeasurer measurer = (TextMeasurer) owner;
        measurer.measureDirty = true;
        TextDrawableDelegate delegate = measurer.owner.get();
        if (delegate != null) {
            delegate.onTextSizeChange();
        }
    }
}
