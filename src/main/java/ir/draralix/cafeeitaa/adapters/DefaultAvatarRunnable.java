/*
 * Loads the empty_user drawable into an AdvanceAdapter row's profile_iv with Glide;
 * AdvanceImageListener posts it to the UI thread when a download fails.
 */
package ir.draralix.cafeeitaa.adapters;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;

public final class DefaultAvatarRunnable implements Runnable {

    public final AdvanceAdapter.ViewHolder holder;

    public DefaultAvatarRunnable(AdvanceAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Glide.with(holder.profile_iv).load(R.drawable.empty_user).into(holder.profile_iv);
    }
}
