/*
 * Handles a finished profile image for an AdvanceAdapter row keyed by uri. Success keeps a
 * 2048-scaled copy for display and caches a further 256-scaled copy under the uri in
 * AdvanceAdapter's profile cache; failure falls back to DefaultAvatarRunnable. Both paths go
 * through applyIfStillShown.
 */
package ir.draralix.cafeeitaa.adapters;

import android.graphics.Bitmap;

import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

import java.util.Objects;

public final class AdvanceImageListener implements ImageResultListener {

    public final AdvanceAdapter.ViewHolder holder;
    public final String uri;
    public final AdvanceAdapter adapter;

    public AdvanceImageListener(AdvanceAdapter adapter, AdvanceAdapter.ViewHolder holder, String uri) {
        this.holder = holder;
        this.uri = uri;
        this.adapter = adapter;
    }

    @Override
    public final void onFailImageReceived(String newQHash) {
        // Failure falls back to the placeholder avatar, posted to the UI thread, unless the row
        // has been bound to another account meanwhile.
        applyIfStillShown(new DefaultAvatarRunnable(holder));
    }

    @Override
    public final void onSuccessImageReceived(final Bitmap bitmapImage) {
        final Bitmap scaledImage = Bitmaps.scaleBitmapIfNeeded(bitmapImage, 2048);

        if (uri != null && scaledImage != null) {
            Bitmap cacheImage = Bitmaps.scaleBitmapIfNeeded(scaledImage, 256);
            AdvanceAdapter.getProfileCache().put(uri, cacheImage);
        }

        applyIfStillShown(new ImageApplyRunnable(holder, scaledImage, (byte) 2));
    }

    /**
     * Posts the runnable to the UI thread and runs it there only if the holder's userId still
     * equals this uri, so a recycled row keeps the image of its new binding.
     */
    private void applyIfStillShown(Runnable apply) {
        adapter.activity.runOnUiThread(() -> {
            if (Objects.equals(uri, holder.userId)) apply.run();
        });
    }
}
