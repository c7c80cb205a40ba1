package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.fragments.TrackOrderPage;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final TrackOrderPage page;

    public RecyclerScrollListener(TrackOrderPage page) {
        this.page = page;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is the vertical delta, so only downward scrolls trigger loading. Upward or purely
        // horizontal scrolls are ignored.
        if (dy > 0) {
            TrackOrderPage.loadMoreIfNeeded(this.page);
        }
    }
}
