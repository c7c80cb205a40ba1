/*
 * Measures text width and ascent with one anti-aliased paint and caches the result until the cache
 * is marked dirty. setTextStyle applies a new text appearance to the paint through the callback,
 * marks the cache dirty and tells the weakly held owner to re-measure and refresh its state.
 * getTextWidth measures only when dirty. The cache is not keyed by text, so a caller that changes
 * the text must call measure itself.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public float textWidth;
    public float textAscent;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final MeasureCallback callback = new MeasureCallback(this,(byte)1);
    /**
     * Starts true so the first getTextWidth call measures.
     */
    public boolean measureDirty = true;

    public TextAppearance textStyle;
    /**
     * Held weakly so the measurer does not keep its owner reachable.
     */
    public WeakReference<TextDrawableDelegate> owner = new WeakReference<TextDrawableDelegate>(null);

    public TextMeasurer(TextDrawableDelegate owner) {
        this.owner = new WeakReference<>(owner);
    }

    public final float getTextWidth(String text) {
        if (!measureDirty) {
            return textWidth;
        }
        measure(text);
        return textWidth;
    }

    public final void measure(String text) {
        final TextPaint tp = paint;
         // Null text gives width 0 and ascent 0. Font metrics report ascent as negative above the
         // baseline, so abs turns it into a positive height.
         textWidth = text == null ? 0 : tp.measureText((CharSequence) text,0,text.length());
        textAscent = text == null ? 0 : Math.abs(tp.getFontMetrics().ascent);
        measureDirty = false;
    }

    public final void setTextStyle(TextAppearance instance, Context context) {
        // A reference-equal appearance, including null twice, changes nothing and sends no
        // notification.
        if (textStyle != instance) {
            textStyle = instance;
            Reference<TextDrawableDelegate> owner = this.owner;
            TextPaint textPaint = null;
            if( instance != null) {
                textPaint = paint;
                MeasureCallback callback = this.callback;
                instance.updateMeasureState(context, textPaint, callback);
                TextDrawableDelegate delegate = owner.get();
                if (delegate != null) {
                    // The owner's drawable state is copied into the paint before updateDrawState,
                    // so state-dependent colours resolve for the owner's current state.
                    textPaint.drawableState = delegate.getState();
                }
                instance.updateDrawState(context, textPaint, callback);
                // Only an applied appearance marks the cache dirty; setting null keeps the cached
                // width.
                measureDirty = true;
            }
            TextDrawableDelegate delegate = owner.get();
            if (delegate != null) {
                // The owner is told even when the new appearance is null.
                delegate.onTextSizeChange();
                delegate.onStateChange(delegate.getState());
            }
        }
    }
}
