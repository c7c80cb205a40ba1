/*
 * Receives the outcome of a profile image request. On success the bitmap goes through
 * Bitmaps.scaleBitmapIfNeeded with a limit of 2048 and is then loaded by Glide into the home
 * fragment's profile image view. Failures are ignored.
 */
package ir.draralix.cafeeitaa.fragments;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.base.Application;
import ir.draralix.cafeeitaa.server.eitaapi.Bitmaps;
import ir.draralix.cafeeitaa.server.eitaapi.ImageResultListener;

/**
 * Shows a received profile image, scaled down if needed, in the home fragment's profile view.
 */
public final class ProfileImageListener implements ImageResultListener {

    public final HomeFragment fragment;

    public ProfileImageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccessImageReceived(Bitmap image) {
        Bitmap scaled = Bitmaps.scaleBitmapIfNeeded(image, 2048);
        // The result can arrive after the fragment has been detached or its view cleared, so the
        // image is loaded only while the fragment is added and the view exists.
        if (fragment.isAdded() && fragment.iv_profile != null) {
            Glide.with(Application.appContext).load(scaled).into(fragment.iv_profile);
        }
    }

    @Override
    public final void onFailImageReceived(String error) {}
}
