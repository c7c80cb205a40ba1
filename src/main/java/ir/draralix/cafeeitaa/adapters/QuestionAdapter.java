/*
 * Binds a list of questions whose description panels expand one row at a time. A single static
 * index records the open row. Tapping a row's toggle sets the index to that position, or back to
 * -1 if that row was already open, then rebinds the whole list so the other rows collapse. Because
 * the index is static, all instances share it and it outlives any one adapter.
 */
package ir.draralix.cafeeitaa.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.models.Question;
import ir.tapsell.plus.ViewAnimations;
import ir.tapsell.plus.ExpandAnimationListener;
import ir.tapsell.plus.ExpandAnimation;

import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    private final List<Question> questions;
    /**
     * Position of the open row, or -1 when every row is collapsed.
     */
    private static int expand = -1;

    public QuestionAdapter(List<Question> questions) {
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title_tv.setText(questions.get(position).getTitle());
        holder.description_tv.setText(questions.get(position).getDescription());
        // Expand Layout for FAQ
        if (expand == position) {
            holder.lyt_expand_text.setVisibility(View.VISIBLE);
            // Turns the toggle arrow 180 degrees over 400 ms; the collapse branch turns it back to
            // 0 over 200 ms.
            holder.bt_toggle_text.animate().setDuration(400).rotation(180);

            final View v = holder.lyt_expand_text;

            //set Visible
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The panel is set to zero height and made visible before the ExpandAnimation is
            // started on it, so it begins collapsed.
            v.getLayoutParams().height = 0;
            v.setVisibility(View.VISIBLE);
            Animation animation = new ExpandAnimation(v, (byte) 0);
            animation.setDuration(ViewAnimations.EXPAND_DURATION);
            v.startAnimation(animation);

            animation.setAnimationListener(new ExpandAnimationListener());
            v.startAnimation(animation);
        } else {
            holder.lyt_expand_text.setVisibility(View.GONE);
            holder.bt_toggle_text.animate().setDuration(200).rotation(0);
            ViewAnimations.setEnabled(holder.lyt_expand_text, false);
        }

        ViewAnimations.setEnabled(holder.lyt_expand_text, true);

//set click on list title
        holder.bt_toggle.setOnClickListener(view -> {
            // The position is the one captured at bind time. For example, with row 2 open, tapping
            // row 5 makes expand 5, and tapping row 5 again makes it -1.
            if (expand != position)
                expand = position;
            else
                expand = -1;
            // A full rebind is needed because two rows change at once: the one closing and the one
            // opening.
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_item, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView title_tv;
        private final AppCompatTextView description_tv;
        private final ImageView bt_toggle_text;
        private final LinearLayout bt_toggle;
        private final View lyt_expand_text;

        public ViewHolder(View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            description_tv = itemView.findViewById(R.id.description_tv);
            bt_toggle_text = itemView.findViewById(R.id.bt_toggle_text);
            bt_toggle = itemView.findViewById(R.id.bt_toggle);
            lyt_expand_text = itemView.findViewById(R.id.lyt_expand_text);
        }
    }
}
