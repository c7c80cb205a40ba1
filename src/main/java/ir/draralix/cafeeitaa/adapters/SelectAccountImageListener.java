package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

import java.util.Objects;

/**
 * Shows a downloaded picture in a select-account row and caches it under imageKey.
 */
public final class SelectAccountImageListener implements ImageResultListener {

    public final SelectAccountAdapter.ViewHolder viewHolder;
    public final String imageKey;
    public final SelectAccountAdapter adapter;

    public SelectAccountImageListener(SelectAccountAdapter adapter, String imageKey, SelectAccountAdapter.ViewHolder viewHolder) {
        this.imageKey = imageKey;
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {

    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap scaledImage = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 256);

        // A null key or bitmap skips caching, but the row still gets the bitmap, possibly null,
        // via mode byte 3, unless it has been bound to another account meanwhile.
        if (imageKey != null && scaledImage != null)
            SelectAccountAdapter.getProfileCache().put(imageKey, scaledImage);

        ImageApplyRunnable apply = new ImageApplyRunnable(viewHolder, scaledImage, (byte) 3);
        SelectAccountAdapter.getActivity(adapter).runOnUiThread(() -> {
            if (Objects.equals(imageKey, viewHolder.userId)) apply.run();
        });
    }
}
