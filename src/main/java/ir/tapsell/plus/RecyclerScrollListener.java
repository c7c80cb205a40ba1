package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final TrackOrderPage activity;

    public RecyclerScrollListener(TrackOrderPage recyclerActivity) {
        this.activity = recyclerActivity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        // i2 is the vertical delta, so only downward scrolls trigger loading. Upward or purely
        // horizontal scrolls are ignored.
        if (i2 > 0) {
            TrackOrderPage.loadMoreIfNeeded(this.activity);
        }
    }
}
