/*
 * Displays a paged list of coin transfers with an optional loading row after the data. Callers
 * append pages with addAll and switch the spinner with setLoadingMore. getLastId gives the id of
 * the last loaded transfer, or 0 when there is none, and clear resets both the data and the
 * loading flag. The loading row occupies the one position equal to the data size, and
 * getItemViewType, onBindViewHolder and setLoadingMore all rely on that. Each transfer row is
 * coloured green or red by direction, with a matching icon, labels and a signed amount.
 */
package ir.draralix.cafeeitaa.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Transfers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FILTER_ALL = 0;
    public static final int FILTER_IN = 1;
    public static final int FILTER_OUT = 2;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final List<Transfers> transfers = new ArrayList<>();

    /**
     * True while the trailing spinner row is counted by getItemCount.
     */
    private boolean loadingMore = false;

    /**
     * Notifies just the appended range, starting at the old size. With 20 rows and 10 more, the
     * insert covers positions 20 to 29, and a showing spinner moves to position 30.
     */
    public void addAll(List<Transfers> more) {
        int start = transfers.size();
        transfers.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void clear() {
        transfers.clear();
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Counts transfers only, leaving out the loading row that getItemCount may add.
     */
    public int getDataCount() {
        return transfers.size();
    }

    @Override
    public int getItemCount() {
        return transfers.size() + (loadingMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 transfers and loading on there are 21 items, and position 20 is the spinner.
        return position < transfers.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    public long getLastId() {
        return transfers.isEmpty() ? 0 : transfers.get(transfers.size() - 1).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spinner row has no data, so it is skipped before transfers.get, which would
        // otherwise be called one past the end.
        if (!(holder instanceof TransferAdapter.ViewHolder)) return;
        ViewHolder vh = (ViewHolder) holder;
        Transfers t = transfers.get(position);
        android.content.Context ctx = vh.itemView.getContext();
        boolean in = t.isIncoming();
        // color is used for the icon and text, and back is the tint behind the icon and badge;
        // both are chosen by direction.
        int color = ContextCompat.getColor(ctx, in ? R.color.green2 : R.color.red2);
        int back = ContextCompat.getColor(ctx, in ? R.color.back_green : R.color.back_red);
        ViewHolder.getDirIv(vh).setImageResource(in ? R.drawable.ic_arrow_in : R.drawable.ic_arrow_out);
        ViewHolder.getDirIv(vh).setImageTintList(ColorStateList.valueOf(color));
        androidx.core.view.ViewCompat.setBackgroundTintList(ViewHolder.getDirLyt(vh), ColorStateList.valueOf(back));
        ViewHolder.getTitleTv(vh).setText(in ? "دریافت از" : "ارسال به");
        ViewHolder.getPhoneTv(vh).setText(t.getFormattedPhone());
        // Locale.US keeps ASCII digits and comma grouping whatever the device locale, so an
        // incoming 12500 shows as +12,500.
        ViewHolder.getCoinTv(vh).setText((in ? "+" : "-")
                .concat(String.format(Locale.US, "%,d", t.getCoin())));
        ViewHolder.getCoinTv(vh).setTextColor(color);
        ViewHolder.getBadgeTv(vh).setText(in ? "دریافتی" : "ارسالی");
        ViewHolder.getBadgeTv(vh).setTextColor(color);
        androidx.core.view.ViewCompat.setBackgroundTintList(ViewHolder.getBadgeTv(vh), ColorStateList.valueOf(back));
        ViewHolder.getDateTv(vh).setText(t.getFormattedDate());
        ViewHolder.getTimeTv(vh).setText(t.getCreatedTime());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The spinner row is built in code: a full-width frame with 12 dp vertical padding around
        // a centred 28 dp orange progress bar. dp values are scaled by display density, so 28 at
        // density 3.0 gives 84 px.
        if (viewType == TYPE_LOADING) {
            android.content.Context ctx = parent.getContext();
            FrameLayout lyt = new FrameLayout(ctx);
            lyt.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
            lyt.setPadding(0, pad, 0, pad);
            ProgressBar pb = new ProgressBar(ctx);
            pb.setIndeterminateTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(ctx, R.color.orange)));
            int size = (int) (28 * ctx.getResources().getDisplayMetrics().density);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = android.view.Gravity.CENTER;
            lyt.addView(pb, lp);
            return new TransferAdapter.LoadingHolder(lyt);
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.transfer_item, parent, false));
    }

    /**
     * Repeated calls with the same value return early, so no insert or removal is reported that
     * did not happen. The spinner always sits at transfers.size(), so that index serves both when
     * adding and when removing it.
     */
    public void setLoadingMore(boolean loading) {
        if (loadingMore == loading) return;
        loadingMore = loading;
        if (loading) notifyItemInserted(transfers.size());
        else notifyItemRemoved(transfers.size());
    }

    /**
     * Plain holder for the spinner row; onBindViewHolder binds nothing to it.
     */
    public static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View v) {
            super(v);
        }
    }

    /**
     * Holds one transfer row's views, which onBindViewHolder reaches through the static getters
     * below.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View dir_lyt;
        private final AppCompatTextView title_tv, phone_tv, coin_tv, badge_tv, date_tv, time_tv;
        private final ImageView dir_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            dir_lyt = itemView.findViewById(R.id.dir_lyt);
            dir_iv = itemView.findViewById(R.id.dir_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            phone_tv = itemView.findViewById(R.id.phone_tv);
            coin_tv = itemView.findViewById(R.id.coin_tv);
            badge_tv = itemView.findViewById(R.id.badge_tv);
            date_tv = itemView.findViewById(R.id.date_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
        }

        public static AppCompatTextView getBadgeTv(ViewHolder holder) {
            return holder.badge_tv;
        }

        public static AppCompatTextView getCoinTv(ViewHolder holder) {
            return holder.coin_tv;
        }

        public static AppCompatTextView getDateTv(ViewHolder holder) {
            return holder.date_tv;
        }

        public static ImageView getDirIv(ViewHolder holder) {
            return holder.dir_iv;
        }

        public static View getDirLyt(ViewHolder holder) {
            return holder.dir_lyt;
        }

        public static AppCompatTextView getPhoneTv(ViewHolder holder) {
            return holder.phone_tv;
        }

        public static AppCompatTextView getTimeTv(ViewHolder holder) {
            return holder.time_tv;
        }

        public static AppCompatTextView getTitleTv(ViewHolder holder) {
            return holder.title_tv;
        }
    }
}
