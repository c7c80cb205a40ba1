/*
 * Works out a target pixel size along one axis of an ImageView. For wrap-content layouts it falls
 * back to the longest screen side, which it caches for every instance.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;

public final class ViewSizeResolver {
    public final ImageView view;
    public SizeLayoutListener layoutListener;
    public final ArrayList callbacks = new ArrayList<>();
    public static Integer maxDisplayLength;

    public ViewSizeResolver(ImageView imageView) {
        this.view = imageView;
    }

    /**
     * Subtracts the third argument from the second, then from the first, and returns the first
     * positive result: 300 and 20 give 280, and if the second is 0 and the first is 150, the
     * result is 130. Otherwise it returns 0, unless layout is settled and the second argument is
     * WRAP_CONTENT.
     */
    public final int getTargetDimension(int imageViewDimensionParam, int viewDimension, int viewLayoutParam) {
        int imageViewParentDimensionPadding = viewDimension - viewLayoutParam;
        if (imageViewParentDimensionPadding > 0) {
            return imageViewParentDimensionPadding;
        }
        int imageViewDimensionWithPadding = imageViewDimensionParam - viewLayoutParam;
        if (imageViewDimensionWithPadding > 0) {
            return imageViewDimensionWithPadding;
        }
        View imageView = this.view;
        if (imageView.isLayoutRequested() || viewDimension != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return 0;
        }
        if (Log.isLoggable("ViewTarget", Log.INFO)) {
            Log.i("ViewTarget", "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
        }
        Context context = imageView.getContext();
        // Static and shared by all instances; it is filled once and never refreshed.
        Integer num = ViewSizeResolver.maxDisplayLength;
        if (num == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Throws NullPointerException with this message if the window service is missing.
            Preconditions.checkNotNull(windowManager, "Argument must not be null");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // The larger of width and height, so a 1080 by 2340 screen gives 2340 in either
            // orientation.
            num = Integer.valueOf(Math.max(point.x, point.y));
            ViewSizeResolver.maxDisplayLength = num;
        }
        return num.intValue();
    }
}
