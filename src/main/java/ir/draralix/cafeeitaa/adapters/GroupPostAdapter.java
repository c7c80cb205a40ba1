/*
 * Shows one selectable card per element of a JSON array, labelled with that element's "post"
 * integer followed by the word for post. One card is highlighted at a time, tracked by
 * lastPosition. A tap records the position, reports it to the PostItemClickListener, then rebinds
 * every row.
 */
package ir.draralix.cafeeitaa.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.tapsell.plus.PostItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;

public class GroupPostAdapter extends RecyclerView.Adapter<GroupPostAdapter.ViewHolder> {

    /**
     * Each element must be a JSON object with an integer "post". Elements that are not bind
     * nothing.
     */
    private final JSONArray jsonArray;
    private PostItemClickListener onItemClick;
    private final Activity activity;
    /**
     * Starts at 0, so the first card is highlighted before any tap.
     */
    int lastPosition = 0;

    public GroupPostAdapter(Activity activity, JSONArray jsonArray, PostItemClickListener onItemClick) {
        this.activity = activity;
        this.jsonArray = jsonArray;
        this.onItemClick = onItemClick;
    }

    /**
     * Moves the highlight, reports the position to PostItemClickListener, then rebinds all rows so the old highlight
     * is cleared.
     */
    private void selectItem(int position, View v) {
        lastPosition = position;
        onItemClick.onItemClick(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // On a JSONException the rest of the bind is skipped, so a recycled row keeps its previous
        // text, colours and click listener.
        try {
            // For example, an element {"post": 50} is shown as 50 followed by the word for post.
            holder.text.setText(jsonArray.getJSONObject(position)
                    .getInt("post") + " " + "پست");

            // Both branches set the card and text colours because holders are recycled and may
            // still carry the highlight.
            if (position == lastPosition) {
                ViewHolder.getCard(holder).setCardBackgroundColor(activity.getResources().getColor(R.color.dark_orange));
                holder.text.setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                ViewHolder.getCard(holder).setCardBackgroundColor(activity.getResources().getColor(R.color.white));
                holder.text.setTextColor(activity.getResources().getColor(R.color.black));
            }

            // The captured position stays valid because selectItem rebinds every row after each
            // tap.
            ViewHolder.getCard(holder)
                    .setOnClickListener(v -> selectItem(position, v));
        } catch (JSONException ignored) {
        }

    }

    @Override
    public GroupPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.group_view_item,
                        parent,
                        false
                ));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final CardView card;
        private final AppCompatTextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            
            // The card holds the background colour and the click listener, and the text shows the
            // label.
            card = itemView.findViewById(R.id.cardGroupItem);
            text = itemView.findViewById(R.id.textGroupItem);
        }

        public static CardView getCard(ViewHolder holder) {
            return holder.card;
        }

        public static AppCompatTextView getText(ViewHolder holder) {
            return holder.text;
        }

    }

}
