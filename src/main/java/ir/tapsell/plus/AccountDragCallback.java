package ir.tapsell.plus;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ir.draralix.cafeeitaa.adapters.AccountDialogAdapter;

/**
 * Drag to reorder the accounts dialog's rows (vertical drag only, while no search filter is on);
 * the order is saved when a drag ends.
 */
public final class AccountDragCallback extends ItemTouchHelper.Callback {
    public final AccountDialogAdapter adapter;

    public AccountDragCallback(AccountDialogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(adapter.isDragEnabled() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return adapter.onMove(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.saveOrder();
    }
}
