package ir.tapsell.plus;

/** A click on one option of a list, by its position (GroupPostAdapter → SetOrderActivity). */
public interface PostItemClickListener {
    void onItemClick(int position);
}
