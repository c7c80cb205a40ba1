/*
 * Text view that applies yekan_normal.ttf from the app assets in every constructor, so it shows
 * the regular face whether created in code or inflated from XML.
 */
package ir.draralix.cafeeitaa.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NormalTextView extends AppCompatTextView {

    /**
     * Starts null in each new view, so every instance reads the font file from assets in its
     * constructor.
     */
    private Typeface typeface;

    public NormalTextView(@NonNull Context context) {
        super(context);
        setFont(context);
    }


    /**
     * The null check means a repeated call would keep the face loaded first.
     */
    private void setFont(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "yekan_normal.ttf");
            setTypeface(typeface);
        }

    }

    public NormalTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setFont(context);

    }

    public NormalTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);

    }
}
